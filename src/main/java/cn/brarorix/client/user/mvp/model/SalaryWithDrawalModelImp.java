/*
 * Fetches the current user's revenue and withdrawal records one page at a time, each through the
 * inherited mApi and wrapObservable.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.response.ExpensesRecordListReponse;
import cn.brarorix.client.user.bean.response.RevenueRecordListResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import rx.Observable;

/**
 * 工资提现Model
 */
public class SalaryWithDrawalModelImp extends BaseModelImp {

    /**
     * 获取用户收入明细
     */
    public Observable<BaseResponseWrapper<RevenueRecordListResponse>> getUserRevenuList(int page, int pageSize) {
        // The user id is read from SharePrefrenceHelper on every call, so the query uses whichever
        // user is stored at that moment.
        long id = SharePrefrenceHelper.newInstance().getUserId();
        return wrapObservable(mApi.getUserRevenue(id, page, pageSize));
    }

    /**
     * 获取用户支出记录
     */
    public Observable<BaseResponseWrapper<ExpensesRecordListReponse>> getUserWithDrawalRecord(String status, int page
            , int pageSize) {
        long id = SharePrefrenceHelper.newInstance().getUserId();
        // page and pageSize go to the API unchanged, with the stored user id placed first.
        return wrapObservable(mApi.getUserWithdrawalRecord(id, page, pageSize));
    }
}
