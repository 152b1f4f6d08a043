/*
 * Loads the seller behind a job and then that seller's company, as one chained request. The job id
 * and the part-time flag come from the view. The first response must carry the success code, or
 * the chain fails with its message. On success the seller goes to the view at once, and the seller
 * id plus its company id drive the second request, whose result also goes to the view. Errors
 * reach the view as a string, and the subscription is held in the presenter's composite with the
 * others.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.mvp.contract.JobDetailContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.commonlib.exception.HuntingJobException;

import rx.Observable;
import rx.functions.Func1;

public class CompanyInfoPresenter extends BasePresenter<JobModelImp, JobDetailContract.ICompanyInfoFragment> {
    /**
     * 根据jobid获取公司信息
     */
    public void getMerchatInfoByJobId() {
        long jobId = mView.getJobId();    //得到兼职或者全职工作Id
        mCompositeSubscription.add(
                mModel.getMerchatInfoByJobId(mView.isPartimeJob(), jobId)
                        .flatMap(new Func1<BaseResponseWrapper<Merchant>, Observable<BaseResponseWrapper<Company<BaseJobType>>>>() {
                            @Override
                            public Observable<BaseResponseWrapper<Company<BaseJobType>>> call(BaseResponseWrapper<Merchant> sellerRes) {
                                // Throwing inside flatMap turns a failed first response into an
                                // error on the chain, so the company request is never made and the
                                // subscriber gets that error instead.
                                if (sellerRes.getCode() != ServerProtocolCode.SUCCESS_CODE) {
                                    throw new HuntingJobException(sellerRes.getMessage());
                                } else {
                                    Merchant data = sellerRes.getData();
                                    mView.onGetSellerInfoSuc(data);
                                    // Needs the seller's company to be present, and the seller is
                                    // shown before this request starts, so the view can hold
                                    // seller data even when the company request then fails.
                                    return mModel.fetchCompayInfo(data.getId(), data.getCompany().getId());
                                }
                            }
                        })
                        .subscribe(new NetworkDataCallback<Company<BaseJobType>>() {
                            @Override
                            protected void dealSuccess(Company<BaseJobType> data) {
                                mView.onGetCompanyInfoSuc(data);
                            }

                            @Override
                            protected void throwErrorInfo(String string) {
                                mView.onError(string);
                            }
                        }));
    }
}
