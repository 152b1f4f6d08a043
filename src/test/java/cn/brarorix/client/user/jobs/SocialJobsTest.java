/*
 * Drives the logged-in app under Robolectric through a Device helper that taps, types, holds and
 * swipes views by id or text, and reads back toasts and a text dump of the screen. The tests cover
 * the message centre, friend search and requests, the friend list, chats, IM groups and system
 * messages. The other side, a seller or a second user, is played by the test itself. It calls the
 * app's own HuntingApi synchronously with toBlocking().first(), or it makes Session.server admin
 * calls that must answer code 100. Every test starts from Session.loggedIn(), because me() and
 * userId() read the logged-in user from SharePrefrenceHelper. Most tests then check both the
 * phone's screen and what the server reports through friends(status).
 */
package cn.brarorix.client.user.jobs;

import android.widget.ListView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.Session;
import cn.brarorix.client.user.api.HuntingApi;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.bean.request.AgreenOrRefuseRequest;
import cn.brarorix.client.user.bean.request.OperateFriendRequest;
import cn.brarorix.client.user.bean.response.FriendResponse;
import cn.brarorix.client.user.db.DBManager;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.activities.MainMenuActivity;
import cn.brarorix.client.user.ui.activities.MyMessageListActivity;
import cn.brarorix.client.user.ui.activities.OperateFriendListActivity;
import cn.brarorix.device.Device;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 12, J38-J45: the message centre, friends and friend requests, chat, IM groups, system messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialJobsTest {

    @Test
    public void j38MessageCentreShowsGroupsAndConversations() {
        // The message centre's first group row is the fixed system-messages group, and the
        // create-group button shows only while the user has no IM group of their own (j44 sees it
        // disappear).
        Device d = Session.loggedIn().tap("iv_sys_msg");
        assertEquals("系统消息", text(d, "tv_group_name"));
        assertNotNull(d.view("btn_create_group"));
        // On the messages tab the conversation list fragment is shown with the add-friends icon,
        // and there is no back button because it is a tab, not a pushed screen.
        d.tapText("消息");
        assertTrue(d.screen().contains("-- ConversationListFragment"));
        assertNotNull(d.view("iv_add_friends"));
        assertNull(d.view("ib_back"));
    }

    @Test
    public void j39FindPeopleAndSendAFriendRequest() throws Exception {
        // The search runs from the typed text with no submit tap, and waitMs(1000) lets its answer
        // arrive before the result row is read.
        Device d = Session.loggedIn().tap("iv_sys_msg").tapText("消息").tap("iv_add_friends")
                .type("et_input", "13800000002").waitMs(1000);
        assertEquals("李女士", text(d, "tv_username"));
        d.tap("tv_add_friend", 0);
        assertTrue(d.toasts().contains("添加好友请求已经发送"));
        // After a request is sent, the row's add button is disabled so the same person cannot be
        // asked twice from this list.
        assertFalse(d.view("tv_add_friend").isEnabled());
        // the request waits on the server: the seller can accept it
        admin("friend", "{\"seller\":2,\"user\":" + me() + ",\"status\":\"success\"}");
        assertEquals("李女士", friends("success").get(0).getToSeller().getName());
    }

    @Test
    public void j40MyFriends() throws Exception {
        // befriendSeller1 finishes the friendship on the server before any friend screen opens, so
        // the list loads with seller 1 on first display.
        Device d = befriendSeller1().tap("iv_sys_msg").tap("iv_friends");
        assertEquals("王经理", text(d, "tv_username"));
    }

    @Test
    public void j41ChatWithAFriend() throws Exception {
        Device d = befriendSeller1().tap("iv_sys_msg").tap("iv_friends").tap("lv_listview", 0);
        assertEquals(ConversationActivity.class, d.top().getClass());
        // The screen dump shows the IM conversation's title as the friend's name and its summary
        // as type PRIVATE with target "seller_1", so sellers are addressed in IM as "seller_" plus
        // their id.
        assertTrue(d.screen().contains("title \"王经理\"\n  summary \"PRIVATE seller_1\""));
    }

    @Test
    public void j42DeleteAFriend() throws Exception {
        // A long press (hold) rather than a tap asks to delete, and confirming removes the friend
        // on the server as well as from the list.
        Device d = befriendSeller1().tap("iv_sys_msg").tap("iv_friends").hold("lv_listview", 0);
        assertTrue(d.screen().contains("message \"确定要删除好友王经理吗？\""));
        d.tapText("确定");
        assertEquals("暂无数据", text(d, "tv_layer_msg"));
        assertTrue(friends("success").isEmpty());
    }

    @Test
    public void j43AcceptOrRefuseFriendRequests() throws Exception {
        Device d = Session.loggedIn();
        // The new phone must be unique, because userId() looks the account up by searching that
        // number and takes the first hit.
        String phone = Session.register(Session.newPhone());
        long other = userId(phone);
        // another user asks through the server, and so does seller 3 (the seller side's call)
        OperateFriendRequest request = new OperateFriendRequest();
        request.setToUser(me());
        // The first argument of addFriend is the asker, so here the other user asks me, the
        // reverse of befriendSeller1.
        api().addFriend(other, request).toBlocking().first();
        // Leaving out "status" leaves seller 3's request pending, so it shows up for me to answer.
        admin("friend", "{\"seller\":3,\"user\":" + me() + "}");

        // both requests reach the phone through the IM cloud, each a conversation of its asker
        d.tap("iv_sys_msg").tapText("消息");
        // Seller 3's conversation shows its name, while the new user has no name yet and is found
        // by phone number on the next line.
        assertTrue(d.screen().contains("text1 \"陈先生\""));
        d.tapText(phone);
        assertEquals(OperateFriendListActivity.class, d.top().getClass());
        // The unnamed new user is row 0, so accepting row 0 moves seller 3's request up to row 0,
        // and refusing that empties the list.
        assertEquals("未设置用户名", text(d, "tv_username"));
        d.tap("tv_agreen_add", 0);
        assertEquals("陈先生", text(d, "tv_username"));
        d.tap("tv_refuse_add", 0);
        assertEquals("暂无数据", text(d, "tv_layer_msg"));
        // The accepted request is filed under "success" with the user as toUser, and the refused
        // one under "failed" with the seller as toSeller.
        assertEquals(other, friends("success").get(0).getToUser().getId());
        assertEquals("陈先生", friends("failed").get(0).getToSeller().getName());
    }

    @Test
    public void j44ImGroupsListCreateAndName() {
        Device d = Session.loggedIn().tap("iv_sys_msg").tap("btn_create_group")
                .type("et_group_name", "周末兼职群").tapText("确定");
        // Row 1 holds the new group because row 0 is always the system-messages group.
        assertTrue(d.screen().contains("[1] tv_group_name \"周末兼职群\""));
        assertNull(d.view("btn_create_group"));
        d.tap("lv_listview", 1);
        // Only the GROUP type is checked in the summary, since the group's id is made by the
        // server.
        assertTrue(d.screen().contains("title \"周末兼职群\"\n  summary \"GROUP "));
        // the conversation list names the group through the app's group info provider
        d.back().tapText("消息");
        assertTrue(d.screen().contains("text1 \"周末兼职群\""));
    }

    @Test
    public void j45SystemMessages() throws Exception {
        Device d = Session.loggedIn();
        admin("message", "{\"user\":" + me() + ",\"content\":\"平台维护通知\"}");
        d.tap("tab_mine").tap("civ_my_msg");
        assertEquals(MyMessageListActivity.class, d.top().getClass());
        assertEquals("平台维护通知", text(d, "tv_msg_content"));
        d.back().tap("tab_jz").tap("iv_sys_msg").tap("rl_system_msg");
        assertEquals("平台维护通知", text(d, "tv_msg_content"));
    }

    /** Adding yourself is refused on the phone; a second request to a friend meets the server's 106. */
    @Test
    public void friendRequestRefusals() throws Exception {
        // Searching one's own account is refused on the phone before any request, so the add
        // button stays enabled.
        Device d = befriendSeller1().tap("iv_sys_msg").tapText("消息").tap("iv_add_friends")
                .type("et_input", SharePrefrenceHelper.newInstance().getAccount()).waitMs(1000)
                .tap("tv_add_friend", 0);
        assertTrue(d.toasts().contains("自己不能添加自己为好友"));
        assertTrue(d.view("tv_add_friend").isEnabled());
        // The second refusal comes from the server after seller 1 was befriended in setup, and it
        // still disables the button even though no sent toast appears.
        d.type("et_input", "13800000001").waitMs(1000).tap("tv_add_friend", 0);
        assertTrue(d.toasts().contains("该用户已经是您的好友了"));
        assertFalse(d.toasts().contains("添加好友请求已经发送"));
        assertFalse(d.view("tv_add_friend").isEnabled());
    }

    /** A failed search ends only its own request: the next text is searched. */
    @Test
    public void searchGoesOnAfterAFailedSearch() {
        // a slash splits the server's search path: it answers 404
        Device d = Session.loggedIn().tap("iv_sys_msg").tapText("消息").tap("iv_add_friends")
                .type("et_input", "李/女").waitMs(1000);
        // The 404 shows as a toast, and the next line checks that the search still reacts to new
        // text afterwards.
        assertTrue(d.toasts().contains("请求的资源不存在"));
        d.type("et_input", "13800000003").waitMs(1000);
        assertEquals("陈先生", text(d, "tv_username"));
    }

    /** A used add button stays with its user: the row view that a swipe brings in for another user can add. */
    @Test
    public void searchRowsKeepEachUsersAddButton() throws Exception {
        Device d = Session.loggedIn();
        // Twelve users sharing one name prefix give a single search more rows than fit on the
        // screen, which forces row views to be recycled on scroll.
        for (int i = 0; i < 12; i++) {
            // A PUT to api/user/{id} renames each new account so the shared-prefix search finds
            // them all.
            Session.server("PUT", "api/user/" + userId(Session.register(Session.newPhone())), "{\"name\":\"翻页求职" + i + "\"}");
        }
        d.tap("iv_sys_msg").tapText("消息").tap("iv_add_friends").type("et_input", "翻页求职").waitMs(1000)
                .tap("tv_add_friend", 0).swipe("lv_listview", true);
        ListView list = (ListView) d.view("lv_listview");
        // A first visible position above 0 proves the scroll happened, so the loop below checks
        // recycled views rather than the original rows.
        assertTrue(list.getFirstVisiblePosition() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(list.getChildAt(i).findViewById(R.id.tv_add_friend).isEnabled());
        }
    }

    /**
     * A closed friend list no longer hears the IM connection: logging in again shows no
     * "目标用户为空"; the login's friend sync keeps a user friend under its user IM id.
     */
    @Test
    public void reloginAfterTheFriendListClosedAndUserFriendSync() throws Exception {
        Device d = Session.loggedIn();
        String account = SharePrefrenceHelper.newInstance().getAccount();
        long other = userId(Session.register(Session.newPhone()));
        OperateFriendRequest request = new OperateFriendRequest();
        request.setToUser(me());
        api().addFriend(other, request).toBlocking().first();
        // Accepting through operateFriend with status "success" makes a user-to-user friendship,
        // unlike the seller friendships that the admin calls make.
        AgreenOrRefuseRequest accept = new AgreenOrRefuseRequest();
        accept.setToUser(other);
        accept.setStatus("success");
        api().operateFriend(me(), accept).toBlocking().first();

        // The friend list is opened and closed so that it is no longer on screen when the IM
        // status changes.
        d.tap("iv_sys_msg").tap("iv_friends").back().back();
        // The kick-offline status sends the app to its login screen, where the next line types the
        // account and password again.
        RongIM.changeConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        d.waitMs(1000).type("et_phone", account).type("et_pwd", Session.PASSWORD).tap("btn_login");
        assertEquals(MainMenuActivity.class, d.top().getClass());
        assertFalse(d.toasts().contains("目标用户为空"));
        // The friend sync stores user friends in the local IMUserInfo table under "user_" plus
        // their id, matching the "seller_" form used for sellers.
        assertNotNull(DBManager.getInstance().getDaoSession().getIMUserInfoDao().load("user_" + other));
    }

    // ---- the other side: the seller side's calls, another user ----

    private Device befriendSeller1() throws Exception {
        Device d = Session.loggedIn();
        OperateFriendRequest request = new OperateFriendRequest();
        request.setToSeller(1);
        api().addFriend(me(), request).toBlocking().first();
        // The admin call with status "success" plays seller 1 accepting the request that me() just
        // sent.
        admin("friend", "{\"seller\":1,\"user\":" + me() + ",\"status\":\"success\"}");
        return d;
    }

    private static void admin(String call, String json) throws Exception {
        // Requiring code 100 makes a failed setup call stop the test at the step that caused it.
        assertEquals(100, Session.server("POST", "admin/" + call, json).get("code").getAsInt());
    }

    private static HuntingApi api() {
        return RetrofitManager.newInstance().getApi();
    }

    private static long me() {
        return SharePrefrenceHelper.newInstance().getUserId();
    }

    private static long userId(String phone) {
        // The search runs as the logged-in user and takes the first match, so an unknown phone
        // fails with an index error.
        return api().searchUserByKey(me(), phone).toBlocking().first().getData().get(0).getId();
    }

    private static List<FriendResponse> friends(String status) {
        // Only page 1 with 10 entries is read, and the outer getData() unwraps the response while
        // the inner one unwraps the page.
        return api().getUserFriends(me(), status, 1, 10).toBlocking().first().getData().getData();
    }

    private static String text(Device d, String id) {
        return ((TextView) d.view(id)).getText().toString();
    }
}
