/*
 * Loads pages of the ranking list through BaseListPresenter. With each page it hands the
 * RankListAdapter the rank value from the same response.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.RankListResponse;
import cn.brarorix.client.user.mvp.contract.RankContract;
import cn.brarorix.client.user.mvp.model.RankModeImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.ui.adapter.RankListAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

public class RankListPresenter extends BaseListPresenter<RankModeImp, RankContract.IRankListView> {

    @Override
    public void fetchData() {
        int page = isPullRefresh ? 1 : mCurrentPage;
        // Each page request removes its own subscriber from the composite once it succeeds or
        // fails, so finished requests do not pile up across pages.
        mCompositeSubscription.add(mModel.fetchRankList(page, PAGESIZE, true)
                .subscribe(new NetworkDataCallback<RankListResponse>() {

                    @Override
                    protected void dealSuccess(RankListResponse data) {
                        listSucCallback(data.getData());
                        // The cast relies on mDefaultAdapter holding the RankListAdapter that
                        // initAdapter creates. The rank is set after listSucCallback has handed
                        // over the page's items.
                        RankListAdapter adapter = ((RankListAdapter) mDefaultAdapter);
                        adapter.setCurrentRank(data.getRank());
                        mCompositeSubscription.remove(this);
                    }

                    @Override
                    protected void throwErrorInfo(String errorInfo) {
                        listFailureCallback(errorInfo);
                        mCompositeSubscription.remove(this);
                    }
                }));
    }

    @Override
    protected DefaultAdapter initAdapter() {
        return new RankListAdapter(mContext);
    }

    @Override
    protected void layyerSwitchLogic(boolean isEmpty) {
        normalHandleEmptyCallback(isEmpty);
    }
}
