/*
 * Parses date strings with a pattern given by the caller. getYearMonthDay parses a string and
 * formats it back with the same pattern, which normalises it. A string that does not match the
 * pattern gives null after its stack trace is printed.
 */
package cn.brarorix.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */

public class TimeUtils {

    public static final String YY_MM_DD = "yyyy-MM-dd";


    /**
     * @param strDate
     * @param formatterFlag
     *            格式化标准
     * @return 将日期格式的字符串转换成日期
     */
    public static Date strToDate(String strDate, String formatterFlag) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and so
        // cannot be shared.
        SimpleDateFormat formatter = new SimpleDateFormat(formatterFlag);
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;

    }

    /**
     * @param time
     * @param tag
     *            格式化标准
     * @return time 不符合 tag 时为 null
     */
    public static final String getYearMonthDay(String time, String tag) {
        SimpleDateFormat formatter = new SimpleDateFormat(tag);

        Date date = strToDate(time, tag);

        // The default lenient parse accepts a one-digit month, which comes back zero-padded to two
        // digits by the round trip.
        return date == null ? null : formatter.format(date);
    }
}
