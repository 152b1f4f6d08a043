/*
 * Drives the part-time job screens on a logged-in Device and checks them against StubServer's
 * state. It covers job detail, sign-up and cancel, dialing, sharing, admitted users and friend
 * requests, reports, the employer's company page with its ratings, jobs and comments, and rating a
 * paid job. The helpers at the bottom play the other side: they register another user, move a
 * sign-up to passed and paid, post a rating, and read server data through call, which requires
 * code 100. Server-side values such as join are read back after UI actions to confirm that the app
 * sent them.
 */
package cn.brarorix.client.user.jobs;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.brarorix.client.user.Session;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.activities.CommentActionActivity;
import cn.brarorix.client.user.ui.activities.CommentListActivity;
import cn.brarorix.client.user.ui.activities.DetailJobInfoActivity;
import cn.brarorix.client.user.ui.activities.HasAdmissonListActivity;
import cn.brarorix.client.user.ui.activities.JobsCompanyInfoActivity;
import cn.brarorix.client.user.ui.activities.MyParttimeJobAndInterviewActivity;
import cn.brarorix.client.user.ui.activities.ReportActivity;
import cn.brarorix.device.Device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 10, J13-J21 and J26: a job's detail, sign-up, calling and sharing, the admitted people,
 * reports, the employer's company page, its jobs and comments, and rating a finished job. Jobs 1
 * (朝阳大悦城餐厅服务员) and 2 belong to seller 1 (王经理, 北京优选餐饮管理有限公司), job 101 to seller 7.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobDetailJobsTest {
    /**
     * The title of job 1, which is the text tapped in the home list to open its detail.
     */
    private static final String JOB1 = "朝阳大悦城餐厅服务员";

    @Test
    public void j13JobDetailFromAListRowAndFromTheCompanysJobs() {
        Device d = Session.loggedIn().tapText(JOB1);
        assertEquals(JobsCompanyInfoActivity.class, d.top().getClass());
        assertEquals("20-25元/小时", text(d, "tv_salary"));
        assertEquals("2025.07.01-2025.12.31", text(d, "tv_work_date"));
        assertEquals("餐饮服务", text(d, "tv_job_type"));
        // screen() lists views as an id followed by quoted text, so a quoted benefit tag is found
        // this way.
        assertTrue(d.screen().contains("\"包工作餐\""));
        assertEquals("报名参加", text(d, "job_interaction"));
        // Row 0 of the company's full-time list opens that job in DetailJobInfoActivity.
        d.tapText("公司信息").tapText("发布过的全职岗位").tap("recyclerview", 0);
        assertEquals(DetailJobInfoActivity.class, d.top().getClass());
        assertEquals("餐饮集团客服专员", text(d, "tv_job_title"));
        assertEquals("6000-8000元/月", text(d, "tv_salary"));
    }

    @Test
    public void j14SignUpAndCancel() throws IOException {
        Device d = Session.loggedIn().tapText(JOB1).tap("job_interaction");
        assertTrue(d.toasts().contains("参加报名成功"));
        assertEquals("取消报名", text(d, "job_interaction"));
        // join on the server's job record is 1 while the user is signed up and returns to 0 after
        // the cancel.
        assertEquals(1, detail(1).get("join").getAsInt());
        d.tap("job_interaction");
        assertTrue(d.toasts().contains("取消报名成功"));
        assertEquals("报名参加", text(d, "job_interaction"));
        assertEquals(0, detail(1).get("join").getAsInt());
    }

    @Test
    public void j15CallTheEmployer() {
        Device d = Session.loggedIn().tapText(JOB1).tap("tv_call");
        // The dial intent is the last one the device sent.
        Intent dial = d.sentOut().get(d.sentOut().size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void j16Share() {
        Device d = Session.loggedIn().tapText(JOB1).tap("tv_share").tapText("微信好友");
        assertTrue(d.toasts().contains("分享微信完成"));
    }

    @Test
    public void j17WhoWasAdmittedAndAFriendRequest() throws IOException {
        Device d = Session.loggedIn();
        // A second user, who is admitted to job 101 by the next two calls.
        long other = register();
        // The sign-up is posted as that user, and then the seller side marks it passed, which
        // gives the "1人" count.
        call("POST", "api/user/" + other + "/partimejob/101/waited", "{}");
        call("POST", "admin/signup", "{\"user\":" + other + ",\"job\":101,\"status\":\"passed\"}");
        d.tapText("国贸商场新品促销");
        assertEquals("1人", text(d, "tv_has_admission_count"));
        d.tap("rl_has_admission");
        assertEquals(HasAdmissonListActivity.class, d.top().getClass());
        // Row 0 is the other user; after the request is sent, its add button is gone.
        d.tap("tv_add_friend", 0);
        assertTrue(d.toasts().contains("请求已发送，请等待对方回应"));
        assertNull(d.view("tv_add_friend"));
        // The request shows in the other user's waiting list, which names this phone's saved
        // account.
        assertTrue(call("GET", "api/user/" + other + "/friends/waiting", null).toString()
                .contains(SharePrefrenceHelper.newInstance().getAccount()));
    }

    @Test
    public void j18ReportAJob() {
        // The report text is typed, then tv_right submits it, and the app returns to the job
        // detail.
        Device d = Session.loggedIn().tapText(JOB1).tap("iv_report").type("et_input", "工资与描述不符").tap("tv_right");
        assertTrue(d.toasts().contains("您已经成功提交，请等待我们审核"));
        assertEquals(JobsCompanyInfoActivity.class, d.top().getClass());
    }

    @Test
    public void j19TheEmployersCompanyPageWithItsRatings() throws IOException {
        // A rating from another user gives seller 1 non-zero scores before the page is opened.
        rateSeller1(register(), "老板很好");
        JsonObject company = call("GET", "api/seller/1/company/1", null);
        Device d = Session.loggedIn().tapText(JOB1).tapText("公司信息");
        assertEquals("北京优选餐饮管理有限公司", text(d, "tv_company_name"));
        assertEquals("连锁餐饮企业，在京经营二十余家门店。", text(d, "tv_summary"));
        // The total score is the mean of the four scores, shown to one decimal; for example, 4, 5,
        // 3 and 4 give 4.0 and "4.0分".
        float salary = company.get("salary").getAsFloat(), mean = (salary + company.get("environment").getAsFloat()
                + company.get("workload").getAsFloat() + company.get("atmpsphere").getAsFloat()) / 4;
        assertTrue(mean > 0);
        assertEquals(String.format("%.1f分", mean), text(d, "tv_total_score"));
        // The salary stars show the server's salary score to within 0.01.
        assertEquals(salary, ((RatingBar) d.view("rb_salary")).getRating(), 0.01f);
    }

    @Test
    public void j20ItsPublishedJobs() {
        Device d = Session.loggedIn().tapText(JOB1).tapText("公司信息");
        // The company page lists its part-time jobs by title, and the full-time tab then shows a
        // full-time job.
        assertTrue(d.screen().contains("tv_job_title \"中关村地铁站传单派发\""));
        assertTrue(d.screen().contains("tv_job_title \"" + JOB1 + "\""));
        d.tapText("发布过的全职岗位");
        assertEquals("餐饮集团客服专员", text(d, "tv_job_title"));
        assertTrue(d.screen().contains("tv_salary \"薪资待遇：6000-8000元/月\""));
    }

    @Test
    public void j21ItsComments() throws IOException {
        // Another user's paid and rated job supplies the comment text to look for.
        rateSeller1(register(), "准时结算工资");
        Device d = Session.loggedIn().tapText(JOB1).tapText("公司信息").tap("ll_go_comment");
        assertEquals(CommentListActivity.class, d.top().getClass());
        assertTrue(d.screen().contains("tv_comment \"准时结算工资\""));
    }

    @Test
    public void j26RateAFinishedJob() throws IOException {
        Device d = Session.loggedIn();
        // This user's sign-up on job 2 is moved to paid, so it shows under awaiting comment.
        pay(me(), 2);
        d.tap("tab_mine").tap("tv_await_comment").tap("btn_action", 0);
        assertEquals(CommentActionActivity.class, d.top().getClass());
        // a finger on the middle of the salary stars, then the text
        d.swipe("rb_salary", true).type("et_input_comment", "结算及时，环境不错").tap("btn_commit");
        assertTrue(d.toasts().contains("感谢您的评价"));
        assertEquals(MyParttimeJobAndInterviewActivity.class, d.top().getClass());
        JsonObject mine = null;
        // Up to 100 of seller 1's comments are searched for the one whose user id is this user's.
        for (JsonElement c : call("GET", "api/seller/1/comment?page=1&pageSize=100", null).getAsJsonArray("data")) {
            if (c.getAsJsonObject().getAsJsonObject("user").get("id").getAsLong() == me()) mine = c.getAsJsonObject();
        }
        assertEquals("结算及时，环境不错", mine.get("summary").getAsString());
        // The swipe on the salary stars produced a non-zero salary score.
        assertTrue(mine.get("salary").getAsFloat() > 0);
    }

    /** A report and a rating with empty text are refused on the phone; nothing reaches the server. */
    @Test
    public void emptyReportAndRatingAreRefused() throws IOException {
        Device d = Session.loggedIn().tapText(JOB1).tap("iv_report").tap("tv_right");
        assertTrue(d.toasts().contains("请输入举报内容"));
        assertEquals(ReportActivity.class, d.top().getClass());
        pay(me(), 2);
        // Two backs leave the report and job detail screens for the tabs; a comment of only spaces
        // counts as empty.
        d.back().back().tap("tab_mine").tap("tv_await_comment").tap("btn_action", 0)
                .type("et_input_comment", "   ").tap("btn_commit");
        assertTrue(d.toasts().contains("总得说点什么吧"));
        assertEquals(CommentActionActivity.class, d.top().getClass());
        // The job is still the single paid job, so the empty rating did not move it on.
        assertEquals(1, call("GET", "api/user/" + me() + "/partimejob/status/paid?page=1&pageSize=10", null)
                .get("dataCount").getAsInt());
    }

    /** The server's 101 (already signed up, e.g. from another screen) leaves the button offering a cancel that works. */
    @Test
    public void signUpMeetingCode101ShowsSignedUpAndCancels() throws IOException {
        Device d = Session.loggedIn().tapText(JOB1);
        // The sign-up is made behind the app's back, so the button still offers sign-up and the
        // tap meets the server's 101.
        call("POST", "api/user/" + me() + "/partimejob/1/waited", "{}");
        d.tap("job_interaction");
        assertTrue(d.toasts().contains("您已经报名过该职位"));
        assertEquals("取消报名", text(d, "job_interaction"));
        d.tap("job_interaction");
        assertTrue(d.toasts().contains("取消报名成功"));
        assertEquals("报名参加", text(d, "job_interaction"));
        // The cancel after the 101 really removes the sign-up on the server.
        assertEquals(0, detail(1).get("join").getAsInt());
    }

    /** A company with no full-time jobs and no comments says so (seller 7, 国贸商场新品促销). */
    @Test
    public void emptyCompanyListsSaySo() {
        Device d = Session.loggedIn().tapText("国贸商场新品促销").tapText("公司信息").tapText("发布过的全职岗位");
        assertTrue(d.screen().contains("该公司暂未发布任何全职信息"));
        d.tap("ll_go_comment");
        assertEquals("暂无数据", text(d, "tv_layer_msg"));
        assertNull(d.view("tv_comment"));
    }

    // ---- the other side: another user, the seller side's calls ----

    /** Registers another user; answers its id. */
    private static long register() throws IOException {
        String phone = Session.register(Session.newPhone());
        // Looks the phone up through the current user's search and takes the first match's id; the
        // current user id comes from the app's saved preferences.
        return call("GET", "api/user/" + me() + "/search/" + phone, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsLong();
    }

    /** The seller admits the user to the part-time job and pays it. */
    private static void pay(long user, int job) throws IOException {
        call("POST", "api/user/" + user + "/partimejob/" + job + "/waited", "{}");
        // A shared prefix; the three calls take the sign-up through waited, passed and paid, and
        // the last call carries the seller's scores of the worker.
        String signUp = "{\"user\":" + user + ",\"job\":" + job + ",\"status\":";
        call("POST", "admin/signup", signUp + "\"passed\"}");
        call("POST", "admin/signup", signUp + "\"paid\",\"attitude\":5,\"efficiency\":4,\"quality\":3}");
    }

    /** The user works job 2 of seller 1, is paid, and rates it. */
    private static void rateSeller1(long user, String summary) throws IOException {
        pay(user, 2);
        // summary is spliced into the JSON as it is, so it must contain no double quote or
        // backslash.
        call("POST", "api/user/" + user + "/partimejob/2/appraised", "{\"summary\":\"" + summary
                + "\",\"salary\":4,\"environment\":5,\"workload\":3,\"atmpsphere\":4}");
    }

    private static JsonObject detail(int job) throws IOException {
        return call("GET", "api/user/" + me() + "/partimejob/" + job, null);
    }

    private static long me() {
        // The user id that the app saved at login.
        return SharePrefrenceHelper.newInstance().getUserId();
    }

    private static String text(Device d, String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    /** A call to the server stand-in (the app's API or the seller side's); answers the envelope's data (100 required). */
    private static JsonObject call(String method, String path, String json) throws IOException {
        JsonObject envelope = Session.server(method, path, json);
        // The whole envelope is the failure message, so a refusal shows what the server answered.
        assertEquals(envelope.toString(), 100, envelope.get("code").getAsInt());
        JsonElement data = envelope.get("data");
        // Missing or null data becomes an empty object, so callers always get a JsonObject.
        if (data == null || data.isJsonNull()) return new JsonObject();
        if (data.isJsonArray()) {
            // A list is wrapped under "data"; for example, the comment list is read with
            // getAsJsonArray("data").
            JsonObject wrapped = new JsonObject();
            wrapped.add("data", data);
            return wrapped;
        }
        return data.getAsJsonObject();
    }
}
