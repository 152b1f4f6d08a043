/*
 * Wraps the registration, login-password reset and withdrawal-password reset API calls, and passes
 * each API Observable through the inherited wrapObservable before returning it. Requesting an SMS
 * code is handed off to CommonModelImp, so those requests do not go through this class's mApi.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.FuzzyUser;
import cn.brarorix.client.user.bean.request.ForgetWithDrawalPwdRequest;
import cn.brarorix.client.user.bean.request.GetSmsCodeRequest;
import cn.brarorix.client.user.bean.request.RegisterRequest;
import cn.brarorix.client.user.bean.request.ResetLoginPwdRequest;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;

import rx.Observable;

public class RegisterModelImp extends BaseModelImp {

    public Observable<BaseResponseWrapper<FuzzyUser>> register(RegisterRequest request) {
        return wrapObservable(mApi.registerApi(request));
    }

    /**
     * 获取验证码接口
     */
    public Observable<BaseResponseWrapper<Integer>> getSmsCode(GetSmsCodeRequest request, boolean isCheck) {
        // A fresh CommonModelImp is built on every call, and isCheck is passed through to it
        // unchanged.
        return new CommonModelImp().getSmsCode(request, isCheck);
    }

    public Observable<BaseResponseWrapper<Object>> resetLoginPwd(ResetLoginPwdRequest request) {
        return wrapObservable(mApi.resetLoginPwd(request));
    }

    public Observable<BaseResponseWrapper<Object>> resetWithDrawalPwd(ForgetWithDrawalPwdRequest request) {
        return wrapObservable(mApi.resetWithDrawalPwd(request));
    }
}
