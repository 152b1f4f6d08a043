/*
 * Gathers the job requests for part-time and full-time work: listings, job types, banners, detail
 * pages, sign-up and cancellation, admitted people, seller and company info, and adding friends.
 * Simple methods forward to one mApi call and wrap it. Methods with an isWrap or isWrapper flag
 * return the raw Observable when it is false, so the zip methods and getMerchatInfoByJobId can
 * combine raw streams and wrap the result once. Most methods read the current user id from
 * SharePrefrenceHelper; fetchCompayInfo takes it as uId, and the seller, banner and job-type
 * lookups send none.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.api.common.EmptyOutput;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.FuzzyUser;
import cn.brarorix.client.user.bean.JobBean;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.bean.request.JobListRequest;
import cn.brarorix.client.user.bean.request.OperateFriendRequest;
import cn.brarorix.client.user.bean.response.DetailFulltimeJobResponse;
import cn.brarorix.client.user.bean.response.DetailPartimeJobResponse;
import cn.brarorix.client.user.bean.response.HomeBannerResponse;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.bean.wrap.WrapJob;
import cn.brarorix.client.user.constant.InnerStatusCode;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.commonlib.exception.HuntingJobProtocolException;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

public class JobModelImp extends BaseModelImp {

    public Observable<BaseResponseWrapper<List<HomeBannerResponse>>> getHomeBanners(boolean isWrapper) {
        // With isWrapper false the raw mApi Observable is returned, which is how the zip methods
        // below consume it.
        return isWrapper ? wrapObservable(mApi.getHomeImgs()) : mApi.getHomeImgs();
    }

    public Observable<BaseResponseWrapper<List<BaseJobType>>> getPartimeJobTypes(boolean isWrapper) {
        // Same pattern as getHomeBanners, with "partimejob" as the key given to mApi.getJobTypes;
        // getFulltimeJobType uses "fulltimejob" instead.
        return isWrapper ? wrapObservable(mApi.getJobTypes("partimejob")) : mApi.getJobTypes("partimejob");
    }

    /**
     * 获取数据有zip请求banner,jobType,后使2zip合并请求
     *
     * 废弃,replace{@link #getHomeBanners(boolean)}#{@link #getPartimeJobTypes(boolean)}
     */
    @Deprecated
    public Observable<WrapJob> zipHomePartimeList(JobListRequest request) {
        // Three raw requests are zipped, so the combiner runs only once all three have emitted.
        // wrapObservable is applied to the merged WrapJob stream, not to each source.
        Observable<WrapJob> zip = Observable.zip(getPartimeJobList(request, false),
                getHomeBanners(false), getPartimeJobTypes(false),
                new Func3<BaseResponseWrapper<ListResponse<JobListData>>,
                        BaseResponseWrapper<List<HomeBannerResponse>>,
                        BaseResponseWrapper<List<BaseJobType>>, WrapJob>() {
                    @Override
                    public WrapJob call(BaseResponseWrapper<ListResponse<JobListData>> jobListWrap,
                                        BaseResponseWrapper<List<HomeBannerResponse>> bannerListWrap,
                                        BaseResponseWrapper<List<BaseJobType>> jobTypeListWrap) {

                        WrapJob partimeJob = new WrapJob();
                        // Each part is copied only when its own code equals SUCCESS_CODE and the
                        // others stay unassigned, so a failed banner call still delivers the list
                        // and the types.
                        if (jobListWrap.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                            partimeJob.mJobListDatas = jobListWrap.getData().getData();
                        }
                        if (bannerListWrap.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                            partimeJob.mBannerLists = bannerListWrap.getData();
                        }
                        if (jobTypeListWrap.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                            partimeJob.mJobTypeLists = jobTypeListWrap.getData();
                        }
                        return partimeJob;
                    }
                });

        return wrapObservable(zip);
    }

    /**
     * zip请求兼职列表和兼职类型
     */
    public Observable<WrapJob> zipHomePatimeListExceptBanner(JobListRequest request) {
        // Same merge as zipHomePartimeList but without banners: two raw streams are zipped and the
        // combined WrapJob stream is wrapped once.
        Observable<WrapJob> zip = Observable.zip(getPartimeJobList(request, false),
                getPartimeJobTypes(false),
                new Func2<BaseResponseWrapper<ListResponse<JobListData>>,
                        BaseResponseWrapper<List<BaseJobType>>, WrapJob>() {
                    @Override
                    public WrapJob call(BaseResponseWrapper<ListResponse<JobListData>> jobListWrap,
                                        BaseResponseWrapper<List<BaseJobType>> jobTypeListWrap) {

                        WrapJob partimeJob = new WrapJob();
                        if (jobListWrap.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                            // getData() yields the ListResponse, whose own getData() holds the job
                            // rows stored in mJobListDatas.
                            partimeJob.mJobListDatas = jobListWrap.getData().getData();
                        }

                        if (jobTypeListWrap.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                            partimeJob.mJobTypeLists = jobTypeListWrap.getData();
                        }
                        return partimeJob;
                    }
                });

        return wrapObservable(zip);

    }

    public Observable<BaseResponseWrapper<ListResponse<JobListData>>> getPartimeJobList(JobListRequest request, boolean isWrap) {
        // Both branches issue the identical mApi.getPartimeJobs call, with the user id and all
        // seven filter values from request; isWrap only adds wrapObservable around it.
        return isWrap ?
                wrapObservable(mApi.getPartimeJobs(SharePrefrenceHelper.newInstance().getUserId(),
                        request.getPage(), request.getPageSize(), request.getTypeId(),
                        request.getSeller(), request.getRegion(),
                        request.getMoney(), request.getLocation())) :
                mApi.getPartimeJobs(SharePrefrenceHelper.newInstance().getUserId(),
                        request.getPage(), request.getPageSize(), request.getTypeId(),
                        request.getSeller(), request.getRegion(),
                        request.getMoney(), request.getLocation());
    }

    /**
     * 按状态获取兼职列表
     *
     * @param state    状态
     * @param page     当前页码
     * @param pageSize 当前条目数
     */
    public Observable<BaseResponseWrapper<ListResponse<JobListData>>>
    getStatusPartimeJobsModel(String state, int page, int pageSize) {
        // The user id is read from SharePrefrenceHelper on every call rather than held by the
        // model, and state is forwarded unchanged as the filter.
        long id = SharePrefrenceHelper.newInstance().getUserId();
        return wrapObservable(mApi.getStatusPartimeJobs(id, state, page, pageSize));
    }

    /**
     * 按状态获取全职列表
     *
     * @param state    状态
     * @param page     当前页码
     * @param pageSize 当前条目数
     */
    public Observable<BaseResponseWrapper<ListResponse<JobListData>>>
    getStatusFulltimeJobList(String state, int page, int pageSize) {
        long id = SharePrefrenceHelper.newInstance().getUserId();

        // Full-time counterpart of getStatusPartimeJobsModel, differing only in the endpoint
        // mApi.getStatusFulltimeJobs.
        return wrapObservable(mApi.getStatusFulltimeJobs(id, state, page, pageSize));
    }


    /**
     * 取消兼职申请
     *
     * @param jobId   兼职id
     * @param jobType job类型
     * @param reason  状态
     */
    public Observable<BaseResponseWrapper<Object>>
    cancelReportPartimejob(long jobId, String jobType, String reason) {
        // Argument order differs between layers: this method takes jobId before jobType, but
        // mApi.cancelReportPartimeJob receives the user id, then jobType, then jobId, then reason.
        return wrapObservable(mApi.cancelReportPartimeJob(SharePrefrenceHelper.newInstance().getUserId(), jobType, jobId, reason));
    }


    /**
     * 全职详情页获取
     *
     * @param jobId 全职id
     */
    public Observable<BaseResponseWrapper<DetailFulltimeJobResponse>> fetchDetailFulltimeJobInfo(long jobId, boolean isWrap) {
        // With isWrap false the result feeds getMerchatInfoByJobId, which wraps its whole chain
        // itself.
        return isWrap ? wrapObservable(mApi.getDetailFulltimeJobInfo(SharePrefrenceHelper.newInstance().getUserId(), jobId)) :
                mApi.getDetailFulltimeJobInfo(SharePrefrenceHelper.newInstance().getUserId(), jobId);
    }

    /**
     * 兼职详情页获取
     *
     * @param jobId 兼职id
     */
    public Observable<BaseResponseWrapper<DetailPartimeJobResponse>> fetchDetailPartimeJobInfo(long jobId, boolean isWrap) {
        // Part-time counterpart of fetchDetailFulltimeJobInfo; getMerchatInfoByJobId also uses it
        // unwrapped.
        return isWrap ? wrapObservable(mApi.getDetailPartimeJobInfo(SharePrefrenceHelper.newInstance().getUserId(), jobId)) :
                mApi.getDetailPartimeJobInfo(SharePrefrenceHelper.newInstance().getUserId(), jobId);
    }


    /**
     * 公司详情页获取
     *
     * @param companyId 公司id
     */
    public Observable<BaseResponseWrapper<Company<BaseJobType>>> fetchCompayInfo(long uId, long companyId) {
        // Unlike most methods here, the user id arrives as the uId parameter instead of being read
        // from SharePrefrenceHelper.
        return wrapObservable(mApi.getCompanyInfo(uId, companyId));
    }


    /**
     * 商户信息获取
     *
     * @param sellerId 商户id
     */
    public Observable<BaseResponseWrapper<Merchant>> fetchSellerInfo(long sellerId) {
        // Needs only the seller id. getMerchatInfoByJobId calls mApi.getSellerInfo directly inside
        // its chain, which is wrapped once as a whole.
        return wrapObservable(mApi.getSellerInfo(sellerId));
    }

    /**
     * 报名 or 取消报名操作
     *
     * @param isPartimeJob 是否是兼职工作
     * @param isSignUp     是否已报名, 已报名则取消报名
     * @param jobId        job id
     */
    public Observable<BaseResponseWrapper<Object>> isSignUp(boolean isPartimeJob, boolean isSignUp, long jobId) {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        // The two flags choose one of four endpoints. Part-time and already signed up cancels
        // through cancelPartimeJob. Part-time and not signed up calls signUpPartimeJob with
        // EmptyOutput.INSTANCE as its last argument. The full-time pair does the same with
        // cancelFulltimeJob and signUpFulltimeJob.
        return isPartimeJob ? (isSignUp ? wrapObservable(mApi.cancelPartimeJob(userId, jobId))
                : wrapObservable(mApi.signUpPartimeJob(userId, jobId, EmptyOutput.INSTANCE))) :
                (isSignUp ? wrapObservable(mApi.cancelFulltimeJob(userId, jobId))
                        : wrapObservable(mApi.signUpFulltimeJob(userId, jobId, EmptyOutput.INSTANCE)));
    }

    /**
     * 获取已报名人员
     *
     * @param isPartimeJob 是否是兼职
     * @param jobId        jobId
     */
    public Observable<BaseResponseWrapper<ListResponse<FuzzyUser>>>
    getHasAdmissionPerson(boolean isPartimeJob, long jobId, int page, int pageSize) {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        // isPartimeJob only picks the endpoint; the user id, jobId and paging values are passed
        // unchanged to either one.
        return isPartimeJob ? (wrapObservable(mApi.getPartimeJobHasAdmissionPerson(userId, jobId, page, pageSize)))
                : (wrapObservable(mApi.getFulltimeJobHasAdmissionPerson(userId, jobId, page, pageSize)));
    }

    /**
     * 添加好友
     *
     * @param friendId 好友id
     * @param isUser   是否是用户, 否则为商户
     */
    public Observable<BaseResponseWrapper<Object>> addFriend(long friendId, boolean isUser) {
        long userId = SharePrefrenceHelper.newInstance().getUserId();

        OperateFriendRequest param = new OperateFriendRequest();
        // Exactly one of toUser or toSeller is set, decided by isUser. For example, addFriend(42,
        // false) sets only toSeller to 42.
        if (isUser) {
            param.setToUser(friendId);
        } else {
            param.setToSeller(friendId);
        }
        return wrapObservable(mApi.addFriend(userId, param));
    }

    /**
     * @param jobId 根据jobid 获取到商户信息
     */
    public Observable<BaseResponseWrapper<Merchant>> getMerchatInfoByJobId(boolean isPartimeJob, long jobId) {
        // The detail request is fetched raw, and flatMap turns its response into the seller-info
        // request, so the seller call runs only after the detail arrives. wrapObservable is
        // applied once, to the whole chain.
        return wrapObservable((isPartimeJob ? fetchDetailPartimeJobInfo(jobId, false)
                : fetchDetailFulltimeJobInfo(jobId, false)).flatMap(new Func1<BaseResponseWrapper<? extends JobBean>,
                Observable<BaseResponseWrapper<Merchant>>>() {
            @Override
            public Observable<BaseResponseWrapper<Merchant>> call(BaseResponseWrapper<? extends JobBean> response) {
                // The response code is not checked here; the seller id is taken from the data
                // whatever the code is.
                JobBean data = response.getData();
                long seller = 0;
                if (data instanceof DetailPartimeJobResponse) {
                    DetailPartimeJobResponse info = (DetailPartimeJobResponse) data;
                    seller = info.getSeller();
                } else if (data instanceof DetailFulltimeJobResponse) {
                    DetailFulltimeJobResponse info = (DetailFulltimeJobResponse) data;
                    seller = info.getSeller();
                } else {
                    // Data of neither detail type makes flatMap fail with this exception, and null
                    // data counts as such because instanceof is false for null. The error reaches
                    // the subscriber and no seller request is issued.
                    throw new HuntingJobProtocolException(InnerStatusCode.EXCEPTION_CONVERSE, "强转错误");
                }
                // The inner seller request is left raw because the outer wrapObservable already
                // covers the chain.
                return mApi.getSellerInfo(seller);
            }
        }));
    }

    /**
     * 获取商户发布的职位
     *
     * @param sellerId 当前商户id
     * @param jobType  兼职或者是全职
     * @param page     页码
     * @param pageSize 每页数量
     */
    public Observable<BaseResponseWrapper<List<JobListData>>> getSellerPublishJobs(long sellerId, String jobType, int page, int pageSize) {
        // Unlike the paged list methods above, the data here is a plain List rather than a
        // ListResponse, and no user id is sent.
        return wrapObservable(mApi.fetchSellerPublishJobs(sellerId, jobType, page, pageSize));
    }

    /**
     * 全职列表和全职类型zip请求
     */
    public Observable<WrapJob> zipFullTimeListRequest(JobListRequest request) {
        // Same merge as zipHomePatimeListExceptBanner but for full-time jobs: the raw list and
        // type streams are zipped and the WrapJob result is wrapped once.
        Observable<WrapJob> zip = Observable.zip(getFulltimeJobs(request, false),
                getFulltimeJobType(false), new Func2<BaseResponseWrapper<ListResponse<JobListData>>,
                        BaseResponseWrapper<List<BaseJobType>>, WrapJob>() {
                    @Override
                    public WrapJob call(BaseResponseWrapper<ListResponse<JobListData>> fulltimeJobWrapper,
                                        BaseResponseWrapper<List<BaseJobType>> jobTypeWrapper) {
                        WrapJob wrapJob = new WrapJob();
                        // A non-success code leaves that field unassigned instead of failing the
                        // zip, so the other half can still be delivered.
                        if (fulltimeJobWrapper.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                            wrapJob.mJobListDatas = fulltimeJobWrapper.getData().getData();
                        }
                        if (jobTypeWrapper.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                            wrapJob.mJobTypeLists = jobTypeWrapper.getData();
                        }
                        return wrapJob;
                    }
                });
        return wrapObservable(zip);
    }

    /**
     * 获取全职类型
     *
     * @param isWrap 是否需要wrap()
     */
    public Observable<BaseResponseWrapper<List<BaseJobType>>> getFulltimeJobType(boolean isWrap) {
        // "fulltimejob" is the key for mApi.getJobTypes. Pass isWrap false when the result is
        // zipped and wrapped afterwards.
        return isWrap ? wrapObservable(mApi.getJobTypes("fulltimejob")) : mApi.getJobTypes("fulltimejob");
    }


    /**
     * 获取全职工作
     *
     * @param request 请求request
     * @param isWrap  是否需要wrap()
     */
    public Observable<BaseResponseWrapper<ListResponse<JobListData>>> getFulltimeJobs(JobListRequest request, boolean isWrap) {
        // isWrap only decides whether wrapObservable is applied around the same
        // mApi.getFulltimeJobs call, which carries the user id and request's seven filter values.
        return isWrap ? wrapObservable(mApi.getFulltimeJobs(SharePrefrenceHelper.newInstance().getUserId(),
                request.getPage(), request.getPageSize(), request.getTypeId(), request.getSeller(), request.getRegion(),
                request.getMoney(), request.getLocation())) :
                mApi.getFulltimeJobs(SharePrefrenceHelper.newInstance().getUserId(),
                        request.getPage(), request.getPageSize(), request.getTypeId(), request.getSeller(), request.getRegion(),
                        request.getMoney(), request.getLocation());
    }
}
