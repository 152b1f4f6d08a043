/*
 * Loads paged message lists through BaseListPresenter, picking the job or system feed from the
 * type set on it, and shows the results in a MessageListAdapter.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.ui.adapter.MessageListAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

public class MessageListPresenter extends BaseListPresenter<UserModelImp, UserContract.IMessageListView> {

    private int mMsgType;

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    @Override
    public void fetchData() {
        int page = isPullRefresh ? 1 : mCurrentPage;
        // Type 0, the default, selects "job" and every other value selects "system". A pull
        // refresh always asks for page 1; for example, type 1 on page 3 without a refresh requests
        // ("system", 3, PAGESIZE).
        String type = mMsgType == 0 ? "job" : "system";
        mCompositeSubscription.add(mModel.fetchMsgList(type, page, PAGESIZE)
                .subscribe(new OnCommonListSubscriber()));
    }

    @Override
    protected void layyerSwitchLogic(boolean isEmpty) {
        normalHandleEmptyCallback(isEmpty);
    }

    @Override
    protected DefaultAdapter initAdapter() {
        return new MessageListAdapter(mView.getHostContext());
    }


}
