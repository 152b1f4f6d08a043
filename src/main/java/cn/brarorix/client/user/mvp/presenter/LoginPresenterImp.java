/*
 * Validates the login form, encrypts the password and passes the credentials to PreloadService,
 * which performs the login in the background. The outcome comes back as InitUserEvent objects on
 * RxBus. A subscriber kept in mCompositeSubscription reads them on the main thread and either
 * opens MainMenuActivity or shows the error, stopping the service in both cases. detachView stops
 * the service again if it is still running when the view goes away.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.LoginModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.service.PreloadService;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.event.InitUserEvent;
import cn.brarorix.client.user.ui.activities.MainMenuActivity;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.CryptUtils;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.brarorix.commonlib.utils.rx.RxBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenterImp extends BasePresenter<LoginModelImp, UserContract.ILoginView> {

    /**
     * Only the first failing check is reported, so an empty account hides any password error.
     * Nothing is started unless both fields are non-empty.
     */
    public void login(String account, final String password) {
        if (TextUtils.isEmpty(account)) {
            String error = ResourceUtil.getString(R.string.input_login_phone_hint);
            mView.onError(error);
        } else if (TextUtils.isEmpty(password)) {
            String error = ResourceUtil.getString(R.string.login_no_pwd);
            mView.onError(error);
        } else {
            final String login_ing = HuntingJobApplication.sInstance.getResources().getString(R.string.login_ing);
            mView.showProgressLoadding(login_ing);

            //加密处理
            final String encryptedPwd = CryptUtils.encryption(password);

            //启动服务等待登录
            final Intent intent = new Intent(mView.getHostActivty(), PreloadService.class);
            // The keys "username" and "pwd" are the same ones RegisterPresenterImp.autoLogin uses.
            // The password placed in the bundle is the encrypted form, not the typed one.
            Bundle bundle = new Bundle();
            bundle.putString("username", account);
            bundle.putString("pwd", encryptedPwd);
            intent.putExtras(bundle);
            mView.getHostActivty().startService(intent);

            //初始化数据消息监听
            mCompositeSubscription.add(RxBus.getInstance().toObserverable(InitUserEvent.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<InitUserEvent>() {
                        @Override
                        public void onCompleted() {
                            // Drops the finished subscriber from the composite so it is not held
                            // after the stream ends.
                            mCompositeSubscription.remove(this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mCompositeSubscription.remove(this);
                        }

                        @Override
                        public void onNext(InitUserEvent initUserEvent) {
                            // Type 1 leaves the subscriber listening for a later event. Every
                            // other type ends the subscription after this one event, so one login
                            // attempt handles at most one final result.
                            if (initUserEvent.type != 1) unsubscribe();
                            int type = initUserEvent.type;
                            // Type 2 closes the dialog and replaces the screen with the main menu.
                            // Types 0 and 3 show the event's error text and leave the user on the
                            // login screen. Both branches stop the service through the same intent
                            // object that started it.
                            if (type == 2) {
                                //调转界面
                                mView.getHostActivty().stopService(intent);
                                //关闭dialog
                                PromptManager.getInstance().closeLoaddingDialog();
                                SkipActivityUtil.readyGo(mView.getHostActivty(), MainMenuActivity.class, true);
                            } else if (type == 0 || type == 3) {
                                PromptManager.getInstance().closeLoaddingDialog();
                                PromptManager.getInstance().showToast(initUserEvent.getErrorInfo());
                                mView.getHostActivty().stopService(intent);
                            }
                        }
                    }));

        }
    }

    public void onStop() {
        if (mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription.unsubscribe();
    }

    @Override
    public void detachView() {
        // The view is needed to find and stop the service, so this runs before the base detach.
        if (CommonUtil.isServiceRunning(mView.getHostActivty(), PreloadService.class.getSimpleName())) {
            Intent intent = new Intent(mView.getHostActivty(), PreloadService.class);
            mView.getHostActivty().stopService(intent);
        }
        super.detachView();
    }
}
