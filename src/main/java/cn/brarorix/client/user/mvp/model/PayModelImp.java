/*
 * Handles withdrawal work: listing, binding and updating payout accounts, applying for a
 * withdrawal, checking the withdrawal password, and reading user info.
 * fetchUserPayAccountAndUserInfo zips the raw account-list and user-info requests into one
 * WrapAlipayAccountAndMoneyResponse and wraps only the merged stream. Each other method wraps a
 * single mApi call.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.UserCard;
import cn.brarorix.client.user.bean.request.CheckoutWithDrawalPwdRequest;
import cn.brarorix.client.user.bean.request.WithDrawalRequest;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.bean.wrap.WrapAlipayAccountAndMoneyResponse;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class PayModelImp extends BaseModelImp {


    /**
     * 1.获取用户所绑定的提现账号信息
     * @param page 当前页码
     * @param pageSize 每页数量
     */
    public Observable<BaseResponseWrapper<List<BindPayPlatformAccountResponse>>> fetchBindPayList(int page, int pageSize) {
        // Paging values are forwarded unchanged, together with the user id from
        // SharePrefrenceHelper.
        return wrapObservable(mApi.getBindPayList(SharePrefrenceHelper.newInstance().getUserId(),
                page, pageSize));
    }

    /**
     * 2.绑定支付宝账号
     * @param userCard 绑定的支付宝账户
     */
    public Observable<BaseResponseWrapper<List<BindPayPlatformAccountResponse>>> bindPayAccount(UserCard userCard) {
        // The response is typed as the list of bound accounts, the same type fetchBindPayList
        // returns.
        return wrapObservable(mApi.bindPayAccount(SharePrefrenceHelper.newInstance().getUserId(), userCard));
    }


    /**
     * 3.修改绑定的提现账户
     */
    public Observable<BaseResponseWrapper<List<BindPayPlatformAccountResponse>>> updatePayAccount(UserCard userCard) {
        // Same shape as bindPayAccount, but sent through mApi.updatePayAccount.
        return wrapObservable(mApi.updatePayAccount(SharePrefrenceHelper.newInstance().getUserId(), userCard));
    }

    /**
     * 4.获取绑定的支付宝 和 账户信息
     */
    public Observable<WrapAlipayAccountAndMoneyResponse> fetchUserPayAccountAndUserInfo()  {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        // The account list is requested with page 1 and page size 10, and only its first entry is
        // kept, so at most one account reaches the response.
        Observable<WrapAlipayAccountAndMoneyResponse> zip = Observable.zip(mApi.getBindPayList(userId, 1, 10), mApi.getUserInfo(userId),
                new Func2<BaseResponseWrapper<List<BindPayPlatformAccountResponse>>, BaseResponseWrapper<UserBean>, WrapAlipayAccountAndMoneyResponse>() {
                    @Override
                    public WrapAlipayAccountAndMoneyResponse call(BaseResponseWrapper<List<BindPayPlatformAccountResponse>> listWrapper,
                                                                  BaseResponseWrapper<UserBean> userInfoWrapper) {
                        // Unlike the job-model zip combiners, neither response code is checked
                        // before its data is read.
                        List<BindPayPlatformAccountResponse> userCards = listWrapper.getData();
                        UserBean info = userInfoWrapper.getData();
                        WrapAlipayAccountAndMoneyResponse response = new WrapAlipayAccountAndMoneyResponse();
                        // An empty list leaves mUserCard unassigned, while mUserBean is still set
                        // from the user-info response.
                        if(!userCards.isEmpty()) {
                            response.mUserCard = userCards.get(0);
                        }
                        response.mUserBean = info;
                        return response;
                    }
                });
        return wrapObservable(zip);
    }


    //5.提现
    public Observable<BaseResponseWrapper<Object>> withDrawal(WithDrawalRequest param) {
        long id = SharePrefrenceHelper.newInstance().getUserId();
        // The user id comes from SharePrefrenceHelper, and the withdrawal details travel in the
        // WithDrawalRequest.
        return wrapObservable(mApi.applyWithDrawal(id, param));
    }

    /**
     * 6.提现时验证密码正确性
     */
    public Observable<BaseResponseWrapper<Object>> checkWithDrawalPwd(CheckoutWithDrawalPwdRequest withDrawalPwd) {
        // No user id is sent; everything the password check needs travels in the
        // CheckoutWithDrawalPwdRequest.
        return wrapObservable(mApi.checkoutPassword(withDrawalPwd));
    }

    /**
     * 7.判断是否存在提现密码, 也是获取用户信息接口
     */
    public Observable<BaseResponseWrapper<UserBean>> checkIsExitWithDrawalPwd() {
        // Uses the same mApi.getUserInfo request as the zip above; per the doc comment, the
        // returned UserBean is where the caller learns whether a withdrawal password exists.
        return wrapObservable(mApi.getUserInfo(SharePrefrenceHelper.newInstance().getUserId()));
    }
}
