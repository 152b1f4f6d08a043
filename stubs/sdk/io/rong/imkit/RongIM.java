/*
 * Stand-in for Rong Cloud IMKit 2.x's RongIM: the IM kit's entry point. There is no IM cloud.
 * connect accepts a token as the server stand-in issues it ("<im user id>|<secret>") and answers
 * with the user id; the providers and listeners the app sets are kept and called where the kit
 * calls them (user and group names for the chat screens, conversation clicks, received messages,
 * connection status); a chat opens ConversationActivity, a plain screen naming the conversation,
 * and ConversationListFragment lists the conversations. deliver and changeConnectionStatus
 * (stand-in only) play what the cloud would send to this phone.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIM {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static RongIM sInstance;
    private static String sLastToken;
    /** The IM user id of the open connection, or null. */
    private static volatile String sUserId;

    private static UserInfoProvider sUserInfoProvider;
    private static GroupInfoProvider sGroupInfoProvider;
    private static GroupUserInfoProvider sGroupUserInfoProvider;
    private static ConversationBehaviorListener sConversationBehaviorListener;
    private static ConversationListBehaviorListener sConversationListBehaviorListener;
    private static LocationProvider sLocationProvider;
    private static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;
    private static RongIMClient.ConnectionStatusListener sConnectionStatusListener;
    private static InputProvider.MainInputProvider sPrimaryInputProvider;
    private static final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> sExtendProviders =
            new HashMap<>();

    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();
    /** Keyed by type and target id, the latest conversation last. */
    private final LinkedHashMap<String, UIConversation> mConversations = new LinkedHashMap<>();
    private final List<Runnable> mWatchers = new ArrayList<>();
    /** Ids asked of a provider and not answered yet; not asked again until a screen opens. */
    private final Set<String> mAsked = new HashSet<>();

    private RongIM() {
    }

    public static synchronized void init(Context context) {
        RongContext.init(context);
        if (sInstance == null) {
            sInstance = new RongIM();
        }
    }

    /** Null before init. */
    public static RongIM getInstance() {
        return sInstance;
    }

    /**
     * Answers on the main thread: onSuccess with the user id before '|', onTokenIncorrect for a
     * token without one. An empty token reuses the last one given.
     */
    public static synchronized RongIM connect(String token, final RongIMClient.ConnectCallback callback) {
        if (!TextUtils.isEmpty(token)) {
            sLastToken = token;
        }
        final String used = sLastToken;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                int bar = used == null ? -1 : used.indexOf('|');
                if (sInstance == null) {
                    callback.onError(RongIMClient.ErrorCode.RC_CONN_NOT_INIT);
                } else if (bar <= 0) {
                    sUserId = null;
                    callback.onTokenIncorrect();
                } else {
                    sUserId = used.substring(0, bar);
                    callback.onSuccess(sUserId);
                    changeConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
            }
        });
        return sInstance;
    }

    /**
     * Stand-in only: the connection changes as the cloud reports it (e.g. KICKED_OFFLINE_BY_OTHER_CLIENT
     * when the account logs in elsewhere); the app's listener hears it on the main thread. Any
     * status but CONNECTED and CONNECTING ends the connection.
     */
    public static void changeConnectionStatus(final RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (status != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                        && status != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
                    sUserId = null;
                }
                if (sConnectionStatusListener != null) {
                    sConnectionStatusListener.onChanged(status);
                }
            }
        });
    }

    /**
     * Stand-in only: the cloud delivers a message to the IM user toUserId. It arrives, on the main
     * thread, when this phone is connected as that user: its conversation comes to the top of the
     * list and the app's receive listener gets it. Returns whether it arrived.
     */
    public static boolean deliver(String toUserId, final Message message) {
        final RongIM im = sInstance;
        if (im == null || sUserId == null || !sUserId.equals(toUserId)) {
            return false;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                im.addConversation(message.getConversationType(), message.getTargetId(), message);
                if (sReceiveMessageListener != null) {
                    sReceiveMessageListener.onReceived(message, 0);
                }
            }
        });
        return true;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        sGroupInfoProvider = provider;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        sGroupUserInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sConversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        sConversationListBehaviorListener = listener;
    }

    /** Stand-in only: for ConversationListFragment. */
    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return sConversationListBehaviorListener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        sLocationProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    public static void setPrimaryInputProvider(InputProvider.MainInputProvider provider) {
        sPrimaryInputProvider = provider;
    }

    public static void resetInputExtensionProvider(Conversation.ConversationType type,
                                                   InputProvider.ExtendProvider[] providers) {
        sExtendProviders.put(type, providers);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            mUsers.put(userInfo.getUserId(), userInfo);
            mAsked.remove(userInfo.getUserId());
        }
        notifyWatchers();
    }

    public void refreshGroupInfoCache(Group group) {
        synchronized (this) {
            mGroups.put(group.getId(), group);
            mAsked.remove(group.getId());
        }
        notifyWatchers();
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        addConversation(type, targetId, null);
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra(ConversationActivity.EXTRA_TYPE, type.name())
                .putExtra(ConversationActivity.EXTRA_TARGET_ID, targetId)
                .putExtra(ConversationActivity.EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Stand-in only: the conversations, the latest first. */
    public synchronized List<UIConversation> getConversationList() {
        List<UIConversation> list = new ArrayList<>(mConversations.values());
        Collections.reverse(list);
        return list;
    }

    /**
     * Stand-in only: the cached name of a user (private chats) or group, asking the app's provider
     * when none is cached; null until the provider has answered.
     */
    public String getConversationName(Conversation.ConversationType type, String targetId) {
        boolean group = type == Conversation.ConversationType.GROUP;
        boolean ask;
        synchronized (this) {
            ask = !(group ? mGroups : mUsers).containsKey(targetId) && mAsked.add(targetId);
        }
        if (ask && group && sGroupInfoProvider != null) {
            Group answer = sGroupInfoProvider.getGroupInfo(targetId);
            if (answer != null) {
                refreshGroupInfoCache(answer);
            }
        } else if (ask && !group && sUserInfoProvider != null) {
            UserInfo answer = sUserInfoProvider.getUserInfo(targetId);
            if (answer != null) {
                refreshUserInfoCache(answer);
            }
        }
        synchronized (this) {
            if (group) {
                return mGroups.containsKey(targetId) ? mGroups.get(targetId).getName() : null;
            }
            return mUsers.containsKey(targetId) ? mUsers.get(targetId).getName() : null;
        }
    }

    /**
     * Stand-in only: a screen opens; the watcher runs on the main thread after each change of names
     * or conversations.
     */
    public synchronized void addWatcher(Runnable watcher) {
        mWatchers.add(watcher);
        mAsked.clear();
    }

    public synchronized void removeWatcher(Runnable watcher) {
        mWatchers.remove(watcher);
    }

    private void addConversation(Conversation.ConversationType type, String targetId, Message message) {
        synchronized (this) {
            String key = type + "/" + targetId;
            UIConversation conversation = mConversations.remove(key);
            if (conversation == null) {
                conversation = new UIConversation(type, targetId, null);
            }
            if (message != null) {
                conversation.setMessageContent(message.getContent());
            }
            mConversations.put(key, conversation);
        }
        notifyWatchers();
    }

    private void notifyWatchers() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<Runnable> watchers;
                synchronized (RongIM.this) {
                    watchers = new ArrayList<>(mWatchers);
                }
                for (Runnable watcher : watchers) {
                    watcher.run();
                }
            }
        });
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
        }
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
    }
}
