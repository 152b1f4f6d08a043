/*
 * Issues the friend-list, delete-friend and accept/refuse requests for the current user. Each
 * method reads that user's id from SharePrefrenceHelper at call time, passes it first to mApi, and
 * returns the call through wrapObservable.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.request.AgreenOrRefuseRequest;
import cn.brarorix.client.user.bean.request.OperateFriendRequest;
import cn.brarorix.client.user.bean.response.FriendResponse;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import rx.Observable;

public class FriendsModelImp extends BaseModelImp {

    public Observable<BaseResponseWrapper<ListResponse<FriendResponse>>> getUserFriends(String state, int page, int pageSize) {
        // state filters which friends are listed and is forwarded unchanged together with the
        // paging values.
        return wrapObservable(mApi.getUserFriends(SharePrefrenceHelper.newInstance().getUserId(),
                state, page, pageSize));
    }

    public Observable<BaseResponseWrapper<Object>> deleteUserById(OperateFriendRequest param) {
        return wrapObservable(mApi.deleteFriend(SharePrefrenceHelper.newInstance().getUserId(), param));
    }

    public Observable<BaseResponseWrapper<Object>> agreenOrRefuse(AgreenOrRefuseRequest param) {
        // The accept or refuse choice travels inside the AgreenOrRefuseRequest and is sent through
        // mApi.operateFriend.
        return wrapObservable(mApi.operateFriend(SharePrefrenceHelper.newInstance().getUserId(), param));
    }
}
