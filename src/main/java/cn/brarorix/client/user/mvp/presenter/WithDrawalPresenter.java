/*
 * Presenter for the withdrawal screen: it loads the user's Alipay account and balance together,
 * checks whether a withdrawal password exists, verifies that password, and submits the withdrawal.
 * The password check and the withdrawal submission both run isValidInput on the view's account,
 * name and amount first, and send nothing if it fails. The password request is encrypted and
 * signed with the stored API key and the current time before it is sent. Every request is added to
 * mCompositeSubscription, and success is reported through mView callbacks.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.text.TextUtils;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.ExceptionUtil;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.request.CheckoutWithDrawalPwdRequest;
import cn.brarorix.client.user.bean.request.WithDrawalRequest;
import cn.brarorix.client.user.bean.wrap.WrapAlipayAccountAndMoneyResponse;
import cn.brarorix.client.user.mvp.contract.PayContract;
import cn.brarorix.client.user.mvp.model.PayModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.commonlib.exception.HuntingJobApiException;
import cn.brarorix.commonlib.utils.CryptUtils;

import rx.Subscriber;

public class WithDrawalPresenter extends BasePresenter<PayModelImp,PayContract.IApplyWithDrawalFragment> {

    public void zipPayAccountAndUserInfo() {
        // The dialog opened here is closed in onCompleted or onError; on error a toast shows the
        // converted display message instead of calling the view.
        PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(),R.string.loadding,false);
        mCompositeSubscription.add(mModel.fetchUserPayAccountAndUserInfo()
                .subscribe(new Subscriber<WrapAlipayAccountAndMoneyResponse>() {
                    @Override
                    public void onCompleted() {
                        PromptManager.getInstance().closeLoaddingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptManager.getInstance().closeLoaddingDialog();
                        HuntingJobApiException exception=ExceptionUtil.converseThrowable(e);
                        PromptManager.getInstance().showToast(exception.getDisplayMessage());
                    }

                    @Override
                    public void onNext(WrapAlipayAccountAndMoneyResponse val) {
                        mView.onDataCallback(val);
                    }
                }));
    }

    public void apllyWithDrawal() {

        if (isValidInput()) {

            WithDrawalRequest request = new WithDrawalRequest();
            // The type is fixed to "alipay", and the Alipay account from the view is sent as the
            // code field.
            request.setType("alipay");
            // isValidInput has already parsed this text as a float greater than 0, so parsing
            // succeeds here; for example "12.5" becomes 12.5f.
            request.setAmount(Float.parseFloat(mView.getCheckoutMoney()));
            request.setName(mView.getName());
            request.setCode(mView.getAlipayAccount());
            PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(),"提现中...",false);

            mCompositeSubscription.add(mModel.withDrawal(request)
                    .subscribe(new NetworkDataCallback<Object>() {
                        // Only success is handled here; failures fall to NetworkDataCallback's
                        // default handling.
                        @Override
                        protected void dealSuccess(Object data) {
                            mView.applyWithDrawalSuc();
                        }
                    }));
        }

    }

    /**
     * Checks account, name and amount in that order; the first failure shows its toast and
     * returns false.
     */
    public boolean isValidInput() {
        String account = mView.getAlipayAccount();
        String name = mView.getName();
        String checkoutMoney = mView.getCheckoutMoney();
        if (TextUtils.isEmpty(account)) {
            PromptManager.getInstance().showToast("请输入支付宝账号");
            return false;
        } else if (TextUtils.isEmpty(name)) {
            PromptManager.getInstance().showToast("请输入支付宝开户人姓名");
            return false;
        }else if(TextUtils.isEmpty(checkoutMoney)){
            PromptManager.getInstance().showToast("请输入转出金额");
            return false;
        }else {
            float money;
            try {
                money = Float.valueOf(checkoutMoney);
            } catch (NumberFormatException e) {
                // Text that does not parse is treated as 0, so it fails the same check as a zero
                // or negative amount: "abc" becomes 0 and shows the toast, while "0.01" passes.
                money = 0f;
            }
            if (money<=0f) {
                PromptManager.getInstance().showToast("转出金额必须大于0");
                return false;
            }
            return true;
        }
    }

    public void checkoutWithDrawablePassword(String paswd) {

        // The withdrawal fields are validated before the password check as well, so an empty
        // account, name or amount blocks verification.
        if (isValidInput()) {


            CheckoutWithDrawalPwdRequest request = new CheckoutWithDrawalPwdRequest();
            // Only the encrypted form of the password is placed in the request.
            String encryption = CryptUtils.encryption(paswd);
            request.setPwd(encryption);

            // 设置 sign 参数
            String apiKey = SharePrefrenceHelper.newInstance().getApiKey();
            request.setApiKey(apiKey);
            // The same timestamp is set on the request and passed to generateSignParam, so the
            // signature is built from the value that is sent.
            long currentTimeMillis = System.currentTimeMillis();
            request.setTimestamp(currentTimeMillis);
            String sign = request.generateSignParam(currentTimeMillis);
            request.setSign(sign);

            PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(),"校验中...",false);
            mCompositeSubscription.add(mModel.checkWithDrawalPwd(request)
                    .subscribe(new NetworkDataCallback<Object>() {
                        @Override
                        protected void dealSuccess(Object data) {
                            mView.checkWithDrawalPwdSuc();
                        }
                    }));
        }
    }

    public void checkIsExitWithDrawalPwd(){
        PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(),"加载中...",false);
        mCompositeSubscription.add(mModel.checkIsExitWithDrawalPwd()
        .subscribe(new NetworkDataCallback<UserBean>() {
            @Override
            protected void dealSuccess(UserBean data) {
                // The view receives only the isAuthPassword flag from the returned user.
                mView.isExitWithDrawalPwd(data.isAuthPassword());
            }
        }));
    }
}
