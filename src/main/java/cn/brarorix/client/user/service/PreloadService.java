/*
 * A started service that logs the user in, using intent extras or else saved credentials. On
 * success it caches the keys and the user, connects through RongEngine, registers push and sends
 * an alias update. Once connected, it fetches the user's friends and upserts each one into the
 * local IMUserInfo table. Progress goes out over RxBus as InitUserEvent types 0 to 3. The service
 * stops itself only when the friend sync completes or errors.
 */
package cn.brarorix.client.user.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.HuntingApi;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.request.LoginRequest;
import cn.brarorix.client.user.bean.request.UpdateUserBasicInfoRequest;
import cn.brarorix.client.user.bean.response.FriendResponse;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.LoginResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.db.DBManager;
import cn.brarorix.client.user.db.user.IMUserInfo;
import cn.brarorix.client.user.db.user.IMUserInfoDao;
import cn.brarorix.client.user.toolwrap.GlobalVariable;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.toolwrap.event.InitUserEvent;
import cn.brarorix.client.user.toolwrap.imwrapper.RongEngine;
import cn.brarorix.client.user.toolwrap.push.PushEngine;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.rx.RxBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PreloadService extends Service {
    private HuntingApi mHuntingApi;

    public PreloadService() {
        // The API client is created once per service instance and shared by login, the alias
        // update and the friend fetch.
        mHuntingApi = RetrofitManager.newInstance().getApi();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With the default restart mode, the system can restart the service with a null intent. No
        // login is attempted in that case.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        //获取用户必要信息
        Bundle bundle = intent.getExtras();
        LoginRequest loginRequest = new LoginRequest();
        // With extras, credentials come from the "username" and "pwd" keys. Without them, the
        // saved account and password are used. Both paths set the device to "android".
        if (bundle != null) {
            loginRequest.setUsername(bundle.getString("username"));
            loginRequest.setPassword(bundle.getString("pwd"));
            loginRequest.setDevice("android");
        } else {
            loginRequest = generateLoginRequest();
        }

        // loginRequest may be reassigned above, so it cannot be captured by the callback. This
        // final copy lets the password be saved only after a successful login.
        final String pwd = loginRequest.getPassword();
        // The request runs on the io scheduler and its callbacks run on the main thread.
        mHuntingApi.login(loginRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetworkDataCallback<LoginResponse>() {
                    @Override
                    protected void dealSuccess(LoginResponse data) {
                        SharePrefrenceHelper.newInstance().saveUserPwd(pwd);
                        // The keys and user id are cached before connecting. The caller is
                        // notified with type 1 right after the connect call starts, not after it
                        // finishes, and before push registration and the alias update.
                        saveCache(data);
                        //连接融云服务
                        connectRongIM(data.getUser().getRongToken());

                        //通知调用方登录完成
                        sendMsgToHostCaller(1, "");
                        //注册推送
                        PushEngine.newInstance().registerPush();
                        //设置别名到服务器
                        setUserAliasToServer(data.getUser().getId());
                    }

                    @Override
                    protected void throwErrorInfo(String errorInfo) {
                        // A login failure sends two events with the same text, type 0 and then
                        // type 3.
                        sendMsgToHostCaller(0, errorInfo);
                        sendMsgToHostCaller(3, errorInfo);
                    }
                });
        // The default return value sets the restart behavior that can lead to the null-intent case
        // handled at the top.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 设置别名到服务器
     */
    private void setUserAliasToServer(long id) {
        UpdateUserBasicInfoRequest updateRequest = new UpdateUserBasicInfoRequest();
        // The alias is "user_" followed by the id. This is the same prefix used for user friends
        // in the local table.
        updateRequest.setXgToken("user_" + id);
        // Fire-and-forget on the io scheduler. The response is not observed.
        mHuntingApi.modifyBasicUserInfo(id, updateRequest).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 缓存需要的参数
     */
    private void saveCache(LoginResponse result) {
        // The user's phone is stored as the account. generateLoginRequest later reads it back
        // together with the password saved on success.
        SharePrefrenceHelper.newInstance().saveSecretKey(result.getSecret());
        SharePrefrenceHelper.newInstance().saveApiKey(result.getApi());
        SharePrefrenceHelper.newInstance().saveAccount(result.getUser().getPhone());
        SharePrefrenceHelper.newInstance().saveUserId(result.getUser().getId());
        GlobalVariable.newInstance().saveLoginResponse(result);
    }

    /**
     * 通过RxBus发送状态消息给调用方
     */
    public void sendMsgToHostCaller(int eventType, String errorDetailInfo) {
        InitUserEvent imLoginInitMsg = new InitUserEvent(eventType);
        // Success events carry an empty string as their error text.
        imLoginInitMsg.setErrorInfo(errorDetailInfo);
        RxBus.getInstance().send(imLoginInitMsg);
    }

    /**
     * 连接融云服务
     */
    private void connectRongIM(String rongToken) {
        RongEngine.newInstance().connectRongServerByToken(rongToken, new RongEngine.OnConnectCallback() {
            @Override
            public void onSuccess(String userid) {
                // The connected user id from the callback, not the login response, drives the
                // friend fetch.
                operateUserFriends(userid);
            }

            @Override
            public void onError(String errorInfo) {
                sendMsgToHostCaller(0, errorInfo);
            }
        });
    }

    /**
     * 操作好友信息
     */
    private void operateUserFriends(String userid) {
        final IMUserInfoDao imUserInfoDao = DBManager.getInstance().getDaoSession().getIMUserInfoDao();
        // userid must parse as an int. Otherwise parseInt throws here before any request is made.
        mHuntingApi.getUserFriends(Integer.parseInt(userid), "success", 1, 20)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponseWrapper<ListResponse<FriendResponse>>, Observable<FriendResponse>>() {
                    @Override
                    public Observable<FriendResponse> call(BaseResponseWrapper<ListResponse<FriendResponse>> res) {
                        // A non-success code throws inside flatMap. RxJava sends that to onError
                        // below, which reports type 0 and stops the service.
                        if (res.getCode() != ServerProtocolCode.SUCCESS_CODE) {
                            throw new HuntingJobException("获取好友信息失败");
                        }

                        ListResponse<FriendResponse> data = res.getData();
                        // Each friend in the page is emitted one at a time.
                        return Observable.from(data.getData());
                    }
                })
                .map(new Func1<FriendResponse, IMUserInfo>() {
                    @Override
                    public IMUserInfo call(FriendResponse friend) {
                        IMUserInfo userInfo = new IMUserInfo();
                        // Ids are prefixed "user_" or "seller_" by the kind of contact. If neither
                        // contact is present, an empty IMUserInfo is still emitted and stored.
                        if (friend.getToUser() != null) {
                            userInfo.setUserid("user_" + friend.getToUser().getId());
                            userInfo.setAvatar(friend.getToUser().getAvatar());
                            userInfo.setNickname(friend.getToUser().getName());
                        } else if (friend.getToSeller() != null) {
                            userInfo.setUserid("seller_" + friend.getToSeller().getId());
                            userInfo.setAvatar(friend.getToSeller().getAvatar());
                            userInfo.setNickname(friend.getToSeller().getName());
                        }
                        return userInfo;
                    }
                })
                .doOnNext(new Action1<IMUserInfo>() {
                    @Override
                    public void call(IMUserInfo imUserInfo) {
                        // Upsert by userid on the io thread, before observeOn. unique() expects at
                        // most one stored row per userid.
                        IMUserInfo cacheIMUserInfo = imUserInfoDao.queryBuilder().where(IMUserInfoDao.Properties.Userid.eq(imUserInfo.getUserid())).unique();
                        if (cacheIMUserInfo != null) {
                            imUserInfoDao.update(imUserInfo);
                        } else {
                            imUserInfoDao.insert(imUserInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IMUserInfo>() {
                    // Ensures event type 2 goes out exactly once. With 3 friends it fires on the
                    // first onNext and onCompleted skips it. With 0 friends onNext never runs, so
                    // onCompleted sends it.
                    private boolean isOnNextCall = false;

                    @Override
                    public void onCompleted() {
                        if (!isOnNextCall) {
                            sendMsgToHostCaller(2, "");
                        }
                        // Success and error both end the service. Only these two paths call
                        // stopSelf.
                        PreloadService.this.stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendMsgToHostCaller(0, ResourceUtil.getString(R.string.update_user_error));
                        PreloadService.this.stopSelf();
                    }

                    @Override
                    public void onNext(IMUserInfo imUserInfo) {
                        if (!isOnNextCall) sendMsgToHostCaller(2, "");
                        isOnNextCall = true;
                    }
                });
    }

    //生成登陆请求体
    private LoginRequest generateLoginRequest() {
        // Reads the account and password cached after an earlier successful login.
        String username = SharePrefrenceHelper.newInstance().getAccount();
        String pwd = SharePrefrenceHelper.newInstance().getUserPwd();
        LoginRequest loginRequest = new LoginRequest(username, pwd);
        loginRequest.setDevice("android");
        return loginRequest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
