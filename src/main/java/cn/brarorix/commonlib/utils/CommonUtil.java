/*
 * Static helpers with no shared state apart from precompiled patterns and the ID-card tables.
 * Amount strings are normalized through BigDecimal. The phone, password and Chinese checks are
 * single regex matches that reject null. ID-card validation combines a digit pattern, a calendar
 * check in isValidDate and a weighted checksum. The other methods wrap Android calls: opening the
 * dialer, scanning this package's running services, reading the version name, testing whether a
 * view can still scroll up, and moving an EditText cursor to the end.
 */
package cn.brarorix.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具：金额格式、输入校验、打电话、服务状态、版本号、视图状态
 */
public class CommonUtil {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 登录/提现密码：6-16 位字母、数字或英文符号（不含空格）
     */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    /**
     * Only characters in the basic CJK Unified Ideographs block match, and the + means an empty
     * string fails.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /**
     * 18 位身份证前 17 位的加权因子与校验码
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * This table is indexed by the weighted sum mod 11. For example, remainder 0 maps to '1', and
     * remainder 2 maps to 'X'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 金额去掉多余的小数位，如 "15.0" 为 "15"，"15.50" 为 "15.5"；不是数字时原样返回
     */
    public static String converseAmount(String amount) {
        try {
            // trim() runs before parsing, so surrounding spaces are accepted. toPlainString avoids
            // exponent form: "1000" strips to 1E+3 but prints as "1000".
            BigDecimal value = new BigDecimal(amount.trim()).stripTrailingZeros();
            // 0.0 的 stripTrailingZeros 在旧版本 JDK 上仍为 0.0
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (Exception e) {
            // Non-numeric text returns unchanged. A null amount throws inside the try, so null is
            // returned.
            return amount;
        }
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidPwd(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /**
     * @return 是否全部是汉字
     */
    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    /**
     * 身份证号：18 位（出生日期有效且末位校验码正确，X 不分大小写）或 15 位旧号（出生日期有效）
     */
    public static boolean isValidIdCardNum(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.length() == 18) {
            // Only the first 17 characters must be digits, with a nonzero first digit. Index 6 to
            // 13 is the yyyyMMdd birth date. The pattern also guarantees that isValidDate receives
            // eight digits, so its parseInt calls cannot throw.
            if (!idCard.substring(0, 17).matches("[1-9]\\d{16}") || !isValidDate(idCard.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // charAt minus '0' gives the digit value, and each value is multiplied by the
                // weight at the same position.
                sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // Upper-casing lets a trailing 'x' match 'X'. Any other non-digit last character
            // fails, because the code table holds only digits and X.
            return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
        }
        if (idCard.length() == 15) {
            // A 15-digit number stores a two-digit year at index 6 to 11, so "19" is prefixed
            // before the date check. No checksum is applied in this case.
            return idCard.matches("[1-9]\\d{14}") && isValidDate("19" + idCard.substring(6, 12));
        }
        return false;
    }

    /**
     * @param date yyyyMMdd
     */
    private static boolean isValidDate(String date) {
        // The input is expected to be exactly eight digits. Both callers guarantee this through
        // their regex checks.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        // Years before 1900 are rejected. No upper bound is applied to the year.
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // This is the Gregorian leap rule. 2000 is a leap year and 1900 is not, so 20000229 passes
        // and 19000229 fails.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int max = (month == 2 && leap) ? 29 : days[month - 1];
        return day <= max;
    }

    /**
     * 打开拨号界面并填好号码（ACTION_DIAL 不需要 CALL_PHONE 权限）。
     * context 可以是 Application，所以加 FLAG_ACTIVITY_NEW_TASK
     */
    public static void callPhone(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @param serviceName 服务的类名（简单类名或完整类名）
     * @return 本应用的该服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE requests every entry the system returns. The loop below keeps only
        // this app's package.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String className = info.service.getClassName();
            // Services of other packages are skipped even when their class name would match.
            if (!context.getPackageName().equals(info.service.getPackageName())) {
                continue;
            }
            // A simple name matches only after a dot. For example, "MyService" matches
            // "com.a.MyService" but not "com.a.OtherMyService".
            if (className.equals(serviceName) || className.endsWith("." + serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 本应用的 versionName，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, and that case is normalized to the
            // empty string.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return 视图是否还能向上滚动（即内容不在顶部）
     */
    public static boolean canChildScrollUp(View view) {
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            // An empty list counts as being at the top. Otherwise the list can scroll up when the
            // first visible item is past position 0, or when item 0 is shifted above the top
            // padding.
            return listView.getChildCount() > 0
                    && (listView.getFirstVisiblePosition() > 0
                    || listView.getChildAt(0).getTop() < listView.getPaddingTop());
        }
        // Other views use the platform check. getScrollY catches views that scroll by offset.
        return view.canScrollVertically(-1) || view.getScrollY() > 0;
    }

    /**
     * 光标移到文字末尾
     */
    public static void moveSetionToRight(EditText editText) {
        // Selecting at the text length puts the caret after the last character. On empty text that
        // position is 0.
        editText.setSelection(editText.getText().length());
    }
}
