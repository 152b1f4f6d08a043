/*
 * Fetches full-time job listings and full-time job types, and can merge both into one WrapJob.
 * zipRequest pairs the raw list and type Observables with zip and applies wrapObservable once, to
 * the merged stream only. The two getters take an isWrap flag so that callers using them on their
 * own can ask for the wrap.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.request.JobListRequest;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.bean.wrap.WrapJob;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class FullTimeJobModelImp extends BaseModelImp {

    public Observable<WrapJob> zipRequest(JobListRequest request) {
        Observable<WrapJob> zip = Observable.zip(getFulltimeJobs(request, false),
                getFulltimeJobType(false), new Func2<BaseResponseWrapper<ListResponse<JobListData>>,
                        BaseResponseWrapper<List<BaseJobType>>, WrapJob>() {
            @Override
            public WrapJob call(BaseResponseWrapper<ListResponse<JobListData>> fulltimeJobWrapper,
                                BaseResponseWrapper<List<BaseJobType>> jobTypeWrapper) {
                WrapJob wrapJob = new WrapJob();
                // A non-success code leaves that WrapJob field unassigned instead of failing the
                // zip, so the caller still receives the other half. For example, a failed type
                // request with a successful list yields only mJobListDatas.
                if (fulltimeJobWrapper.getCode() == ServerProtocolCode.SUCCESS_CODE) {
                    // The list payload is nested: getData() gives the ListResponse, and its own
                    // getData() gives the job rows.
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
     * @param isWrap  是否需要wrap()
     */
    public Observable<BaseResponseWrapper<List<BaseJobType>>> getFulltimeJobType(boolean isWrap)  {
        // "fulltimejob" is the key passed to mApi.getJobTypes. Pass isWrap false when the result
        // feeds a zip that is wrapped afterwards, as zipRequest does.
        return isWrap ? wrapObservable(mApi.getJobTypes("fulltimejob")) : mApi.getJobTypes("fulltimejob");
    }


    /**
     * 获取全职工作
     * @param request 请求request
     * @param isWrap  是否需要wrap()
     * */
    public Observable<BaseResponseWrapper<ListResponse<JobListData>>> getFulltimeJobs(JobListRequest request, boolean isWrap)  {
         // Both branches make the same mApi.getFulltimeJobs call, with the user id from
         // SharePrefrenceHelper and all seven values from request; isWrap only decides whether
         // wrapObservable is applied around it.
         return isWrap ?wrapObservable(mApi.getFulltimeJobs(SharePrefrenceHelper.newInstance().getUserId(),
                 request.getPage(), request.getPageSize(), request.getTypeId(), request.getSeller(), request.getRegion(),
                 request.getMoney(), request.getLocation())):
                 mApi.getFulltimeJobs(SharePrefrenceHelper.newInstance().getUserId(),
                         request.getPage(), request.getPageSize(), request.getTypeId(), request.getSeller(), request.getRegion(),
                         request.getMoney(), request.getLocation());
    }

}
