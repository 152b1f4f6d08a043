/*
 * Loads the current user's IM groups and creates new groups. Both calls take the user id from
 * SharePrefrenceHelper and return the mApi Observable after wrapObservable.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.ImGroupBean;
import cn.brarorix.client.user.bean.request.CreateGroupRequest;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import java.util.List;

import rx.Observable;

public class ImModelImp extends BaseModelImp {

    public Observable<BaseResponseWrapper<List<ImGroupBean>>> fetchGroups() {
        return wrapObservable(mApi.getImGroups(SharePrefrenceHelper.newInstance().getUserId()));
    }

    public Observable<BaseResponseWrapper<Object>> createGroup(String groupName) {
        // The request object is built here and given only the name passed in, then sent with the
        // user id through mApi.createGroup.
        CreateGroupRequest imGroupBean = new CreateGroupRequest();
        imGroupBean.setName(groupName);
        return wrapObservable(mApi.createGroup(SharePrefrenceHelper.newInstance().getUserId(), imGroupBean));
    }

}
