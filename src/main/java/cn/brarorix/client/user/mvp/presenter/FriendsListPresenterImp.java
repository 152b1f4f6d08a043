/*
 * Pages through the user's friends and deletes one on request. Listing asks the friends model for
 * page 1 on a pull refresh or the current page otherwise, and hands the results to the base list
 * callback. The adapter is built with no add-friend listener. Deleting first shows a blocking
 * loading dialog and then tells the view once the server accepts.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.app.Activity;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.request.OperateFriendRequest;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.FriendsModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.adapter.ContactsAdater;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

public class FriendsListPresenterImp extends BaseListPresenter<FriendsModelImp, UserContract.IGetUserFriends> {
    public void fetchUserFriends() {
        int page = isPullRefresh ? 1 : mCurrentPage;

        mCompositeSubscription.add(
                mModel.getUserFriends("success", page, PAGESIZE).subscribe(new OnListDataCallback()));
    }

    /**
     * fetch 获取的意思
     */
    @Override
    public void fetchData() {
        // The base list presenter calls this one entry point for both refresh and load-more, and
        // the page choice is made inside fetchUserFriends.
        fetchUserFriends();
    }

    @Override
    protected DefaultAdapter initAdapter() {
        return new ContactsAdater(mView.getHostContext(), null,false);
    }

    @Override
    protected void layyerSwitchLogic(boolean listEmpty) {
        normalHandleEmptyCallback(listEmpty);
    }

    public void deleteFriend(OperateFriendRequest operateFriendRequest) {
        // The host context is cast to Activity, so the view must be hosted by an Activity or this
        // cast throws.
        PromptManager.getInstance().showLoaddingDialog((Activity) mView.getHostContext(), ResourceUtil.getString(R.string.delete_ing), false);
        mCompositeSubscription.add(mModel.deleteUserById(operateFriendRequest).subscribe(new NetworkDataCallback<Object>() {
            @Override
            protected void dealSuccess(Object data) {
                mView.deleteUserSuc();
            }
        }));
    }
}
