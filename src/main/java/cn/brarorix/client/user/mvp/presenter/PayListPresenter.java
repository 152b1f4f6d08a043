/*
 * Loads the paged list of bound payment platforms through BaseListPresenter and shows them in a
 * PayPlatformAdapter.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.mvp.contract.PayContract;
import cn.brarorix.client.user.mvp.model.PayModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.ui.adapter.PayPlatformAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

public class PayListPresenter extends BaseListPresenter<PayModelImp, PayContract.ICardListFragment> {


    @Override
    public void fetchData() {
        // A pull refresh always restarts at page 1. Otherwise the page tracked by the base class,
        // mCurrentPage, is requested.
        int page = isPullRefresh ? 1 : mCurrentPage;
        mCompositeSubscription.add(mModel.fetchBindPayList(page, PAGESIZE)
                .subscribe(new OnCommonListSubscriber()));
    }

    @Override
    protected DefaultAdapter initAdapter() {
        return new PayPlatformAdapter(mView.getHostContext());
    }

    @Override
    protected void layyerSwitchLogic(boolean isEmpty) {
        normalHandleEmptyCallback(isEmpty);
    }
}
