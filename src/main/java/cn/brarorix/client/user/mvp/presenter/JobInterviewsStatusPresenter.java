/*
 * Shows one page of part-time jobs or interviews filtered by a single status, paging through
 * BaseListPresenter. setEnumTypeAndStatus must run before the adapter is built or data is fetched,
 * since both read mEnumType and mStatus. The status number maps to a server status string that
 * depends on the list type, and to a message for an empty list. Cancel events from RxBus whose
 * status matches this page's status trigger a cancel request and then a pull refresh.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.app.Activity;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.mvp.contract.JobContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.event.StatusEvent;
import cn.brarorix.client.user.ui.adapter.ParttimeJobAndInterviewPagerAdapter;
import cn.brarorix.client.user.ui.adapter.ParttimeJobInterviewAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.utils.rx.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class JobInterviewsStatusPresenter extends BaseListPresenter<JobModelImp, JobContract.IJobInterviewsStatusFragment> {
    /**
     * Drops fetch calls while a request is outstanding; it is cleared in both the success and the
     * error callback.
     */
    private boolean isLoadding = false;
    /**
     * Status index set by setEnumTypeAndStatus; what each value means depends on mEnumType, as
     * getStatusData shows.
     */
    private int mStatus;
    private ParttimeJobAndInterviewPagerAdapter.EnumType mEnumType;

    public boolean isLoadding() {
        return isLoadding;
    }

    @Override
    public void attachView(JobContract.IJobInterviewsStatusFragment view, JobModelImp jobModelImp) {
        super.attachView(view, jobModelImp);

        //监听取消报名的事件
        mCompositeSubscription.add(RxBus.getInstance().toObserverable(StatusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StatusEvent>() {
                    @Override
                    public void call(StatusEvent statusEvent) {
                        JobListData jobListData = (JobListData) statusEvent.getObject();
                        // A non-zero part-time id wins; otherwise the full-time id is used.
                        long jobId = jobListData.getPartimeJob() != 0 ? jobListData.getPartimeJob() : jobListData.getFulltimeJob();
                        // Events outside the four cancel kinds leave status empty, which never
                        // matches below, so no request is sent.
                        String jobType = "", status = "";
                        if (statusEvent.getEvent() == StatusEvent.Event.cancel_partimejob_waited) {
                            jobType = "partimejob";
                            status = "waited";
                        } else if (statusEvent.getEvent() == StatusEvent.Event.cancel_partimejob_passed) {
                            jobType = "partimejob";
                            status = "passed";
                        } else if (statusEvent.getEvent() == StatusEvent.Event.cancel_fulltimejob_waited) {
                            jobType = "fulltimejob";
                            status = "waited";
                        } else if (statusEvent.getEvent() == StatusEvent.Event.cancel_fulltimejob_passed) {
                            jobType = "fulltimejob";
                            status = "passed";
                        }
                        // Status 0 expects "waited" and 1 expects "passed"; any other status
                        // compares against null and never matches. For example,
                        // cancel_fulltimejob_passed on a page with mStatus 1 sends a cancel, while
                        // a page with mStatus 0 ignores it.
                        if (status.equals(mStatus == 0 ? "waited" : mStatus == 1 ? "passed" : null))
                            cancelReportAction(jobId, jobType, status);
                    }
                }));
    }

    /**
     * 请求取消该职位报名操作
     */
    private void cancelReportAction(long jobId, String jobType, String status) {
        // The host context is cast to Activity to show the dialog.
        PromptManager.getInstance().showLoaddingDialog((Activity) mView.getHostContext(), ResourceUtil.getString(R.string.cancel_report_partimejob_ing), false);
        mCompositeSubscription.add(mModel.cancelReportPartimejob(jobId, jobType, status)
                .subscribe(new NetworkDataCallback<Object>() {
                    @Override
                    protected void dealSuccess(Object cancelReport) {
                        // A successful cancel reloads the list through the parent's pull refresh.
                        autoPullRefresh();
                    }
                }));
    }

    /**
     * 设置枚举类型和状态值
     */
    public void setEnumTypeAndStatus(ParttimeJobAndInterviewPagerAdapter.EnumType enumType, int status) {
        mEnumType = enumType;
        mStatus = status;
    }

    /**
     * 初始化adapter
     */
    @Override
    protected DefaultAdapter initAdapter() {
        // Both known types build the same adapter from type and status; any other type returns
        // null.
        DefaultAdapter adapter = null;
        if (mEnumType == ParttimeJobAndInterviewPagerAdapter.EnumType.interview) {
            adapter = new ParttimeJobInterviewAdapter(getContext(), mEnumType, mStatus);  //适配面试和兼职的情况
        } else if (mEnumType == ParttimeJobAndInterviewPagerAdapter.EnumType.parttimejob) {
            adapter = new ParttimeJobInterviewAdapter(getContext(), mEnumType, mStatus);
        }
        return adapter;
    }

    /**
     * 获取当前类型该状态的数据
     */
    @Override
    public void fetchData() {
        getStatusData();
    }

    /**
     * 获取当前类型该状态的数据
     */
    public void getStatusData() {
        if (isLoadding == false) {
            isLoadding = true;
            // A pull refresh restarts at page 1; otherwise mCurrentPage is requested.
            int nextPage = isPullRefresh ? 1 : mCurrentPage;
            boolean isParttime = mEnumType == ParttimeJobAndInterviewPagerAdapter.EnumType.parttimejob;
            String statusStr = "";
            // Part-time maps 0 to 3 onto waited, passed, failed and paid, and any other value,
            // including negatives, onto appraised.
            if (isParttime) {
                if (mStatus == 0) {
                    statusStr = "waited";
                } else if (mStatus == 1) {
                    statusStr = "passed";
                } else if (mStatus == 2) {
                    statusStr = "failed";
                } else if (mStatus == 3) {
                    statusStr = "paid";
                } else {
                    statusStr = "appraised";
                }
            } else {
                // Otherwise 0 is waited, 1 passed, 2 face, and anything else appraised; mStatus 3
                // on an interview page therefore asks for "appraised".
                if (mStatus == 0) {
                    statusStr = "waited";
                } else if (mStatus == 1) {
                    statusStr = "passed";
                } else if (mStatus == 2) {
                    statusStr = "face";
                } else {
                    statusStr = "appraised";
                }
            }

            mCompositeSubscription.add((isParttime ? mModel.getStatusPartimeJobsModel(statusStr, nextPage, PAGESIZE) : mModel.getStatusFulltimeJobList(statusStr, nextPage, PAGESIZE))
                    .subscribe(new OnListDataCallback() {
                        @Override
                        protected void dealSuccess(ListResponse listResponse) {
                            // The guard is cleared before the parent handles the data, so a fetch
                            // started from that handling is not dropped.
                            isLoadding = false;
                            super.dealSuccess(listResponse);
                        }

                        @Override
                        protected void throwErrorInfo(String info) {
                            isLoadding = false;
                            super.throwErrorInfo(info);
                        }
                    }));
        }
    }

    @Override
    protected void layyerSwitchLogic(boolean isEmpty) {
        // The refresh header is completed only when the list itself is showing rather than a
        // layer.
        if (mView.isLayer() == false) {
            mPtrFrameLayout.refreshComplete();
        }

        // An empty result shows the generated message; a non-empty one clears the layer only if a
        // layer is showing.
        if (isEmpty) {
            mView.switchEmptyLayer(generateEmptyInfo());
        } else {
            if (mView.isLayer())
                mView.switchLayer(true, null);
        }
    }

    /**
     * 生成空白布局显示的信息
     */
    private String generateEmptyInfo() {
        // Part-time messages follow mStatus 0 to 4 with a default for others; interviews have one
        // message; any other type yields an empty string.
        String str = "";
        if (mEnumType == ParttimeJobAndInterviewPagerAdapter.EnumType.parttimejob) {
            if (mStatus == 0) {
                str = "暂无已报名兼职信息";
            } else if (mStatus == 1) {
                str = "暂无待结算兼职信息";
            } else if (mStatus == 2) {
                str = "暂无商户审核失败兼职信息";
            } else if (mStatus == 3) {
                str = "暂无待评价兼职信息";
            } else if (mStatus == 4) {
                str = "暂无已评价兼职信息";
            } else {
                str = "暂无兼职数据";
            }
        } else if (mEnumType == ParttimeJobAndInterviewPagerAdapter.EnumType.interview) {
            str = "暂无面试信息";
        }
        return str;
    }
}
