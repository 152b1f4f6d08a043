/*
 * Runs the app's start, registration, login, password reset, logout and forced-offline flows on a
 * Robolectric Device against StubServer. The tests check which activity is on top, the toasts
 * shown, the saved preferences and the launcher-shortcut broadcasts. Users are made through the
 * UI, through Session.register, or directly through the API when extra setup such as friendships
 * is needed. Several tests boot twice to check what the saved login does at the next start.
 */
package cn.brarorix.client.user.jobs;

import android.webkit.WebView;

import cn.brarorix.client.user.Session;
import cn.brarorix.client.user.api.HuntingApi;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.bean.request.OperateFriendRequest;
import cn.brarorix.client.user.bean.request.RegisterRequest;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.activities.LRFUserFragmentActivity;
import cn.brarorix.client.user.ui.activities.MainMenuActivity;
import cn.brarorix.client.user.ui.activities.SplashActivity;
import cn.brarorix.commonlib.utils.CryptUtils;
import cn.brarorix.device.Device;
import cn.brarorix.server.StubServer;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: start, register, log in, passwords, log out (J1-J5, J57). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class AuthJobsTest {

    /** Taps btn_getcode and reads the SMS the server sends, as the user does. */
    private static String smsCode(Device d) {
        // The server prints the SMS to standard output, so output is captured only while the
        // button is tapped, and it is restored in finally even if the tap throws.
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            d.tap("btn_getcode");
        } finally {
            System.setOut(out);
        }
        // For example, a captured line "SMS to 100: 482913" yields "482913"; if no line matches,
        // the assertion message shows all the captured output.
        Matcher m = Pattern.compile("SMS to \\d+: (\\d+)").matcher(seen.toString());
        assertTrue(seen.toString(), m.find());
        return m.group(1);
    }

    private static int shortcuts(Device d) {
        int n = 0;
        for (android.content.Intent i : d.sentOut()) {
            // Counts the launcher-shortcut install broadcasts among the intents the device sent;
            // the first boot should send one and later boots none.
            n += "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    /** The seller side's call on the server stand-in. */
    private static void admin(String path, String json) throws Exception {
        // The seller-side endpoints answer code 100 on success, and anything else fails the test.
        assertEquals(100, Session.server("POST", path, json).get("code").getAsInt());
    }

    /** A user with friendships to three sellers; returns the phone. */
    private static String userWithFriends() throws Exception {
        HuntingApi api = RetrofitManager.newInstance().getApi();
        String phone = Session.newPhone();
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setCode(api.getSmsCodeNoCheck(phone).toBlocking().first().getData());
        request.setPassword(CryptUtils.encryption(Session.PASSWORD));
        // Registration answers with the new user, whose id the friendship calls need.
        long id = api.registerApi(request).toBlocking().first().getData().getId();
        for (int seller = 1; seller <= 3; seller++) {
            OperateFriendRequest ask = new OperateFriendRequest();
            ask.setToSeller(seller);
            api.addFriend(id, ask).toBlocking().first();
            // The user asks each of sellers 1 to 3 in turn, and the seller side then marks each
            // friendship accepted.
            admin("admin/friend", "{\"seller\":" + seller + ",\"user\":" + id + ",\"status\":\"success\"}");
        }
        // Page 1, with a page size of 20, must hold exactly the three accepted friendships.
        assertEquals(3, api.getUserFriends(id, "success", 1, 20).toBlocking().first().getData().getData().size());
        return phone;
    }

    private static Device logIn(Device d, String phone, String pwd) {
        return d.type("et_phone", phone).type("et_pwd", pwd).tap("btn_login");
    }

    @Test
    public void launch() throws Exception {
        Device d = Device.boot();
        // On the first start, the splash shows, then the login screen appears after 1.5 s, and the
        // launcher shortcut is requested once.
        assertEquals(SplashActivity.class, d.top().getClass());
        d.waitMs(1500);
        assertEquals(LRFUserFragmentActivity.class, d.top().getClass());
        assertEquals(1, shortcuts(d));
        logIn(d.locate(39.91, 116.40, "北京市", "110000"), Session.register(Session.newPhone()), Session.PASSWORD);

        // The next start finds the saved account and password and logs in by itself.
        Device again = Device.boot();
        again.waitMs(3000);
        assertEquals(MainMenuActivity.class, again.top().getClass());
        assertEquals(0, shortcuts(again));
    }

    @Test
    public void launchWithAStaleSavedLogin() {
        // Session.register needs the server, and no Device has been booted yet to start it.
        StubServer.startUnlessRunning(java.net.URI.create(ConfigFactory.getHost()).getPort());
        SharePrefrenceHelper.newInstance().saveAccount(Session.register(Session.newPhone()));
        // This password does not match the registered one, so the automatic login at start is
        // refused.
        SharePrefrenceHelper.newInstance().saveUserPwd(CryptUtils.encryption("changed1"));
        Device d = Device.boot().waitMs(3000);
        // The refused automatic login leaves the login screen up rather than the main menu.
        assertEquals(LRFUserFragmentActivity.class, d.top().getClass());
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        Device d = Device.boot().locate(39.91, 116.40, "北京市", "110000").waitMs(1500);
        String phone = userWithFriends();
        // A failed attempt comes first, so the check below also covers a retry on the same screen.
        logIn(d, phone, "wrong1");
        logIn(d, phone, Session.PASSWORD);
        assertEquals(MainMenuActivity.class, d.top().getClass());
        // One main menu, whatever the friends and the failed attempt before.
        assertNull(d.back().top());
    }

    @Test
    public void logInRefusals() {
        Device d = Device.boot().waitMs(1500);
        // Each of the three taps has one more field filled in, so the toasts arrive in order:
        // missing phone, missing password, then the server's refusal of the wrong password.
        d.tap("btn_login");
        d.type("et_phone", Session.register(Session.newPhone())).tap("btn_login");
        d.type("et_pwd", "wrong1").tap("btn_login");
        assertEquals("[请输入手机号, 请输入密码, 用户不存在或密码错误]", d.toasts().toString());
        assertEquals(LRFUserFragmentActivity.class, d.top().getClass());
    }

    @Test
    public void registerThenLoggedIn() {
        Device d = Device.boot().locate(39.91, 116.40, "北京市", "110000").waitMs(1500);
        d.tap("tv_register_now").type("et_input_phone", Session.newPhone());
        d.type("et_input_code", smsCode(d)).type("et_input_pwd", Session.PASSWORD).tap("btn_register");
        assertEquals(MainMenuActivity.class, d.top().getClass());
        // Back from the main menu leaves no activity, so the registration screens were finished.
        assertNull(d.back().top());
    }

    @Test
    public void smsCodeRefusals() {
        Device d = Device.boot().waitMs(1500).tap("tv_register_now");
        // Tapped with no phone entered, which gives the first toast.
        d.tap("btn_getcode");
        String phone = Session.newPhone();
        d.type("et_input_phone", phone).type("et_input_code", "123456").type("et_input_pwd", Session.PASSWORD);
        // Registering before any code was requested gives the second toast.
        d.tap("btn_register");
        String code = smsCode(d);
        // The typed code is chosen to differ from the one sent, whatever its value.
        d.type("et_input_code", code.equals("123456") ? "654321" : "123456").tap("btn_register");
        // A phone that has an account already.
        d.type("et_input_phone", Session.register(Session.newPhone())).type("et_input_code", code).tap("btn_register");
        // The fifth toast, for the already registered phone, is checked on its own, and the title
        // shows that the register screen is still up.
        assertEquals("[请输入手机号, 请先获取验证码, 短信已经成功发送, 验证码不正确]", d.toasts().subList(0, 4).toString());
        assertEquals("当前手机号已经注册过了", d.toasts().get(4));
        assertEquals("注册", ((android.widget.TextView) d.view("tv_title")).getText().toString());
    }

    @Test
    public void userAgreement() throws Exception {
        Device d = Device.boot().waitMs(1500).tap("tv_register_now").tap("tv_agreement");
        // Robolectric's shadow records the URL the WebView was asked to load, and the page is then
        // fetched directly to check its heading.
        String url = shadowOf((WebView) d.view("wv_webview")).getLastLoadedUrl();
        assertEquals(ConfigFactory.getUserAgreementUrl(), url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h3>用户协议</h3>"));
        }
        assertEquals("注册", ((android.widget.TextView) d.back().view("tv_title")).getText().toString());
    }

    @Test
    public void resetPasswordThenLogIn() {
        Device d = Device.boot().locate(39.91, 116.40, "北京市", "110000").waitMs(1500);
        String phone = Session.register(Session.newPhone());
        // The forgot-password screen reuses the register screen's field and button ids.
        d.tap("tv_forget_pwd").type("et_input_phone", phone);
        d.type("et_input_code", smsCode(d)).type("et_input_pwd", "newpw1").tap("btn_register");
        assertEquals("重置成功，请登录", d.toasts().get(d.toasts().size() - 1));
        logIn(d, phone, Session.PASSWORD);
        // The old password no longer works after the reset.
        assertEquals(LRFUserFragmentActivity.class, d.top().getClass());
        logIn(d, phone, "newpw1");
        assertEquals(MainMenuActivity.class, d.top().getClass());
    }

    @Test
    public void logOut() {
        Device d = Session.loggedIn();
        d.tap("tab_mine").tap("civ_setting").tap("btn_quit");
        assertEquals(LRFUserFragmentActivity.class, d.top().getClass());
        assertNull(d.back().top());
        // The next start finds no saved login, and the shortcut stays made.
        Device again = Device.boot().waitMs(1500);
        assertEquals(LRFUserFragmentActivity.class, again.top().getClass());
        assertEquals(0, shortcuts(again));
    }

    @Test
    public void kickedOffline() {
        Device d = Session.loggedIn();
        // Simulates another client taking over the IM connection.
        RongIM.changeConnectionStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        d.waitMs(500);
        assertEquals(LRFUserFragmentActivity.class, d.top().getClass());
        assertTrue(d.toasts().contains("检测当其他设备正在登陆本账号"));
        // The saved password is cleared, so the next start would not log in by itself.
        assertEquals("", SharePrefrenceHelper.newInstance().getUserPwd());
        assertNull(d.back().top());
    }
}
