/*
 * Presenter for the friend list filtered to pending or rejected requests: fetchData loads pages of
 * friends for the current status, and initAdapter builds an adapter whose agree or refuse action
 * calls the server and then reloads the list. Both methods read mFriendStatus, so its value at the
 * time of each call decides which list is fetched and how the adapter is built.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.app.Activity;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.request.AgreenOrRefuseRequest;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.FriendsModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.ui.activities.OperateFriendListActivity;
import cn.brarorix.client.user.ui.adapter.AwaitingFriendAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

/**
 * 好友列表（待审核或未通过）
 */

public class WaitingListPresenterImp extends BaseListPresenter<FriendsModelImp,
        UserContract.IWaitingCheckListView> {
    /**
     * Decides which list is loaded: waiting maps to the "waiting" query, and any other value, null
     * included, maps to "failed".
     */
    private OperateFriendListActivity.FriendStatus mFriendStatus;

    public OperateFriendListActivity.FriendStatus getFriendStatus() {
        return mFriendStatus;
    }

    public void setFriendStatus(OperateFriendListActivity.FriendStatus friendStatus) {
        mFriendStatus = friendStatus;
    }

    @Override
    public void fetchData() {
        // A pull refresh restarts at page 1; otherwise the base class's mCurrentPage is requested,
        // with PAGESIZE items per page.
        int toLoadPage = isPullRefresh ? 1 : mCurrentPage;
        mCompositeSubscription.add(mModel.getUserFriends(
                mFriendStatus == OperateFriendListActivity.FriendStatus.waiting ? "waiting" : "failed",
                toLoadPage, PAGESIZE)
                .subscribe(new OnListDataCallback()));
    }

    @Override
    protected void layyerSwitchLogic(boolean isEmpty) {
        normalHandleEmptyCallback(isEmpty);
    }

    @Override
    protected DefaultAdapter initAdapter() {
        return new AwaitingFriendAdapter(mContext,new AwaitingFriendAdapter.OnOperateCallback() {
            @Override
            public void onActionCalled(AgreenOrRefuseRequest bean) {
                // The cast is needed because the dialog call takes an Activity; the host context
                // therefore has to be an Activity, or a ClassCastException is thrown.
                PromptManager.getInstance().showLoaddingDialog((Activity)(mView).getHostContext(),"加载中",false);
                mCompositeSubscription.add(mModel.agreenOrRefuse(bean)
                        .subscribe(new NetworkDataCallback<Object>() {
                            @Override
                            protected void dealSuccess(Object data) {
                                // On success the dialog closes and autoPullRefresh is called to
                                // reload the list after the agree or refuse request.
                                PromptManager.getInstance().closeLoaddingDialog();
                                autoPullRefresh();
                            }
                        }));
            }
        },mFriendStatus);
    }
}
