/*
 * Loads a job's detail for the view, and also handles sign-up or cancel, calling the merchant and
 * turning coordinates into an address. getJobDetailInfo chains three requests. It fetches the
 * part-time or full-time detail, then the seller named in it, then that seller's company, and
 * hands each result to the view as it arrives. The chain also sets the sign-up flag and caches the
 * seller, which signUpOrCancelJob and callMerchatPhone then read, so the detail should load before
 * either of those is used. Every request is added to mCompositeSubscription.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.text.TextUtils;

import cn.brarorix.client.user.api.LocationApi;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.JobBean;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.bean.location.ConverseLocationResult;
import cn.brarorix.client.user.bean.response.DetailFulltimeJobResponse;
import cn.brarorix.client.user.bean.response.DetailPartimeJobResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.mvp.contract.JobDetailContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.CommonUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 职位详情
 * <p>
 */
public class JobInfoFragmentPresenter<VIEW extends JobDetailContract.IJobInfoFragment> extends BasePresenter<JobModelImp, VIEW> {

    /**
     * Seller cached by the detail chain or by callMerchatPhone; once set, callMerchatPhone dials
     * from it without a request.
     */
    private Merchant mMerchant;
    /**
     * Set true only when a reverse lookup returns status 0 and false on a request error; any other
     * status leaves it as it was.
     */
    private boolean isGetLocationSuc = false;
    /**
     * Chooses between sign-up and cancel in signUpOrCancelJob and is flipped after each successful
     * call.
     */
    private boolean isSignUp = false; // 是否已报名

    public boolean isGetLocationSuc() {
        return isGetLocationSuc;
    }

    /**
     * 获取职位详情信息
     */
    public void getJobDetailInfo() {
        final long jobid = mView.getJobId();

        // The part-time flag picks which detail request runs; both results flow through the same
        // chain, so the steps below see only a JobBean.
        mCompositeSubscription.add((mView.isPartimeJob() ? mModel.fetchDetailPartimeJobInfo(jobid, true) : mModel.fetchDetailFulltimeJobInfo(jobid, true))
                .flatMap(new Func1<BaseResponseWrapper<? extends JobBean>, Observable<BaseResponseWrapper<Merchant>>>() {
                    @Override
                    public Observable<BaseResponseWrapper<Merchant>> call(BaseResponseWrapper<? extends JobBean> jobBeanResponse) {
                        // If the detail is neither response type, sellerId stays 0, isSignUp keeps
                        // its earlier value, and the seller request still goes out with id 0.
                        long sellerId = 0;
                        JobBean job = jobBeanResponse.getData();
                        if (job instanceof DetailFulltimeJobResponse) {
                            DetailFulltimeJobResponse dz = (DetailFulltimeJobResponse) job;
                            sellerId = dz.getSeller();
                            // Any join value above zero counts as signed up: join 2 gives true,
                            // while 0 or a negative value gives false.
                            isSignUp = dz.getJoin() <= 0 ? false : true;
                        } else if (job instanceof DetailPartimeJobResponse) {
                            DetailPartimeJobResponse dz = (DetailPartimeJobResponse) job;
                            sellerId = dz.getSeller();
                            isSignUp = dz.getJoin() <= 0 ? false : true;
                        }

                        // The view gets the job before the seller request starts, so the detail is
                        // shown even if a later step fails.
                        mView.getJobInfoSuc(job);
                        return mModel.fetchSellerInfo(sellerId);
                    }
                }).flatMap(new Func1<BaseResponseWrapper<Merchant>, Observable<BaseResponseWrapper<Company<BaseJobType>>>>() {
                    @Override
                    public Observable<BaseResponseWrapper<Company<BaseJobType>>> call(BaseResponseWrapper<Merchant> merchantDZ) {
                        // A non-success code ends the chain as an error carrying the server
                        // message, so the company request is never made.
                        if (merchantDZ.getCode() != ServerProtocolCode.SUCCESS_CODE) {
                            throw new HuntingJobException(merchantDZ.getMessage());
                        }

                        Merchant merchant = merchantDZ.getData();
                        mMerchant = merchant;
                        mView.getSellerInfoSuc(merchant);
                        // The company lookup needs both the merchant's id and the id of its nested
                        // company.
                        return mModel.fetchCompayInfo(merchant.getId(), merchant.getCompany().getId());
                    }
                }).subscribe(new NetworkDataCallback<Company<BaseJobType>>() {
                    @Override
                    protected void dealSuccess(Company<BaseJobType> baseJobTypeCompany) {
                        mView.getCompanyInfoSuc(baseJobTypeCompany);
                    }

                    @Override
                    protected void throwErrorInfo(String info) {
                        // Any results from earlier steps that already reached the view stay shown;
                        // only the error text is added.
                        mView.onError(info);
                    }
                }));

    }

