/*
 * Loads the user's chat groups and creates new ones through the IM model. Fetching tells the view
 * whether the list is empty or passes the groups on, and errors reach the view after the base
 * handler runs. Creating a group shows a loading dialog and tells the view when the server
 * accepts.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.app.Activity;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.ImGroupBean;
import cn.brarorix.client.user.mvp.contract.ImInterface;
import cn.brarorix.client.user.mvp.model.ImModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;

import java.util.List;

/**
 * 我的群组页面
 */

public class ImGroupFragmentPresenter extends BasePresenter<ImModelImp, ImInterface.ImGroupFragment> {

    /**
     * 获得群组
     */
    public void getUserGroups() {
        mCompositeSubscription.add(mModel.fetchGroups().subscribe(new NetworkDataCallback<List<ImGroupBean>>() {
            @Override
            protected void dealSuccess(List<ImGroupBean> data) {
                // An empty list gets its own view callback, so onGetGroup only ever receives at
                // least one group.
                if (data.isEmpty())
                    mView.onGroupEmpty();
                else
                    mView.onGetGroup(data);
            }

            @Override
            protected void throwErrorInfo(String string) {
                // The base handling runs first, then the view gets the same message to show its
                // error state.
                super.throwErrorInfo(string);
                mView.onError(string);
            }
        }));
    }

    public void createGroup(final String groupName) {
        // The host context is cast to Activity for the dialog, so the view must be hosted by one.
        PromptManager.getInstance().showLoaddingDialog((Activity) mView.getHostContext(), ResourceUtil.getString(R.string.create_group_ing), false);
        mCompositeSubscription.add(mModel.createGroup(groupName).subscribe(new NetworkDataCallback<Object>() {
            @Override
            protected void dealSuccess(Object data) {
                mView.createGroupSuc();
            }
        }));
    }
}
