/*
 * Checks the change-password and set-withdrawal-password forms on the client, then sends signed
 * requests with encrypted passwords through UserModelImp. Each request shows a loading dialog, is
 * kept in mCompositeSubscription and calls a view method on success. Field errors are shown as
 * toasts, and in that case nothing is sent.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.text.TextUtils;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.request.ForgetWithDrawalPwdRequest;
import cn.brarorix.client.user.bean.request.ModifyPwdRequest;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.fragment.ModifyPwdFragment;
import cn.brarorix.commonlib.utils.CryptUtils;

import rx.Subscription;

public class PasswordPresenter extends BasePresenter<UserModelImp, UserContract.IPasswordView> {

    /**
     * Checks run in order and stop at the first failure: old password, new password, confirmation,
     * then an exact match of the two new entries.
     */
    public void modifyPassword(final int type, String oldPWD, String newPwd, String newPwdAgain) {

        if (TextUtils.isEmpty(oldPWD)) {
            PromptManager.getInstance().showToast("请输入原密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            PromptManager.getInstance().showToast("请输入新密码");
        } else if (TextUtils.isEmpty(newPwdAgain)) {
            PromptManager.getInstance().showToast("请确认新密码");
        } else if (!newPwd.equals(newPwdAgain)) {
            PromptManager.getInstance().showToast("两次输入的密码不一致");
        } else {
            //加密密码
            ModifyPwdRequest modifyPwdRequest = new ModifyPwdRequest();
            // Both the old and the new password go out encrypted; the typed values are never
            // placed in the request.
            modifyPwdRequest.setOldPwd(CryptUtils.encryption(oldPWD));
            modifyPwdRequest.setNewPwd(CryptUtils.encryption(newPwd));
            modifyPwdRequest.setApiKey(SharePrefrenceHelper.newInstance().getApiKey());
            // One timestamp is read and used both for the request field and for the signature, so
            // the sign always matches the timestamp that is sent.
            long currentTimeMillis = System.currentTimeMillis();
            modifyPwdRequest.setTimestamp(currentTimeMillis);
            modifyPwdRequest.setSign(modifyPwdRequest.generateSignParam(currentTimeMillis));

            PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(), "修改中", false);

            // type 1 changes the login password, anything else the withdrawal password
            Subscription loginSubscription = (type == ModifyPwdFragment.TYPE_LOGIN ?
                    mModel.modifyLoginPwd(modifyPwdRequest) : mModel.modifyWithDrawalPwd(modifyPwdRequest))
                    .subscribe(new NetworkDataCallback<Object>() {
                        @Override
                        protected void dealSuccess(Object data) {
                            // Only success is handled here; failures are left to
                            // NetworkDataCallback's own handling.
                            mView.modifySuc();
                        }
                    });
            mCompositeSubscription.add(loginSubscription); //订阅
        }
    }

    /**
     * Unlike modifyPassword, no old password is needed. The username comes from the account stored
     * in SharePrefrenceHelper rather than from the form.
     */
    public void setWithDrawalPwd(String newPwd, String newPwdAgain) {
        if (TextUtils.isEmpty(newPwd)) {
            PromptManager.getInstance().showToast("请输入新密码");
        } else if (TextUtils.isEmpty(newPwdAgain)) {
            PromptManager.getInstance().showToast("请确认新密码");
        } else if (!newPwd.equals(newPwdAgain)) {
            PromptManager.getInstance().showToast("两次输入的密码不一致");
        } else {
            //加密密码
            ForgetWithDrawalPwdRequest request = new ForgetWithDrawalPwdRequest();
            // newPwdAgain is equal to newPwd once the match check above has passed, so either one
            // gives the same result.
            request.setNewPwd(CryptUtils.encryption(newPwdAgain));
            //设置参数
            request.setUsername(SharePrefrenceHelper.newInstance().getAccount());
            request.setApiKey(SharePrefrenceHelper.newInstance().getApiKey());
            long currentTimeMillis = System.currentTimeMillis();
            request.setTimestamp(currentTimeMillis);
            request.setSign(request.generateSignParam(currentTimeMillis));

            PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(), "设置中...", false);
            Subscription subscribe = mModel.resetWithDrawalPwd(request).subscribe(new NetworkDataCallback<Object>() {
                @Override
                protected void dealSuccess(Object data) {
                    mView.setWithDrawalPwdSuc();
                }
            });

            mCompositeSubscription.add(subscribe); //订阅
        }
    }
}
