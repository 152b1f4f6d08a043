/*
 * Loads the current user's profile through the model and passes it to the view. It also records
 * whether the latest attempt succeeded.
 */
package cn.brarorix.client.user.mvp.presenter.base;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;

public class BaseUserPresenter<T extends UserContract.IUserInfoView> extends BasePresenter<UserModelImp, T> {

    private boolean isGetUserInfoSuc;

    public boolean isGetUserInfoSuc() {
        return isGetUserInfoSuc;
    }

    public void fetchUserInfo() {
        // This requires attachView first, because both the model and the subscription group come
        // from it.
        mCompositeSubscription.add(mModel.getUserInfoById()
                .subscribe(new NetworkDataCallback<UserBean>() {
                    @Override
                    protected void dealSuccess(UserBean data) {
                        isGetUserInfoSuc = true;
                        mView.refreshUserInfo(data);
                    }

                    @Override
                    protected void throwErrorInfo(String errorInfo) {
                        // The default error handling runs first. The flag then reads false, as it
                        // does before any result arrives.
                        super.throwErrorInfo(errorInfo);
                        isGetUserInfoSuc = false;
                    }
                }));
    }
}
