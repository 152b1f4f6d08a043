/*
 * Singleton that answers the Rong IM kit's callbacks for users, groups, conversations, messages,
 * connection status and sending. afterInitCall registers it as the user, group and group-member
 * provider and as the conversation and location listener right after SDK init. connectSuccessCall
 * then adds the receive and status listeners and sets up the input bars once a connection
 * succeeds. User and group lookups return at once and fetch from the app's API in the background,
 * pushing results into the kit through refresh calls. Status changes may show a toast, and a kick
 * by another client posts a KickOfflineEvent.
 */
package cn.brarorix.client.user.toolwrap.imwrapper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.brarorix.client.user.api.HuntingApi;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.GroupInfo;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.event.KickOfflineEvent;
import cn.brarorix.client.user.ui.activities.OperateFriendListActivity;
import cn.brarorix.commonlib.utils.GsonUtil;
import cn.brarorix.commonlib.utils.LogUtils;
import cn.brarorix.commonlib.utils.rx.RxBus;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RongIMProvider implements RongIM.UserInfoProvider, RongIMClient.ConnectionStatusListener,
        RongIM.ConversationListBehaviorListener,RongIM.ConversationBehaviorListener,
        RongIM.OnReceiveUnreadCountChangedListener, RongIM.GroupInfoProvider, RongIM.GroupUserInfoProvider, RongIMClient.OnReceiveMessageListener, RongIM.LocationProvider, RongIM.OnSendMessageListener {

    private static volatile RongIMProvider sInstance;

    /**
     * Double-checked locking on the volatile field, so the init-time and connect-time
     * registrations act on one shared instance.
     */
    public static RongIMProvider newInstance() {
        if (sInstance == null) {
            synchronized (RongIMProvider.class) {
                if (sInstance == null) {
                    sInstance = new RongIMProvider();
                }
            }
        }
        return sInstance;
    }
    private RongIMProvider() {
    }

    /**
     * RongEngine calls this right after RongIM.init, in the main process only. The true flags ask
     * the kit to cache the info this provider supplies, including what later arrives through the
     * refresh calls.
     */
    public void afterInitCall() {
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this,true);
        RongIM.setConversationBehaviorListener(this);
        RongIM.setLocationProvider(this);
        RongIM.setConversationListBehaviorListener(this);
        RongIM.setGroupUserInfoProvider(this, true);
    }

    /**
     * RongEngine calls this from the connect success callback. The receive and connection-status
     * listeners are therefore absent until the first successful connect, and every later success
     * registers them again.
     */
    public void connectSuccessCall() {
        RongIM.setOnReceiveMessageListener(this);
        RongIM.setConnectionStatusListener(this);
        TextInputProvider textInputProvider = new TextInputProvider(RongContext.getInstance());
        RongIM.setPrimaryInputProvider(textInputProvider);
        // Two separate arrays with the same image and camera extensions. Private chats get the
        // first, and the second is shared by the discussion, group, customer-service and chatroom
        // types.
        InputProvider.ExtendProvider[] provider = {
                new ImageInputProvider(RongContext.getInstance()),//自带的图片
                new CameraInputProvider(RongContext.getInstance()),//自带的相机
        };
        InputProvider.ExtendProvider[] provider1 = {//群，客服
                new ImageInputProvider(RongContext.getInstance()),//自带的图片
                new CameraInputProvider(RongContext.getInstance()),//自带的相机
        };
        // Each reset call installs the given extension set for one conversation type. Conversation
        // types not listed here keep whatever they had.
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);//单聊
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.DISCUSSION, provider1);//讨论组
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.GROUP, provider1);//群组
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, provider1);//客服
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.CHATROOM, provider1);//聊天
    }

    @Override
    public boolean onReceived(Message message, int left) {
        // Serialises the whole message with Gson only to build the log line.
        String s = GsonUtil.toJsonString(message);
        LogUtils.w("onReceived:" + s);
        MessageContent content = message.getContent();
        // Only contact notifications are unpacked, into source, target, operation and message
        // text. Every other content type passes straight through.
        if (content instanceof ContactNotificationMessage) {
            ContactNotificationMessage cnm = (ContactNotificationMessage) content;
            String sourceUserId = cnm.getSourceUserId();
            String targetId = cnm.getTargetUserId();
            String operation = cnm.getOperation();
            String extra = cnm.getMessage();
            if (operation.equals("add") && message.getObjectName().equals("RC:ContactNtf")) {
                //有人添加了自己
            }
        }
        // Returns false for every message, whatever its content.
        return false;
    }


    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        // Always null, so no per-group member details are ever supplied.
        return null;
    }

    /**
     * Group built by the most recently completed lookup. It is written on the main thread and read
     * on the SDK's.
     */
    private volatile Group mTmpGroup = null;
    /**
     * Starts an async fetch and returns mTmpGroup at once when it is the group asked for, else null
     * until that fetch has finished. The fresh group reaches the SDK through refreshGroupInfoCache.
     */
    @Override
    public Group getGroupInfo(String groupId) {
        // Long.parseLong throws NumberFormatException on a non-numeric group id before any request
        // starts.
        RetrofitManager.newInstance().getApi().getGroupMembers(Long.parseLong(groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkDataCallback<GroupInfo>() {
                    @Override
                    protected void dealSuccess(GroupInfo data) {

                        String name = data.getName();
                        // A blank name becomes a fixed default label and a blank logo a fixed
                        // default avatar URI, so the Group never carries empty values.
                        if(TextUtils.isEmpty(name)){
                            name = "未命名";
                        }
                        Uri uri;
                        if(TextUtils.isEmpty(data.getLogo())){
                            uri = Uri.parse("http://avatar.example/");
                        }else{
                            uri = Uri.parse(data.getLogo());
                        }
                        // The numeric id is turned into text, for example 15 becomes "15", so it
                        // matches the string id the kit asked with.
                        Group group = new Group(data.getId()+"", name, uri);
                        // Refreshes the kit's cache first and then stores the group for the next
                        // synchronous call. Both steps run on the main thread because of
                        // observeOn.
                        RongIM.getInstance().refreshGroupInfoCache(group);
                        mTmpGroup = group;
                    }
                });
        // Reads the field once into a local, so the id check and the return see the same object
        // even if the callback replaces it meanwhile. A stored group for another id yields null.
        Group group = mTmpGroup;
        return group != null && groupId.equals(group.getId()) ? group : null;
    }

    private static final String TAG = RongIMProvider.class.getSimpleName();
    @Override
    public UserInfo getUserInfo(String userId) {

        LogUtils.w(TAG + " getUserInfo userId = " + userId);
        // A null or empty id skips every lookup, and the method still returns null.
        if(!TextUtils.isEmpty(userId)){
            String noPrefixUserId = userId;
            boolean isUser = false;
            // The prefix chooses the endpoint: user_ ids query the user API, while seller_ ids and
            // ids with neither prefix query the seller API. For example, "user_42" gives 42 and a
            // user lookup, while "77" gives 77 and a seller lookup. Note that replace strips every
            // occurrence of the prefix, not only a leading one.
            if(userId.contains("user_")){
                noPrefixUserId = userId.replace("user_","");
                isUser = true;
            }else if(userId.contains("seller_")){
                noPrefixUserId = userId.replace("seller_","");
                isUser = false;
            }
            HuntingApi huntingApi = RetrofitManager.newInstance().getApi();
            // Throws NumberFormatException if what remains after stripping is not a long, such as
            // "abc".
            long id = Long.parseLong(noPrefixUserId);
            if(isUser){
                // The response is handled in doOnNext, and subscribeOn runs both the request and
                // the cache refresh on an io thread, not the main thread.
                huntingApi.getUserInfo(id).doOnNext(new Action1<BaseResponseWrapper<UserBean>>() {
                    @Override
                    public void call(BaseResponseWrapper<UserBean> userBeanWrapper) {
                        // Only a SUCCESS_CODE response refreshes the cache. Any other code is
                        // dropped without a log line.
                        if(userBeanWrapper.getCode() == ServerProtocolCode.SUCCESS_CODE){
                            UserBean user = userBeanWrapper.getData();
                            String name = user.getName();
                            // Falls back to the phone number when the name is empty, and the
                            // avatar falls back to a fixed default URI.
                            if(TextUtils.isEmpty(name)){
                                name = user.getPhone();
                            }
                            String avater = user.getAvatar();
                            Uri uri;
                            if(TextUtils.isEmpty(avater)){
                                uri = Uri.parse("http://avatar.example/");
                            }else{
                                uri = Uri.parse(avater);
                            }
                            // Adds the prefix back, so the cache key matches the id the kit asked
                            // for: 42 becomes "user_42".
                            UserInfo rongUserInfo = new UserInfo("user_" + user.getId(), name, uri);
                            RongIM.getInstance().refreshUserInfoCache(rongUserInfo);
                        }
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            }else{
                // Seller branch that mirrors the user branch, using the seller endpoint and a
                // seller_ cache key.
                huntingApi.getSellerInfo(id).doOnNext(new Action1<BaseResponseWrapper<Merchant>>() {
                    @Override
                    public void call(BaseResponseWrapper<Merchant> merchatWrapper) {
                        if(merchatWrapper.getCode() == ServerProtocolCode.SUCCESS_CODE){
                            Merchant seller = merchatWrapper.getData();
                            String name = seller.getName();
                            if(TextUtils.isEmpty(name)){
                                name = seller.getPhone();
                            }
                            String avater = seller.getAvatar();
                            Uri uri;
                            if(TextUtils.isEmpty(avater)){
                                uri = Uri.parse("http://avatar.example/");
                            }else{
                                uri = Uri.parse(avater);
                            }
                            // Rebuilds the prefixed id, so 77 becomes "seller_77", which matches
                            // the kit's key for seller ids even when the request came without a
                            // prefix.
                            UserInfo rongUserInfo = new UserInfo("seller_" + seller.getId(), name, uri);
                            RongIM.getInstance().refreshUserInfoCache(rongUserInfo);
                        }
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            }

        }

        // Always null. Info reaches the kit only through refreshUserInfoCache once a request
        // completes.
        return null;
    }

    @Override
    public void onMessageIncreased(int count) {
        // Only logs the new unread total and updates no badge or state.
        LogUtils.w("未读消息数目是：" + count);
    }


    /**
     * This callback and the following portrait, message and link callbacks all return false, so
     * none of them reports the event as handled.
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }


    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String userId) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String userId) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        //如果是添加好友，则跳转
        MessageContent messageContent = uiConversation.getMessageContent();
        boolean isClicked = false;
        // Only a conversation whose content is a contact notification opens the friend list on its
        // waiting tab and reports the click as handled. Any other conversation returns false.
        if(messageContent instanceof ContactNotificationMessage){
            Intent toIntent = new Intent(context, OperateFriendListActivity.class);
            toIntent.putExtra("type",OperateFriendListActivity.FriendStatus.waiting);
            context.startActivity(toIntent);
            isClicked = true;
        }
        return isClicked;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Only NETWORK_UNAVAILABLE and KICKED_OFFLINE_BY_OTHER_CLIENT reach the user. CONNECTED
        // and DISCONNECTED are only logged, CONNECTING does nothing, and any other status matches
        // no case.
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                LogUtils.w("融云连接成功");
                break;
            case DISCONNECTED://断开连接。
                LogUtils.w("断开连接");
                break;
            case CONNECTING://连接中。
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                LogUtils.w("网络不可用");
                PromptManager.getInstance().showToast("网络似乎断开了，请检查");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户帐户在其他设备登录，本机会被踢掉线
                PromptManager.getInstance().showToast("检测当其他设备正在登陆本账号");
                // The event carries only the fixed type 0, so its class alone signals the kick.
                RxBus.getInstance().send(new KickOfflineEvent(0));
                break;
        }
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
    }

    //消息发送前回调
    @Override
    public Message onSend(Message message) {
        return null;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Returns false after every sent message, whatever the error code.
        return false;
    }
}
