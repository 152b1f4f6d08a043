/*
 * Drives the register and password-reset screens. getSmsCode requests an SMS code, runs a
 * countdown and stores the code the server returns in mCode. isVaild then checks the form input
 * against that stored code before registerAction, resetLoginPwd or resetWithDrawalPwd sends
 * anything. A successful registration goes straight into autoLogin, which starts PreloadService
 * with the same bundle keys as the login screen and listens on RxBus for InitUserEvent. All
 * subscriptions are kept in mCompositeSubscription, and the countdown is also held in
 * mCountSubscription so it can be cancelled early.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.FuzzyUser;
import cn.brarorix.client.user.bean.request.ForgetWithDrawalPwdRequest;
import cn.brarorix.client.user.bean.request.GetSmsCodeRequest;
import cn.brarorix.client.user.bean.request.RegisterRequest;
import cn.brarorix.client.user.bean.request.ResetLoginPwdRequest;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.RegisterModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.service.PreloadService;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.toolwrap.event.InitUserEvent;
import cn.brarorix.client.user.ui.activities.MainMenuActivity;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.CryptUtils;
import cn.brarorix.commonlib.utils.LogUtils;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.brarorix.commonlib.utils.rx.RxBus;
import cn.brarorix.commonlib.utils.rx.RxCountDown;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class RegisterPresenterImp extends BasePresenter<RegisterModelImp, UserContract.IRegisterView> {

    /**
     * Holds, as text, the code from the last successful getSmsCode. While it is null or empty,
     * isVaild rejects every action.
     */
    private String mCode;//验证码
    /**
     * Replaced on each getSmsCode call. It is kept separately so that both the countdown's last
     * tick and a failed SMS request can cancel it.
     */
    private Subscription mCountSubscription;

    /**
     * Start value handed to RxCountDown.countdown.
     */
    private int mTotalTime = 59;

    /**
     * The phone typed in the form serves as the username here, so this works without a stored
     * account, unlike PasswordPresenter.setWithDrawalPwd.
     */
    public void resetWithDrawalPwd(String phone, String code, String pwd) {

        if (isVaild(phone, code, pwd)) {
            //加密密码
            ForgetWithDrawalPwdRequest request = new ForgetWithDrawalPwdRequest();
            request.setNewPwd(CryptUtils.encryption(pwd));
            //设置参数
            request.setUsername(phone);
            request.setApiKey(SharePrefrenceHelper.newInstance().getApiKey());
            // One timestamp feeds both the request field and the signature, so the two always
            // agree.
            long currentTimeMillis = System.currentTimeMillis();
            request.setTimestamp(currentTimeMillis);
            request.setSign(request.generateSignParam(currentTimeMillis));

            PromptManager.getInstance().showLoaddingDialog(mView.getHostActivty(), "重置中...", false);
            Subscription subscribe = mModel.resetWithDrawalPwd(request).subscribe(new NetworkDataCallback<Object>() {
                @Override
                protected void dealSuccess(Object data) {
                    mView.resetPwdSuc();
                }
            });

            mCompositeSubscription.add(subscribe); //订阅
        }

    }

    /**
     * Sends only the encrypted new password, with the phone as username. On success a toast asks
     * the user to log in before the view is told.
     */
    public void resetLoginPwd(String phone, String code, String pwd) {

        if (isVaild(phone, code, pwd)) {
            //加密密码
            ResetLoginPwdRequest request = new ResetLoginPwdRequest();
            String encryptionPwd = CryptUtils.encryption(pwd);
            request.setNewPwd(encryptionPwd);
            request.setUsername(phone); //设置参数
            PromptManager.getInstance().showLoaddingDialog(mView.getHostActivty(), "重置密码中...", false);

            Subscription subscribe = mModel.resetLoginPwd(request).subscribe(new NetworkDataCallback<Object>() {
                @Override
                protected void dealSuccess(Object data) {
                    PromptManager.getInstance().showToast("重置成功，请登录");
                    mView.resetPwdSuc();

                }
            });
            mCompositeSubscription.add(subscribe); //订阅
        }
    }

    public void registerAction(String phone, String code, String pwd) {

        if (isVaild(phone, code, pwd)) {
            PromptManager.getInstance().showLoaddingDialog(mView.getHostActivty(), R.string.register_ing, false);
            final RegisterRequest request = new RegisterRequest();
            request.setPhone(phone);
            // parseInt cannot fail here, because isVaild has already required code to equal mCode,
            // and mCode came from Integer.toString.
            request.setCode(Integer.parseInt(code));
            request.setPassword(CryptUtils.encryption(pwd));
            Subscription subscribe = mModel.register(request)
                    .subscribe(new NetworkDataCallback<FuzzyUser>() {
                        @Override
                        protected void dealSuccess(FuzzyUser data) {
                            // request.getPassword() is already the encrypted password, so
                            // PreloadService receives the same form that LoginPresenterImp sends.
                            autoLogin(data, request.getPassword());

                        }

                        @Override
                        protected void throwErrorInfo(String info) {
                            PromptManager.getInstance().closeLoaddingDialog();
                            PromptManager.getInstance().showToast(info);
                        }

                        @Override
                        protected void throwErrorCode(int errorCode) {
                            // Only EXCEPTION_CODE produces the already-registered toast; other
                            // codes show nothing from this override.
                            if (errorCode == ServerProtocolCode.EXCEPTION_CODE) {
                                PromptManager.getInstance().showToast("当前手机号已经注册过了");
                            }
                        }
                    });

            mCompositeSubscription.add(subscribe);
        }
    }

    /**
     * Reports only the first failing check to the view, in this order: empty phone, empty code,
     * empty password, phone format, no code fetched yet, code mismatch, then password rules. The
     * code match is an exact string comparison, so an mCode of "4821" rejects "04821".
     */
    private boolean isVaild(String phone, String code, String pwd) {
        boolean isVaild = true;
        if (TextUtils.isEmpty(phone)) {
            mView.onError(mContext.getResources().getString(R.string.tips_input_phone));
            isVaild = false;
        } else if (TextUtils.isEmpty(code)) {
            mView.onError(mContext.getResources().getString(R.string.tips_input_code));
            isVaild = false;
        } else if (TextUtils.isEmpty(pwd)) {
            mView.onError(mContext.getResources().getString(R.string.tips_input_pwd));
            isVaild = false;
        } else if (!CommonUtil.isMobileNumber(phone)) {
            mView.onError(mContext.getResources().getString(R.string.tips_input_valid_phone));
            isVaild = false;
        } else if (TextUtils.isEmpty(mCode)) {
            mView.onError(mContext.getResources().getString(R.string.tips_getcode_before));
            isVaild = false;
        } else if (!mCode.equals(code)) {
            mView.onError(mContext.getResources().getString(R.string.tips_input_valid_code));
            isVaild = false;
        } else if (!CommonUtil.isValidPwd(pwd)) {
            mView.onError(mContext.getResources().getString(R.string.tips_input_valid_pwd));
            isVaild = false;
        }
        return isVaild;
    }

    /**
     * The loading dialog opened by registerAction stays up here until a final InitUserEvent closes
     * it.
     */
    private void autoLogin(final FuzzyUser data, final String pwd) {
        Bundle bundle = new Bundle();
        final Intent intent = new Intent(mView.getHostActivty(), PreloadService.class);
        bundle.putString("username", data.getPhone());
        bundle.putString("pwd", pwd);
        intent.putExtras(bundle);
        mView.getHostActivty().startService(intent);

        Subscription subscription = RxBus.getInstance().toObserverable(InitUserEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<InitUserEvent>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                    }

                    @Override
                    public void onNext(InitUserEvent initUserEvent) {
                        if (initUserEvent.type == 1) return; //登录完成，等待好友同步(2)
                        // Every type other than 1 is final: the subscriber stops, and the service
                        // is stopped at the end whichever branch runs.
                        unsubscribe();
                        int type = initUserEvent.type;
                        if (type == 2) {
                            //调转界面
                            PromptManager.getInstance().closeLoaddingDialog();
                            SkipActivityUtil.readyGo(mView.getHostActivty(), MainMenuActivity.class, true);
                        } else if (type == 0 || type == 3) {
                            PromptManager.getInstance().closeLoaddingDialog();
                            PromptManager.getInstance().showToast(initUserEvent.getErrorInfo());
                            // Types 0 and 3 show the event's error and return to the login
                            // fragment. Any other type except 1 and 2 returns there without a
                            // message.
                            mView.popLoginFragment();
                        } else {
                            mView.popLoginFragment();
                        }
                        mView.getHostActivty().stopService(intent);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * The countdown starts as soon as the phone passes the checks, before the server answers.
     * isRegister is only passed on to the model.
     */
    public void getSmsCode(final String phone, boolean isRegister) {
        if (TextUtils.isEmpty(phone)) {
            mView.onError(mContext.getResources().getString(R.string.tips_input_phone));
        } else if (!CommonUtil.isMobileNumber(phone)) {
            mView.onError(mContext.getResources().getString(R.string.tips_input_valid_phone));
        } else {
            GetSmsCodeRequest request = new GetSmsCodeRequest();
            request.setPhone(phone); //设置手机号

            //开启计时任务
            LogUtils.w("开始倒计时");
            mCountSubscription = RxCountDown.countdown(mTotalTime)
                    .doOnSubscribe(new Action0() {
                        // doOnSubscribe calls startTimer when the countdown subscription begins,
                        // so the view's timer state is set before the first tick.
                        @Override
                        public void call() {
                            LogUtils.w(" RxCountDown : onCall()");
                            //启动倒计时
                            mView.startTimer();
                        }
                    })
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            LogUtils.w(" RxCountDown : onCompleted()");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            LogUtils.w(" RxCountDown : onNext() = " + integer);
                            mView.refreshTimeUnit(integer);
                            // Reaching 1 ends the countdown here: the subscription is cancelled
                            // and complete() is called, so no later value is delivered.
                            if (integer == 1) {
                                mCountSubscription.unsubscribe();
                                mView.complete();
                            }
                        }
                    });
            mCompositeSubscription.add(mCountSubscription);

            Subscription subscribe = mModel.getSmsCode(request, isRegister)
                    .subscribe(new NetworkDataCallback<Integer>() {
                        @Override
                        protected void dealSuccess(Integer data) {
                            PromptManager.getInstance().showToast("短信已经成功发送");
                            // Stores the code as a string for isVaild, so 4821 becomes "4821"; a
                            // later successful call overwrites it.
                            mCode = data.toString();
                        }

                        @Override
                        protected void throwErrorInfo(String info) {
                            // A failed send cancels the countdown early and resets the view
                            // through complete(), the same end state the last tick reaches.
                            mCountSubscription.unsubscribe();
                            mView.complete();
                            PromptManager.getInstance().showToast(info);
                        }
                    });
            mCompositeSubscription.add(subscribe); //订阅
        }
    }
}
