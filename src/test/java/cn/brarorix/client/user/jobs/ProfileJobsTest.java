/*
 * Robolectric tests for the personal page: counts and balance, résumé paging and editing with its
 * input checks, avatar and intro-video uploads, identity verification, password change, feedback,
 * the about page, cache clearing, the version check with APK download in dialog and notification
 * modes, the rank list, and invitations. Each test drives the UI through Device, then checks what
 * the server holds through the call helper, which fails the test on any envelope code but 100
 * except on login paths. Admin paths move server state the app cannot, e.g. pay admits and pays a
 * signup. fetch reads uploaded files back over HTTP so their bytes can be compared with the files
 * that were picked.
 */
package cn.brarorix.client.user.jobs;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.Session;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.activities.RecommendedActivity;
import cn.brarorix.client.user.ui.activities.UpdateUserInfoActivity;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.CryptUtils;
import cn.brarorix.commonlib.utils.FileManager;
import cn.brarorix.commonlib.utils.update.HJDownloadManager;
import cn.brarorix.device.Device;
import cn.brarorix.server.StubServer;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the personal page, résumé, identity, settings, version, rank and invitation jobs (J47-J60). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /**
     * An 18-digit ID number that the identity form accepts; the refusal test uses the same number
     * with a different last digit, which the form rejects.
     */
    private static final String VALID_ID = "110101199003071233";

    @Test
    public void j47PersonalPage() throws Exception {
        Device d = Session.loggedIn();
        // Job 2 is paid before the page opens, so the page must show 1 part-time job and a balance
        // of 150.00.
        pay(2);
        d.tap("tab_mine");
        assertEquals(SharePrefrenceHelper.newInstance().getAccount(), text(d, "tv_phone"));
        assertEquals("1", text(d, "tv_parttime_count"));
        assertEquals("150.00", text(d, "tv_balance"));
        assertTrue(d.screen().contains("\"待上传\""));
    }

    /** Ten appraised jobs fill the first page; the next page is empty, so the rows stay and the footer says so. */
    @Test
    public void j48ResumeWithExperiencesAndPaging() throws Exception {
        Device d = Session.loggedIn();
        // Each of the ten jobs is paid, then appraised with ratings of 5, 4, 4 and 4.
        for (int job = 1; job <= 10; job++) {
            pay(job);
            call("POST", "api/user/" + userId() + "/partimejob/" + job + "/appraised",
                    "{\"summary\":\"好\",\"salary\":5,\"environment\":4,\"workload\":4,\"atmpsphere\":4}");
        }
        d.tap("tab_mine").tap("civ_resume");
        ListView list = (ListView) d.view("lv_listview");
        // 4.0 equals the mean of the ratings that pay gives, (5 + 4 + 3) / 3, not the mean of the
        // appraisal's fields.
        assertEquals("4.0分", text(d, "tv_score"));
        // 10 experience rows plus the footer row make 11.
        assertEquals(11, list.getCount());
        assertEquals("4.0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
        assertEquals("点击加载更多", text(d, "tv_content"));
        // Tapping the footer row at position 10 asks for page two.
        d.tap("lv_listview", 10);
        assertEquals(11, list.getCount());
        assertEquals("暂无实践经历", text(d, "tv_content"));
    }

    @Test
    public void j49EditProfile() throws Exception {
        // tv_right opens the editor; each field opens a dialog whose custom input is typed, and
        // button1 confirms it.
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_resume").tap("tv_right");
        d.tap("eil_true_name").type("custom", "张三").tap("button1");
        d.tap("eil_sex").tapText("男");
        d.tap("eil_birthday").type("custom", "22").tap("button1");
        d.tap("eil_height").type("custom", "175").tap("button1");
        d.tap("eil_university").type("custom", "北京大学").tap("button1");
        d.tap("eil_major").type("custom", "计算机").tap("button1");
        d.tap("eil_introduction").type("custom", "勤奋好学").tap("button1");
        d.back();
        assertEquals("张三", text(d, "tv_username"));
        // The age 22 typed for the birthday is shown as 22岁 next to the chosen sex.
        assertEquals("男/22岁", text(d, "tv_sex_age"));
        assertEquals("175cm", text(d, "tv_height_weight"));
        assertEquals("北京大学/计算机", text(d, "tv_university_major"));
        assertEquals("勤奋好学", text(d, "tv_motto"));
    }

    @Test
    public void profileEditRefusesBadAgeHeightAndEmptySchool() throws Exception {
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_resume").tap("tv_right");
        d.tap("eil_birthday").type("custom", "0").tap("button1");
        assertEquals("年龄不符合规范", lastToast(d));
        d.tap("eil_height").type("custom", "250").tap("button1");
        assertEquals("身高不符合规范", lastToast(d));
        d.tap("eil_university").type("custom", "  ").tap("button1");
        assertEquals("请输入院校", lastToast(d));
        // numbers too long for an int are refused the same way
        d.tap("eil_birthday").type("custom", "12345678901").tap("button1");
        assertEquals("年龄不符合规范", lastToast(d));
        d.tap("eil_height").type("custom", "12345678901").tap("button1");
        assertEquals("身高不符合规范", lastToast(d));
        // None of the refused values may reach the server's résumé.
        JsonObject resume = call("GET", "api/user/" + userId() + "/userResume", null).getAsJsonObject("data");
        assertFalse(resume.has("age") || resume.has("height") || resume.has("school"));
    }

    @Test
    public void j50ChangeAvatarFromCameraOrGallery() throws Exception {
        // Two files of different colours, so each avatar upload can be told apart by its bytes.
        File red = png("red.png", 0xFFD32F2F);
        File blue = png("blue.png", 0xFF1976D2);
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_resume").tap("tv_right");
        // camera, then the crop app keeps the picture
        d.tap("rl_avater_container").tap("select_dialog_listview", 0).pick(red).pick(null);
        // The avatar URL stored on the server must serve exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(red.toPath()), fetch(user().get("avatar").getAsString()));
        // Index 1 of the chooser is the gallery; its picture then goes through the same crop step.
        d.tap("rl_avater_container").tap("select_dialog_listview", 1).pick(blue).pick(null);
        assertArrayEquals(Files.readAllBytes(blue.toPath()), fetch(user().get("avatar").getAsString()));
    }

    @Test
    public void j51RecordIntroVideo() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // A small file beginning with an MP4 ftyp box, enough for the picker and the upload.
        Files.write(clip.toPath(), "\0\0\0\030ftypmp42 video".getBytes(StandardCharsets.ISO_8859_1));
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_resume").tap("iv_play");
        // Before any upload, the résumé has no video URL to play, so playing shows the matching
        // string resource as a toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.can_not_get_videourl), lastToast(d));
        d.tap("tv_right").tap("tv_is_show_video").pick(clip);
        assertEquals("视频上传成功", lastToast(d));
        String video = call("GET", "api/user/" + userId() + "/userResume", null).getAsJsonObject("data").get("video").getAsString();
        // The server's video URL must serve the recorded file's bytes.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), fetch(video));
        // the video just recorded plays
        d.tap("iv_play").tapText("查看视频");
        // The viewer intent the app sends out must carry the uploaded video's URL.
        assertEquals(video, lastSent(d).getDataString());
    }

    /** A photo after a recording, the screen recreated while the camera is open: the old video is not sent again. */
    @Test
    public void photoAfterVideoWithTheScreenRecreated() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), "\0\0\0\030ftypmp42 video".getBytes(StandardCharsets.ISO_8859_1));
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_resume").tap("tv_right").tap("tv_is_show_video").pick(clip);
        // Index 0 opens the camera for the avatar, so the rebuild below happens while the camera
        // is open.
        d.tap("rl_avater_container").tap("select_dialog_listview", 0);
        // Android saves the screen's state and builds it anew from that state
        Bundle state = new Bundle();
        // Saves the editor's state, then builds a new UpdateUserInfoActivity from that state and
        // the same intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(d.top(), state);
        Robolectric.buildActivity(UpdateUserInfoActivity.class, d.top().getIntent()).setup(state);
        d.waitMs(500);
        // Only the first upload's toast may appear; a second one would mean the old video was sent
        // again after the rebuild.
        assertEquals("[视频上传成功]", d.toasts().toString());
    }

    @Test
    public void j52IdentityVerificationWithBothPhotos() throws Exception {
        File card = png("card.png", 0xFF388E3C);
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_auth");
        // The front photo comes from the gallery (index 1) and the back from the camera (index 0),
        // both from the same file.
        d.tap("iv_idcard_positive").tap("select_dialog_listview", 1).pick(card);
        d.tap("iv_idcard_reverse").tap("select_dialog_listview", 0).pick(card);
        d.type("et_input_true_name", "张三").type("et_input_idcard", VALID_ID).tap("btn_confirm");
        assertEquals("信息上传成功", lastToast(d));
        JsonObject licence = call("GET", "api/user/" + userId() + "/licence", null).getAsJsonObject("data");
        assertEquals("张三", licence.get("idName").getAsString());
        assertEquals(VALID_ID, licence.get("idCard").getAsString());
        // Both card images must be stored under the host's upload/ path.
        assertTrue(licence.get("idCardImgA").getAsString().startsWith(ConfigFactory.getNoSSLHost() + "upload/"));
        assertTrue(licence.get("idCardImgB").getAsString().startsWith(ConfigFactory.getNoSSLHost() + "upload/"));
        d.back();
        // After submitting, the personal page shows the pending state until an admin call approves
        // it.
        assertTrue(d.screen().contains("\"待审核\""));
        call("POST", "admin/licence", "{\"user\":" + userId() + ",\"status\":\"success\"}");
        assertEquals("审核通过", text(d.tap("civ_auth"), "tv_current_status"));
        assertTrue(d.back().screen().contains("\"通过审核\""));
    }

    @Test
    public void identityRefusesEmptyFieldsAndInvalidIdNumber() throws Exception {
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_auth").tap("btn_confirm");
        // Submitting with both fields empty gives this toast.
        assertEquals("留下您的大名或省份证号", lastToast(d));
        d.type("et_input_true_name", "张三").type("et_input_idcard", "110101199003071234").tap("btn_confirm");
        assertEquals("请输入合法的身份证号", lastToast(d));
        // Neither refusal may store a licence on the server.
        assertNull(call("GET", "api/user/" + userId() + "/licence", null).get("data"));
    }

    @Test
    public void j53ChangeLoginPassword() throws Exception {
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_setting").tap("civ_modify_loginpwd");
        d.type("et_origin_pwd", Session.PASSWORD).type("et_newpwd", "xyz789").type("et_newpwd_confirm", "xyz789").tap("btn_modify_pwd");
        assertEquals("修改登陆密码成功", lastToast(d));
        assertTrue(d.view("civ_modify_loginpwd") != null);
        // The new password logs in with code 100, and the old one is refused with 102.
        assertEquals(100, login("xyz789"));
        assertEquals(102, login(Session.PASSWORD));
    }

    @Test
    public void settingsRefuseDifferingOrWrongPasswordsAndEmptyFeedback() throws Exception {
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_setting").tap("civ_modify_loginpwd");
        d.type("et_origin_pwd", Session.PASSWORD).type("et_newpwd", "xyz789").type("et_newpwd_confirm", "xyz788").tap("btn_modify_pwd");
        assertEquals("两次输入的密码不一致", lastToast(d));
        // Only the old password and the confirmation are retyped; the new password field keeps
        // xyz789, so both new entries match and the wrong old one is what is refused.
        d.type("et_origin_pwd", "wrong1").type("et_newpwd_confirm", "xyz789").tap("btn_modify_pwd");
        assertEquals("原密码错误", lastToast(d));
        // After both refusals the original password still logs in.
        assertEquals(100, login(Session.PASSWORD));
        // Committing feedback with an empty input gives this toast.
        d.back().tap("civl_feedback").tap("btn_commit");
        assertEquals("总的说点什么吧", lastToast(d));
    }

    @Test
    public void j54SendFeedback() throws Exception {
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_setting").tap("civl_feedback");
        d.type("et_input", "希望多一些周末兼职").tap("btn_commit");
        assertEquals("感谢您的反馈", lastToast(d));
        assertTrue(d.view("civl_feedback") != null);
    }

    @Test
    public void j55AboutUs() throws Exception {
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_setting").tap("civl_aboutus");
        // The about page's WebView must load the configured about-us URL.
        assertEquals(ConfigFactory.getAboutUsUrl(), shadowOf((WebView) d.view("wv_webview")).getLastLoadedUrl());
    }

    @Test
    public void j56ClearCache() throws Exception {
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_setting").tap("civl_clean_cache");
        // Clearing shows a progress text, which is gone once the success toast appears.
        assertTrue(d.screen().contains("清除中..."));
        d.waitMs(1000);
        assertEquals("清除成功", lastToast(d));
        assertFalse(d.screen().contains("清除中..."));
    }

    /** A newer version is published before the main menu opens; the APK lands in a file that the installer intent names. */
    @Test
    public void versionCheckAndApkDownload() throws Exception {
        // Starts the server on the port of the configured host if it is not already running.
        StubServer.startUnlessRunning(URI.create(ConfigFactory.getNoSSLHost()).getPort());
        // Publishes version 2.0 so the version check on opening the main menu finds a newer
        // version.
        call("POST", "admin/version", "{\"version\":\"2.0\"}");
        try {
            Device d = Session.loggedIn();
            assertTrue(d.screen().contains("检测到有新版本，请立即更新"));
            // Confirming the update prompt downloads the APK and sends out the installer intent.
            d.tap("button1");
            Intent install = lastSent(d);
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertTrue(apk.isFile());
            // The downloaded APK is read as a zip; its version.txt entry must hold the published
            // version.
            try (ZipFile zip = new ZipFile(apk); InputStream in = zip.getInputStream(zip.getEntry("version.txt"))) {
                assertEquals("2.0", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            // Publishes the app's own version again, even after a failure, so later tests are not
            // met by the update prompt.
            call("POST", "admin/version", "{\"version\":\"" + CommonUtil.getVersionName(RuntimeEnvironment.getApplication()) + "\"}");
        }
    }

    /** The download that the version check starts, with no server to answer: its dialog closes. */
    @Test
    public void apkDownloadFailureClosesItsDialog() throws Exception {
        Device d = Device.boot().waitMs(2000);
        // Downloads from an address on the loopback host where the test expects nothing to answer,
        // so the dialog shows progress and then the error toast.
        new HJDownloadManager(d.top(), new File(FileManager.getApkDir(d.top()), "lost.apk"), HJDownloadManager.InteractionType.Dialog)
                .startDownload("http://127.0.0.1:1/lost.apk");
        assertTrue(d.screen().contains("下载中..."));
        d.waitMs(1000);
        assertEquals("下载过程异常", lastToast(d));
        assertFalse(d.screen().contains("下载中..."));
    }

    /** The download's other way to show progress (the version check uses the dialog): a notification with the app's icon. */
    @Test
    public void apkDownloadWithANotification() throws Exception {
        Device d = Device.boot().waitMs(2000);
        File apk = new File(FileManager.getApkDir(d.top()), "notified.apk");
        new HJDownloadManager(d.top(), apk, HJDownloadManager.InteractionType.Notification)
                .startDownload(ConfigFactory.getNoSSLHost() + "apk/hunting-user-" + CommonUtil.getVersionName(d.top()) + ".apk");
        // The notification mode must post a notification whose small icon is set.
        assertNotNull(shadowOf((NotificationManager) d.top().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).getSmallIcon());
        d.waitMs(1000);
        // Once the download ends, the intent sent out must name the downloaded file by its file
        // URI.
        assertEquals(Uri.fromFile(apk), lastSent(d).getData());
    }

    @Test
    public void j58RankListWithMyRank() throws Exception {
        Device d = Session.loggedIn().tap("tab_message");
        ListView list = (ListView) d.view("lv_listview");
        // Row 0 is the my-rank label, row 1 holds the user's rank as the server reports it, and
        // row 2 is the all-ranks label.
        assertEquals("我的排名", ((TextView) list.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        String rank = call("GET", "api/user/" + userId() + "/rank?page=1&pageSize=10", null).getAsJsonObject("data").get("rank").getAsString();
        assertEquals(rank, ((TextView) list.getChildAt(1).findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("全部排名", ((TextView) list.getChildAt(2).findViewById(R.id.tv_label)).getText().toString());
    }

    @Test
    public void j59InviteFriendsBySharing() throws Exception {
        // Tapping the first share target sends a share that carries the invite URL with this
        // user's id, and the share grid then closes.
        Device d = Session.loggedIn().tap("tab_mine").tap("civ_recommend_prize").tap("gv_gridview", 0);
        assertTrue(ShareSDK.lastShare().contains(ConfigFactory.getInviteUrl() + "?uid=" + userId()));
        assertNull(d.view("gv_gridview"));
    }

    /** Nothing in the app opens RecommendedActivity; it is started as the manifest offers it. */
    @Test
    public void j60InvitationPage() throws Exception {
        Device d = Session.loggedIn();
        String friend = Session.newPhone();
        // The server issues a sign-up code for the friend's new phone number.
        String code = call("GET", "api/auth/user/code?phone=" + friend, null).get("data").getAsString();
        // the friend signs up on the invitation web page
        fetch(ConfigFactory.getNoSSLHost() + "html/invite", "uid=" + userId() + "&phone=" + friend + "&code=" + code + "&password=abc123");
        // Starts the invitation page directly and waits for its data.
        d.top().startActivity(new Intent(d.top(), RecommendedActivity.class));
        d.waitMs(1500);
        // One invited friend must show 5.0元 and one successful invitation.
        assertEquals("5.0元", text(d, "tv_envelop"));
        assertEquals("已成功邀请1人", text(d, "tv_invite_num"));
        // The rules link loads the configured instruction URL in the WebView.
        d.tap("tv_view_rule");
        assertEquals(ConfigFactory.getInviteInstructionUrl(), shadowOf((WebView) d.view("wv_webview")).getLastLoadedUrl());
    }

    // ---- helpers ----

    private static long userId() {
        return SharePrefrenceHelper.newInstance().getUserId();
    }

    private static String text(Device d, String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    private static String lastToast(Device d) {
        List<String> toasts = d.toasts();
        // null when no toast has been shown, so an assertEquals against a message fails without an
        // exception.
        return toasts.isEmpty() ? null : toasts.get(toasts.size() - 1);
    }

    private static Intent lastSent(Device d) {
        // The intent the app sent out most recently.
        return d.sentOut().get(d.sentOut().size() - 1);
    }

    /** The seller admits the user to the part-time job and pays it, rating the user 5, 4 and 3. */
    private static void pay(int job) throws IOException {
        // The user first signs up, then an admin marks the signup passed; the paid status with the
        // ratings only follows after that.
        call("POST", "api/user/" + userId() + "/partimejob/" + job + "/waited", "{}");
        String signUp = "{\"user\":" + userId() + ",\"job\":" + job + ",\"status\":";
        call("POST", "admin/signup", signUp + "\"passed\"}");
        call("POST", "admin/signup", signUp + "\"paid\",\"attitude\":5,\"efficiency\":4,\"quality\":3}");
    }

    private static JsonObject user() throws IOException {
        return call("GET", "api/user/" + userId(), null).getAsJsonObject("data");
    }

    /** The server's answer to a login (its envelope code). */
    private static int login(String password) throws IOException {
        // The password is encrypted with CryptUtils.encryption before it is sent; login paths skip
        // call's code check, so the test can read 102 as well as 100.
        return call("POST", "api/auth/user/auth/login", "{\"username\":\"" + SharePrefrenceHelper.newInstance().getAccount()
                + "\",\"password\":\"" + CryptUtils.encryption(password) + "\"}").get("code").getAsInt();
    }

    /** A call to the server stand-in (the app's API, or the seller side's admin calls); the envelope must be 100 unless the test reads the code. */
    private static JsonObject call(String method, String path, String json) throws IOException {
        JsonObject envelope = Session.server(method, path, json);
        // Login paths are exempt, since tests read their refusal codes.
        if (!path.contains("login")) {
            // On failure, the message is the whole envelope's JSON.
            assertEquals(envelope.toString(), 100, envelope.get("code").getAsInt());
        }
        return envelope;
    }

    private static byte[] fetch(String url) throws IOException {
        return fetch(url, null);
    }

    /** GETs the URL, or POSTs the form when one is given. */
    private static byte[] fetch(String url, String form) throws IOException {
        // Without a form this is a plain GET; with one, setDoOutput makes the request a POST with
        // a URL-encoded body.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any HTTP error status makes getInputStream throw, so the test fails there.
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static File png(String name, int color) throws IOException {
        // A plain 40 by 40 image in one colour; PNG is lossless, so the quality argument of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
