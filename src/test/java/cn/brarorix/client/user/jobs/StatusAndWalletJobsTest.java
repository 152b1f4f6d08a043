/*
 * Runs the signed-in app through its "mine" tab: my sign-up lists by status, the wallet, Alipay
 * accounts, withdrawals and the withdrawal password. Setup bypasses the UI with direct POSTs: user
 * calls go under api/user/{me} and seller calls under admin/, and every answer other than code 100
 * fails at once. logIn() sets the shared fields d and me, and every test reaches it first,
 * directly or through waged(), so paths built from me come after it. waged() leaves 180.00 in the
 * wallet, which the balance, history and withdrawal tests build on. Checks read screen-dump text,
 * where a row's views appear as id "text" pairs, and the last toast.
 */
package cn.brarorix.client.user.jobs;

import android.widget.TextView;

import cn.brarorix.client.user.Session;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.bean.request.ForgetWithDrawalPwdRequest;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.commonlib.utils.CryptUtils;
import cn.brarorix.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11: my applications and interviews by status (J23-J25), the wallet and withdrawal (J27-J37),
 * run from the app's start on the device against the server stand-in, whose seller side (admin
 * calls) moves the sign-ups on and pays the wages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class StatusAndWalletJobsTest {
    /**
     * Alipay card body for api/user/{me}/card, and the account list is expected to show its code
     * and name separated by three spaces.
     */
    private static final String CARD = "{\"type\":\"alipay\",\"name\":\"张三\",\"code\":\"zhangsan@example.com\"}";

    /**
     * d and me are both set by logIn() and used by every helper that walks the UI or builds a user
     * path.
     */
    private Device d;
    private long me;

    // ---- J23-J25: my applications and interviews ----

    @Test
    public void j23_partTimeApplicationsByStatusFromEachEntry() throws IOException {
        logIn();
        // Job 1 stays waiting, 2 is admitted, 3 is refused, 4 is paid, and 5 is paid and then
        // appraised by the user, so each list tab has one row to find.
        signUp("partimejob", 1, 2, 3, 4, 5);
        move(2, "passed");
        move(3, "failed");
        move(4, "passed");
        move(4, "paid");
        move(5, "passed");
        move(5, "paid");
        post("api/user/" + me + "/partimejob/5/appraised", "{\"summary\":\"好\"}");
        d.tap("tab_mine");
        // Each pair is an entry view on the mine tab and a piece of screen text it must lead to: a
        // job title followed by its status label, as the dump joins them on one row.
        String[][] entries = {{"civ_my_parttimejob", "朝阳大悦城餐厅服务员\"  tv_status \"待审核"},
                {"tv_has_sign", "朝阳大悦城餐厅服务员\"  tv_status \"待审核"}, {"tv_has_admission", "中关村地铁站传单派发\"  tv_status \"已录取"},
                {"tv_await_pay", "中关村地铁站传单派发\"  tv_status \"已录取"}, {"tv_await_comment", "徐家汇商场周末促销员\"  tv_status \"待评价"}};
        for (String[] entry : entries) {
            // entry[0] is the assertion message, so a failure names the entry, and back() returns
            // to the mine tab for the next one.
            assertTrue(entry[0], d.tap(entry[0]).screen().contains(entry[1]));
            d.back();
        }
        d.tap("civ_my_parttimejob");
        // The refused and appraised tabs are reached through the tab labels inside the list, not
        // from the mine tab.
        assertTrue(d.tapText("未录取").screen().contains("新国际博览中心会展礼仪\"  tv_status \"未录取"));
        assertTrue(d.tapText("已评价").screen().contains("天河城饮料促销\"  tv_status \"已评价"));
    }

    @Test
    public void j24_fullTimeInterviewsByStatus() throws IOException {
        logIn();
        // Job 11 waits, 12 is passed and 13 is passed then moved to "face", which the app files
        // under the awaiting-interview and awaiting-review tabs respectively.
        signUp("fulltimejob", 11, 12, 13);
        move(12, "passed");
        move(13, "passed");
        move(13, "face");
        assertTrue(d.tap("tab_mine").tap("civ_my_interview").screen().contains("餐饮集团客服专员\"  tv_status \"待审核"));
        assertTrue(d.tapText("待面试").screen().contains("会展项目销售\"  tv_status \"待面试"));
        assertTrue(d.tapText("待评价").screen().contains("行政文员\"  tv_status \"待评价\"  tv_work_time \"工作时间：2025-07-20\"  btn_action \"去评价"));
        // No interview has been appraised, so the last tab shows its empty text.
        assertTrue(d.tapText("已评价").screen().contains("暂无面试信息"));
    }

    /** One cancel sends one request: a repeat from another tab would be refused by the server. */
    @Test
    public void j25_cancelApplicationAndAdmission() throws IOException {
        logIn();
        signUp("partimejob", 1, 2);
        move(2, "passed");
        // Cancelling the one waiting sign-up empties that tab.
        assertTrue(d.tap("tab_mine").tap("civ_my_parttimejob").tap("btn_action", 0).screen().contains("暂无已报名兼职信息"));
        // The tab refreshes as it shows; the user reads it before cancelling.
        assertTrue(d.tapText("已录取").waitMs(3000).tap("btn_action", 0).screen().contains("暂无待结算兼职信息"));
        // The toast list goes in as the message, and this check fails if a second cancel request
        // reached the server.
        assertFalse(d.toasts().toString(), d.toasts().toString().contains("当前状态不能取消报名"));
    }

    // ---- J27-J29: balance, salary, withdrawals ----

    @Test
    public void j27_balance() throws IOException {
        waged();
        // The balance is exactly the 180.00 that waged() paid for job 4.
        assertEquals("180.00", text(d.tap("tab_mine").tap("civ_my_wallent"), "tv_balance"));
    }

    @Test
    public void j28_salaryDetail() throws IOException {
        waged();
        // Grid cell 0 is the salary detail, where one paid job gives a count of 1 and a line of
        // 180.00.
        wallet().tap("gv_gridview", 0);
        assertEquals("1", text(d, "tv_count"));
        assertTrue(d.screen().contains("tv_get_salary \"180.00\""));
    }

    @Test
    public void j29_withdrawalHistory() throws IOException {
        waged();
        payPassword("123456");
        // The withdrawal is posted directly after the password is set, and cell 1 lists it as a
        // negative amount waiting for review.
        post("api/user/" + me + "/expenses", "{\"type\":\"alipay\",\"amount\":50,\"name\":\"张三\",\"code\":\"zhangsan@example.com\"}");
        wallet().tap("gv_gridview", 1);
        assertEquals("50.00", text(d, "tv_money"));
        assertTrue(d.screen().contains("tv_withdrawal_count \"-50.00\"  tv_status \"待审核\""));
    }

    // ---- J30-J32: Alipay accounts ----

    @Test
    public void j30_myAlipayAccounts() throws IOException {
        logIn();
        post("api/user/" + me + "/card", CARD);
        // Grid cell 2 is the Alipay account list.
        assertTrue(wallet().tap("gv_gridview", 2).screen().contains("tv_account \"zhangsan@example.com   张三\""));
    }

    /** The server answers the new account as a list, which is what the app accepts. */
    @Test
    public void j31_addAlipayAccount() throws IOException {
        logIn();
        wallet().tap("gv_gridview", 2).tap("tv_add_pay").type("et_account", "lisi@example.com")
                .type("et_account_confirm", "lisi@example.com").type("et_true_name", "李四").tap("btn_confirm_add");
        assertEquals("绑定成功", lastToast());
        assertTrue(d.screen().contains("tv_account \"lisi@example.com   李四\""));
    }

    @Test
    public void j32_editAlipayAccount() throws IOException {
        logIn();
        post("api/user/" + me + "/card", CARD);
        // Tapping an existing account opens the same form as adding, filled with that account.
        wallet().tap("gv_gridview", 2).tap("lv_listview", 0);
        assertEquals("zhangsan@example.com", text(d, "et_account"));
        d.type("et_account", "wangwu@example.com").type("et_account_confirm", "wangwu@example.com")
                .type("et_true_name", "王五").tap("btn_confirm_add");
        assertEquals("修改成功", lastToast());
        assertTrue(d.screen().contains("tv_account \"wangwu@example.com   王五\""));
    }

    @Test
    public void alipayAccountRefusals() throws IOException {
        logIn();
        // "abcde" fails the app's account format check before anything is sent.
        wallet().tap("gv_gridview", 2).tap("tv_add_pay").type("et_account", "abcde")
                .type("et_account_confirm", "abcde").type("et_true_name", "李四").tap("btn_confirm_add");
        assertEquals("支付宝账号格式错误", lastToast());
        // The format check passes here, so the next check, the mismatch between the account and
        // its confirmation, is what fires.
        d.type("et_account", "lisi@example.com").type("et_account_confirm", "lisi@example.org").tap("btn_confirm_add");
        assertEquals("两次输入的账户名不同，请检查后输入", lastToast());
        // A name that is not Chinese is confirmed first; cancelling keeps the form.
        d.type("et_account_confirm", "lisi@example.com").type("et_true_name", "Li Si").tap("btn_confirm_add");
        assertTrue(d.screen().contains("检测到您当前输入的账户姓名不是中文"));
        d.tapText("取消");
        // The add-account title shows that cancelling the prompt stayed on the form.
        assertEquals("添加账号", text(d, "tv_title"));
    }

    // ---- J33-J36: withdrawal and its password ----

    /** The form's loading dialog closes once the account and balance are in. */
    @Test
    public void j33_withdraw() throws IOException {
        waged();
        payPassword("123456");
        post("api/user/" + me + "/card", CARD);
        wallet().tap("btn_withdrawal");
        // The dump marks an open dialog with "== dialog", so its absence shows the form's loading
        // dialog has closed.
        assertFalse(d.screen(), d.screen().contains("== dialog"));
        assertEquals("zhangsan@example.com", text(d, "et_account"));
        // The six digits typed into the password grid submit the withdrawal with no further tap,
        // leaving 180.00 - 50 = 130.00.
        d.type("et_checkout_money", "50").tap("btn_withdrawal").type("et_gridpwd", "123456");
        assertEquals("提现成功，等待审核", lastToast());
        assertEquals("130.00", text(d, "tv_balance"));
    }

    @Test
    public void j34_setWithdrawalPasswordFirstTime() throws IOException {
        waged();
        wallet();
        // With no password set, the withdraw tap leads to the set-password screen instead of the
        // password dialog.
        withdrawalForm("10").tap("btn_withdrawal");
        assertEquals("系统检测到您未设置过提现密码，请先设置", lastToast());
        d.type("et_newpwd", "123456").type("et_newpwd_confirm", "123456").tap("btn_modify_pwd");
        assertEquals("提现密码设置成功", lastToast());
        // After the password is set, the same tap opens CustomDialog, the password grid.
        assertTrue(d.tap("btn_withdrawal").screen().contains("== dialog CustomDialog"));
    }

    @Test
    public void j35_changeWithdrawalPassword() throws IOException {
        logIn();
        payPassword("123456");
        // Grid cell 3 is the change-password screen, and a successful change returns to the
        // wallet.
        wallet().tap("gv_gridview", 3).type("et_origin_pwd", "123456").type("et_newpwd", "654321")
                .type("et_newpwd_confirm", "654321").tap("btn_modify_pwd");
        assertEquals("修改提现密码成功", lastToast());
        assertEquals("我的钱包", text(d, "tv_title"));
    }

    @Test
    public void j36_resetWithdrawalPasswordBySms() throws IOException {
        waged();
        payPassword("123456");
        wallet();
        withdrawalForm("10").tap("btn_withdrawal").tap("tv_forget_pwd");
        // The reset form is prefilled with the logged-in account as its phone number.
        assertEquals(SharePrefrenceHelper.newInstance().getAccount(), text(d, "et_input_phone"));
        PrintStream out = System.out;
        // The SMS code is printed to standard output, so output is captured around the tap and
        // restored in finally so that later output is not lost.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            d.tap("btn_getcode");
        } finally {
            System.setOut(out);
        }
        // The pattern takes the six-digit code after "SMS to <number>: ".
        Matcher sms = Pattern.compile("SMS to \\d+: (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(sms.find());
        d.type("et_input_code", sms.group(1)).type("et_input_pwd", "654321").tap("btn_register");
        // A withdrawal with the new password proves the reset took effect.
        d.tap("btn_withdrawal").type("et_gridpwd", "654321");
        assertEquals("提现成功，等待审核", lastToast());
    }

    @Test
    public void withdrawalRefusals() throws IOException {
        waged();
        payPassword("123456");
        wallet();
        withdrawalForm("").tap("btn_withdrawal");
        assertEquals("请输入转出金额", lastToast());
        // Both "." and "0" pass the empty check but fail the positive-amount check.
        d.type("et_checkout_money", ".").tap("btn_withdrawal");
        assertEquals("转出金额必须大于0", lastToast());
        d.type("et_checkout_money", "0").tap("btn_withdrawal");
        assertEquals("转出金额必须大于0", lastToast());
        // 500 is over the 180.00 balance, but the wrong password is refused first.
        d.type("et_checkout_money", "500").tap("btn_withdrawal").type("et_gridpwd", "654321");
        assertEquals("提现密码错误", lastToast());
        d.tap("btn_withdrawal").type("et_gridpwd", "123456");
        // With the right password, the balance check refuses the 500.
        assertEquals("余额不足", lastToast());
    }

    @Test
    public void withdrawalPasswordRefusals() throws IOException {
        logIn();
        wallet();
        // No password exists yet, so the withdraw tap opens the set-password screen, where the
        // mismatched pair is refused.
        withdrawalForm("10").tap("btn_withdrawal").type("et_newpwd", "123456").type("et_newpwd_confirm", "123457")
                .tap("btn_modify_pwd");
        assertEquals("两次输入的密码不一致", lastToast());
        d.back().back();
        // Setting the password after leaving the wallet makes cell 3 check an original password
        // that exists.
        payPassword("123456");
        d.tap("gv_gridview", 3).tap("btn_modify_pwd");
        assertEquals("请输入原密码", lastToast());
        // The three fields are valid, so the refusal comes from the wrong original password.
        d.type("et_origin_pwd", "111111").type("et_newpwd", "222222").type("et_newpwd_confirm", "222222").tap("btn_modify_pwd");
        assertEquals("原密码错误", lastToast());
        // The SMS code is compared with the one the app asked for: none asked yet.
        d.back();
        withdrawalForm("10").tap("btn_withdrawal").tap("tv_forget_pwd")
                .type("et_input_code", "123456").type("et_input_pwd", "654321").tap("btn_register");
        assertEquals("请先获取验证码", lastToast());
    }

    @Test
    public void j37_walletInstructions() throws IOException {
        logIn();
        // Grid cell 4 is a WebView, whose shadow records the last URL it was asked to load.
        ShadowWebView page = shadowOf((android.webkit.WebView) wallet().tap("gv_gridview", 4).view("wv_webview"));
        assertEquals(ConfigFactory.getWallentUseIntructionUrl(), page.getLastLoadedUrl());
        // The page is fetched over HTTP to check that the URL actually serves the instructions.
        assertTrue(get(page.getLastLoadedUrl()).contains("钱包说明"));
    }

    // ---- helpers ----

    private void logIn() {
        d = Session.loggedIn();
        // The user id is read after login because the login writes it to SharePrefrenceHelper.
        me = SharePrefrenceHelper.newInstance().getUserId();
    }

    /** Logged in with 180.00 in the wallet: the seller admitted and paid job 4. */
    private void waged() throws IOException {
        logIn();
        signUp("partimejob", 4);
        move(4, "passed");
        // Job 4 is passed before it is paid, the order the seller side takes.
        move(4, "paid");
    }

    private Device wallet() {
        return d.tap("tab_mine").tap("civ_my_wallent");
    }

    /** From the wallet: the withdrawal form, filled in. */
    private Device withdrawalForm(String amount) {
        // The account and name match CARD, so this form matches the card other tests post.
        return d.tap("btn_withdrawal").type("et_account", "zhangsan@example.com").type("et_name", "张三")
                .type("et_checkout_money", amount);
    }

    private void signUp(String kind, int... jobs) throws IOException {
        for (int job : jobs) {
            // POSTing to ".../{kind}/{job}/waited" signs me up to each job, leaving the sign-up
            // waiting for the seller.
            post("api/user/" + me + "/" + kind + "/" + job + "/waited", "{}");
        }
    }

    /** The seller moves my sign-up for the job on (paying its salary and rating me when "paid"). */
    private void move(int job, String status) throws IOException {
        post("admin/signup", "{\"user\":" + me + ",\"job\":" + job + ",\"status\":\"" + status
                + "\",\"attitude\":5,\"efficiency\":5,\"quality\":5}");
    }

    /** Sets the withdrawal password as the app's signed request does. */
    private void payPassword(String password) {
        ForgetWithDrawalPwdRequest request = new ForgetWithDrawalPwdRequest();
        // The password is sent as its MD5 hex, and the sign below must use the same timestamp the
        // request carries.
        request.setNewPwd(CryptUtils.encryption(password));
        request.setUsername(SharePrefrenceHelper.newInstance().getAccount());
        request.setApiKey(SharePrefrenceHelper.newInstance().getApiKey());
        long now = System.currentTimeMillis();
        request.setTimestamp(now);
        request.setSign(request.generateSignParam(now));
        assertEquals(100, RetrofitManager.newInstance().getApi().resetWithDrawalPwd(request).toBlocking().first().getCode());
    }

    private String lastToast() {
        // This throws if no toast has been shown yet.
        return d.toasts().get(d.toasts().size() - 1);
    }

    private static String text(Device d, String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    private static void post(String path, String json) throws IOException {
        JsonObject answer = Session.server("POST", path, json);
        // The path and the whole answer go in the message, so a refused setup call shows its
        // reason.
        assertEquals(path + ": " + answer, 100, answer.get("code").getAsInt());
    }

    private static String get(String url) throws IOException {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes next() return the whole stream at once, and an empty body
            // throws.
            return in.useDelimiter("\\A").next();
        }
    }
}
