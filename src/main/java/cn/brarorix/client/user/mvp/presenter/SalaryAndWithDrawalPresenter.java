/*
 * Loads one paged list of either salary (revenue) records or withdrawal (expenses) records, chosen
 * by the type given to setType, and feeds it to the inherited list handling. fetchData picks the
 * page from the pull-refresh flag, runs the matching model query, pushes the total count and
 * amount to the view, then passes the rows to listSucCallback or the message to
 * listFailureCallback. initAdapter and the empty-list hint branch on the same type, so setType has
 * to run before the adapter is built; an unset type (0) makes initAdapter throw.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.ExpensesRecordListReponse;
import cn.brarorix.client.user.bean.response.RevenueRecordListResponse;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.SalaryWithDrawalModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.ui.activities.SalaryAndWithDrawalActivity;
import cn.brarorix.client.user.ui.adapter.DetailSalaryAdapter;
import cn.brarorix.client.user.ui.adapter.WithDrawalRecordAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.exception.HuntingJobException;

/**
 * 工资， 提现记录记录
 */
public class SalaryAndWithDrawalPresenter extends BaseListPresenter<SalaryWithDrawalModelImp, UserContract.ISalaryAndWithDrawalView> {

    /**
     * Chooses the query, adapter and empty hint; it is compared with the activity's
     * TYPE_SALARY_DETAIL and TYPE_WITHDRAWAL_RECORD constants, and 0 means it has not been set
     * yet.
     */
    private int mType; // 1-获取工资 2-提现记录

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public void fetchData() {
        int page;

        // A pull-to-refresh always reloads from page 1; otherwise the inherited mCurrentPage is
        // used, e.g. a load-more with mCurrentPage 3 asks for page 3 with PAGESIZE rows.
        if (isPullRefresh){
            page = 1;
        }else {
            page = mCurrentPage;
        }

        //查询业绩记录
        if (mType == SalaryAndWithDrawalActivity.TYPE_SALARY_DETAIL){
            // Adding the subscription to mCompositeSubscription keeps the request tracked with the
            // presenter's other requests.
            mCompositeSubscription.add(mModel.getUserRevenuList(page, PAGESIZE).subscribe(new NetworkDataCallback<RevenueRecordListResponse>() {
                @Override
                protected void dealSuccess(RevenueRecordListResponse data) {
                    double amount = data.getAmount();
                    int dataCount = data.getDataCount();

                    // Totals go to the view before the rows, so the header figures describe the
                    // whole record set rather than this page only.
                    mView.onTotalCount(dataCount);
                    mView.onTotalAmount(amount);
                    listSucCallback(data.getData());
                }

                @Override
                protected void throwErrorInfo(String errorMessage) {
                    listFailureCallback(errorMessage);
                }
            }));
        }

        //查询提现记录记录
        else if (mType == SalaryAndWithDrawalActivity.TYPE_WITHDRAWAL_RECORD){
            // Same flow as the salary branch, but querying the "expenses" category of the
            // withdrawal records.
            mCompositeSubscription.add(  mModel.getUserWithDrawalRecord("expenses", page, PAGESIZE).subscribe(new NetworkDataCallback<ExpensesRecordListReponse>() {
                @Override
                protected void dealSuccess(ExpensesRecordListReponse data) {
                    double amount = data.getAmount();
                    int dataCount = data.getDataCount();

                    mView.onTotalCount(dataCount);
                    mView.onTotalAmount(amount);
                    listSucCallback(data.getData());
                }

                @Override
                protected void throwErrorInfo(String errorMessage) {
                    listFailureCallback(errorMessage);
                }
            }));
        }
    }

    @Override
    protected void layyerSwitchLogic(boolean isEmpty) {
        super.layyerSwitchLogic(isEmpty);
    }

    @Override
    protected DefaultAdapter initAdapter() {
        // Enforces the call order: the type must be set before the adapter is created.
        if (mType == 0){
            throw new HuntingJobException("type 执行顺序出错");
        }else if (mType == SalaryAndWithDrawalActivity.TYPE_SALARY_DETAIL){
            return new DetailSalaryAdapter(mView.getHostContext());
        }else if (mType == SalaryAndWithDrawalActivity.TYPE_WITHDRAWAL_RECORD){
            return new WithDrawalRecordAdapter(mView.getHostContext());
        }

        return null;
    }

    @Override
    protected String getNoEmptyDataTis() {
        // Empty-list message matched to the record type; any other type falls back to the base
        // text.
        if (mType == SalaryAndWithDrawalActivity.TYPE_SALARY_DETAIL){
            return "暂无工资明细数据";
        }else if (mType == SalaryAndWithDrawalActivity.TYPE_WITHDRAWAL_RECORD){
            return "暂无提现记录数据";
        }
        return super.getNoEmptyDataTis();
    }
}
