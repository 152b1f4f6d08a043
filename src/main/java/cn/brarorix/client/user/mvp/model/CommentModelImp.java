/*
 * Builds the seller-comment requests: each method forwards its arguments to an mApi call and
 * passes the resulting Observable through wrapObservable from BaseModelImp before returning it.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.SellerComment;
import cn.brarorix.client.user.bean.response.CommentListResponse;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import rx.Observable;

public class CommentModelImp extends BaseModelImp {


    /**
     * 获取评论列表
     * @param sellerId  商户id
     * @param page 页码
     * @param pageSize 每页数量
     */
    public Observable<BaseResponseWrapper<ListResponse<CommentListResponse>>> getComments(long sellerId, int page, int pageSize)  {
        // Page and pageSize are passed through unchanged, and no user id is sent, so the list
        // depends only on sellerId and paging.
        return wrapObservable(mApi.getSellerComments(sellerId, page, pageSize));
    }


    public Observable<BaseResponseWrapper<Object>> commentJob(SellerComment sellerComment, String jobType, long jobId)  {
        // The commenting user is not a parameter; its id is read from SharePrefrenceHelper at call
        // time and sent before jobType and jobId, with sellerComment passed last.
        return wrapObservable(mApi.commentJobAction(SharePrefrenceHelper.newInstance().getUserId(),
                jobType, jobId, sellerComment));
    }
}
