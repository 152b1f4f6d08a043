/*
 * Fetches the user's licence data from the model and passes the response to the view. The request
 * is kept in mCompositeSubscription.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.UserLicenceResponse;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseUserPresenter;

public class PersonalPresenter extends BaseUserPresenter<UserContract.IPersonFragment> {

    public void getUserLicence() {
        mCompositeSubscription.add(mModel.getUserLicence()
                .subscribe(new NetworkDataCallback<UserLicenceResponse>() {
                    @Override
                    protected void dealSuccess(UserLicenceResponse data) {
                        // Only a successful response reaches the view. Errors follow
                        // NetworkDataCallback's handling, because the override below only defers
                        // to super.
                        mView.setUserLicence(data);
                    }

                    @Override
                    protected void throwErrorInfo(String error) {
                        super.throwErrorInfo(error);
                    }
                }));
    }
}
