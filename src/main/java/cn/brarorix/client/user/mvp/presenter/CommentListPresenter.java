/*
 * Pages through one seller's comments via BaseListPresenter, using the shared empty-layer handling
 * and a CommentAdapter built from mContext.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.mvp.contract.CommentContract;
import cn.brarorix.client.user.mvp.model.CommentModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.ui.adapter.CommentAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

/**
 * 商家评论列表的分页加载和布局切换
 */
public class CommentListPresenter extends BaseListPresenter<CommentModelImp, CommentContract.ICommentListView> {

    @Override
    protected DefaultAdapter initAdapter() {
        return new CommentAdapter(mContext);
    }

    @Override
    protected void layyerSwitchLogic(boolean isEmpty) {
        normalHandleEmptyCallback(isEmpty);
    }

    @Override
    public void fetchData() {
        // A pull refresh restarts at page 1; otherwise mCurrentPage is used. The seller id is read
        // from the view on every fetch.
        int pageNo = isPullRefresh ? 1 : mCurrentPage;
        mCompositeSubscription.add(
                mModel.getComments(mView.getSellerId(), pageNo, PAGESIZE)
                        .subscribe(new OnListDataCallback())
        );
    }

}
