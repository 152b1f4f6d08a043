/*
 * Pages through the jobs a seller has published and keeps its own page counter rather than using
 * the list base class. Each call says whether it is a refresh. A refresh asks for page 1 and
 * replaces the view's list, while a load-more asks for the current page and appends to it.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.mvp.contract.JobDetailContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.commonlib.utils.LogUtils;

import java.util.List;

public class HasPublishJobPresenter extends BasePresenter<JobModelImp, JobDetailContract.IHasPublishJobView> {
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private boolean isPullRefresh = true;

    public void getMerchatPublishJob(boolean refresh, final String jobType, long sellerId) {
        HasPublishJobPresenter.this.isPullRefresh = refresh;
        int page = this.isPullRefresh ? 1 : mCurrentPage;


        mCompositeSubscription.add(mModel.getSellerPublishJobs(sellerId, jobType, page, mPageSize).subscribe(new NetworkDataCallback<List<JobListData>>() {
            @Override
            protected void dealSuccess(List<JobListData> data) {
                LogUtils.w("当前加载出来的数据长度是：" + data.size());
                // An empty first page shows one of two empty messages, chosen by whether jobType
                // equals partimejob; an empty later page still advances the counter and appends
                // nothing.
                if (data.isEmpty() && isPullRefresh) {
                    mView.showListEmptyView(jobType.equals("partimejob") ? "\u8be5\u516c\u53f8\u6682\u672a\u53d1\u5e03\u4efb\u4f55\u517c\u804c\u4fe1\u606f" : "\u8be5\u516c\u53f8\u6682\u672a\u53d1\u5e03\u4efb\u4f55\u5168\u804c\u4fe1\u606f");
                } else {
                    if (isPullRefresh) {
                        // After a refresh page 1 is on screen, so the next load-more asks for page
                        // 2.
                        mCurrentPage = 2;
                        HasPublishJobPresenter.this.mView.showContentView(data);
                    } else {
                        mCurrentPage++;
                        mView.appendList(data);
                    }
                }
            }
        }));
    }
}
