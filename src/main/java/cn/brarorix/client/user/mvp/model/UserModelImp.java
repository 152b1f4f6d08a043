/*
 * Model for the signed-in user's profile, resume, licences, followed companies, messages and
 * passwords, built on CommonModelImp's mApi and wrapObservable. Each user-scoped call reads the
 * user id from SharePrefrenceHelper at call time rather than caching it, so a change of stored
 * user takes effect on the next call. The three update methods take a flag that picks between the
 * wrapped Observable and the raw API Observable. wrapUserInfoAndResume fetches the profile and the
 * resume in parallel and merges them into one object.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.MessageBean;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.UserLicence;
import cn.brarorix.client.user.bean.UserResume;
import cn.brarorix.client.user.bean.request.ForgetWithDrawalPwdRequest;
import cn.brarorix.client.user.bean.request.ModifyPwdRequest;
import cn.brarorix.client.user.bean.request.UpdateUserRequest;
import cn.brarorix.client.user.bean.response.AddAttentionResponse;
import cn.brarorix.client.user.bean.response.AttentionData;
import cn.brarorix.client.user.bean.response.CancelAttentionResponse;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.UserLicenceResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.bean.wrap.WrapUserInfoAndResume;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class UserModelImp extends CommonModelImp {

    /**
     * 根据用户的id来获得用户信息
     */
    public Observable<BaseResponseWrapper<UserBean>> getUserInfoById() {
        // The stored user id is passed straight to the API with no further parameters.
        return wrapObservable(mApi.getUserInfo(SharePrefrenceHelper.newInstance().getUserId()));
    }

    /**
     * 根据用户的id获得用户关注公司列表
     */
    public Observable<BaseResponseWrapper<ListResponse<AttentionData>>> getAttentionList(int page, int pageSize) {
        return wrapObservable(mApi.getAttentionList(SharePrefrenceHelper.newInstance().getUserId(), page, pageSize));
    }


    public Observable<BaseResponseWrapper<UserResume>> getUserResume() {
        return wrapObservable(mApi.getUserResume(SharePrefrenceHelper.newInstance().getUserId()));
    }

    /**
     * 合并用户信息和用户简历信息
     */
    public Observable<WrapUserInfoAndResume> wrapUserInfoAndResume() {
        long userid = SharePrefrenceHelper.newInstance().getUserId();
        // zip emits only once both calls have emitted, pairing the first profile response with the
        // first resume response. If either call errors, the combined stream errors as well. The
        // raw API streams are zipped, and only the merged result is wrapped.
        Observable<WrapUserInfoAndResume> observable = Observable.zip(mApi.getUserInfo(userid),
                mApi.getUserResume(userid), new Func2<BaseResponseWrapper<UserBean>, BaseResponseWrapper<UserResume>,
                        WrapUserInfoAndResume>() {
                    @Override
                    public WrapUserInfoAndResume call(BaseResponseWrapper<UserBean> userBeanWrap, BaseResponseWrapper<UserResume> userResumeWraper) {
                        // Only each wrapper's getData payload is copied over, so the wrappers'
                        // other fields are not kept in the merged object.
                        WrapUserInfoAndResume wrapUserInfoAndResume = new WrapUserInfoAndResume();
                        wrapUserInfoAndResume.mUserBean = userBeanWrap.getData();
                        wrapUserInfoAndResume.mUserResume = userResumeWraper.getData();
                        return wrapUserInfoAndResume;
                    }
                });
        // Wrapping is applied once, to the merged stream rather than to the two inner calls.
        return wrapObservable(observable);
    }

    /**
     * 更新用户信息
     */
    public Observable<BaseResponseWrapper<Object>> updateUserInfo(UpdateUserRequest request, boolean iswrap) {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        // When iswrap is false, the raw API Observable is returned unchanged and any wrapping is
        // left to the caller.
        return iswrap ? wrapObservable(mApi.updateUserInfo(userId, request))
                : mApi.updateUserInfo(userId, request);
    }

    /**
     * 更新用户简历信息
     */
    public Observable<BaseResponseWrapper<List<UserResume>>> updateUserResume(UserResume request, boolean isWrap) {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        // Uses the same flag rule as updateUserInfo: true wraps the call, false returns the raw
        // API stream.
        return isWrap ? wrapObservable(mApi.updateUserResume(userId, request)) :
                mApi.updateUserResume(userId, request);
    }

    /**
     * 根据公司id来关注某个商家
     */
    public Observable<BaseResponseWrapper<AddAttentionResponse>> focusCompany(long sellerid) {
        long userid = SharePrefrenceHelper.newInstance().getUserId();
        // The stored user id and the given seller id are sent as a pair, so a follow is always
        // recorded for the current stored user.
        return wrapObservable(mApi.addAttentionCompany(userid, sellerid));
    }

    /**
     * 根据公司id来取关某个商家
     */
    public Observable<BaseResponseWrapper<List<CancelAttentionResponse>>> cancelFocusCompany(long sellerid) {
        long userid = SharePrefrenceHelper.newInstance().getUserId();
        // The response is a list; AttentionPresenter treats an empty list or a mismatched seller
        // id as a failure.
        return wrapObservable(mApi.cancelAttentionCompany(userid, sellerid));
    }

    /**
     * 获取用户资质和资质证明列表
     */
    public Observable<BaseResponseWrapper<UserLicenceResponse>> getUserLicence() {
        long userid = SharePrefrenceHelper.newInstance().getUserId();
        return wrapObservable(mApi.getUserLicence(userid));
    }

    /**
     * 更新用户资质数据
     */
    public Observable<BaseResponseWrapper<List<UserLicenceResponse>>> updateUserLicence(UserLicence requestBody,
                                                                                        boolean isWrap) {
        long userid = SharePrefrenceHelper.newInstance().getUserId();
        // Uses the same wrap-or-raw choice as the other update methods.
        return isWrap ? wrapObservable(mApi.updateUserLicence(userid, requestBody)) :
                mApi.updateUserLicence(userid, requestBody);
    }

    /**
     * 修改登陆密码
     */
    public Observable<BaseResponseWrapper<Object>> modifyLoginPwd(ModifyPwdRequest request) {
        // Unlike the user-scoped calls, this one adds no stored user id; only the request object
        // is sent.
        return wrapObservable(mApi.modifyLoginPwd(request));
    }

    /**
     * 修改提现密码
     */
    public Observable<BaseResponseWrapper<Object>> modifyWithDrawalPwd(ModifyPwdRequest request) {
        return wrapObservable(mApi.modifyWithDrawalPwd(request));
    }

    /**
     * 获取信息列表
     */
    public Observable<BaseResponseWrapper<List<MessageBean>>> fetchMsgList(String type, int pageNo, int pageSize) {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        // type, pageNo and pageSize are forwarded unchanged after the stored user id.
        return wrapObservable(mApi.getUserMessageList(userId, type, pageNo, pageSize));
    }

    /**
     * 重新设置提现密码
     */
    public Observable<BaseResponseWrapper<Object>> resetWithDrawalPwd(ForgetWithDrawalPwdRequest request) {
        // Sends only the request object, with no stored user id.
        return wrapObservable(mApi.resetWithDrawalPwd(request));
    }
}