    /**
     * 报名或取消报名
     */
    public void signUpOrCancelJob() {
        final long jobId = mView.getJobId();
        // The dialog text follows the flag before the call: cancel text when signed up, sign-up
        // text otherwise.
        PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(), isSignUp ? "取消中..." : "报名中...", false);
        // The current flag is passed so the model can pick the sign-up or the cancel request.
        mCompositeSubscription.add(mModel.isSignUp(mView.isPartimeJob(), isSignUp, jobId)
                .subscribe(new NetworkDataCallback<Object>() {
                    @Override
                    protected void dealSuccess(Object o) {
                        // On success the flag flips; the view gets status 1 after a cancel and 0
                        // after a sign-up.
                        if (isSignUp) {
                            isSignUp = false;
                            PromptManager.getInstance().showToast("取消报名成功");
                            mView.signStatus(1);
                        } else {
                            isSignUp = true;
                            PromptManager.getInstance().showToast("参加报名成功");
                            mView.signStatus(0);
                        }
                    }

                    @Override
                    protected void throwErrorCode(int code) {
                        // Only code 101 (already signed up) sets the flag to signed up and reports
                        // status 0. Other codes leave the state unchanged.
                        if (code == 101) {
                            isSignUp = true;
                            mView.signStatus(0);
                        }
                    }

                }));
    }

    /**
     * 给商户打电话
     *
     * @param sellerId 商户id
     */
    public void callMerchatPhone(long sellerId) {
        // With a cached seller the call happens at once, and sellerId is not used.
        if (mMerchant != null) {
            CommonUtil.callPhone(mView.getHostActivity(), mMerchant.getPhone());
        } else {
            PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(), "获取电话中...", false);
            // Fetches by the given id and caches the result, so later calls dial directly.
            mCompositeSubscription.add(mModel.fetchSellerInfo(sellerId).subscribe(new NetworkDataCallback<Merchant>() {
                @Override
                protected void dealSuccess(Merchant data) {
                    mMerchant = data;
                    String tel = data.getPhone();
                    // An empty or null phone ends the flow silently, with no call and no message.
                    if (!TextUtils.isEmpty(tel)) {
                        CommonUtil.callPhone(mContext, tel);
                    }
                }
            }));
        }
    }

    /**
     * 地址逆解析为具体地址.
     *
     * @param location 经纬度信息
     */
    public void reverseLocation(String location) {
        // The web service and key are obtained on every call, before the empty check.
        LocationApi api = RetrofitManager.newInstance().getLocationWebServiceApi();
        String key = ConfigFactory.getTencentApiKey();
        // A null or empty location reports an error to the view without any request.
        if (TextUtils.isEmpty(location)) {
            mView.getLocationError();
        } else {
            // The request runs on the IO scheduler and its results are handled on the main thread,
            // where the view is touched.
            mCompositeSubscription.add(api.geocoderApi(location, 1, key).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<ConverseLocationResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            mView.getLocationError();
                            isGetLocationSuc = false;
                        }

                        @Override
                        public void onNext(ConverseLocationResult converseLocationResult) {
                            // Only status 0 is read as a result with an address and sets the
                            // flag. Any other status reports a location error.
                            if (converseLocationResult.getStatus() == 0) {
                                isGetLocationSuc = true;
                                mView.getDetailLocationSuc(converseLocationResult.getResult().getAddress());
                            } else {
                                mView.getLocationError();
                            }
                        }
                    }));
        }
    }
}
