/*
 * Lists the people admitted to one job, page by page, and lets the user send a friend request from
 * a row. The job id and the part-time flag come from the view, and the results go through the base
 * list callback. Each row's add action shows a loading dialog and sends the request. On success it
 * marks that user as a friend locally and hides the row's add button.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.app.Activity;
import android.view.View;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.FuzzyUser;
import cn.brarorix.client.user.mvp.contract.JobDetailContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.ui.adapter.ContactsAdater;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.client.user.ui.holder.ContactsHolder;

/**
 * 已录取Presenter
 */

public class HasAdmissionListPresenter extends BaseListPresenter<JobModelImp, JobDetailContract.IHasAdmissionListView> {

    @Override
    public void fetchData() {
        long jobIdforAdmission = mView.getJobId();
        boolean partimeJob = mView.isPartimeJob();

        // A pull refresh restarts at page 1; otherwise the base class's current page is requested.
        int page = isPullRefresh ? 1 : mCurrentPage;

        mCompositeSubscription.add(
                mModel.getHasAdmissionPerson(partimeJob, jobIdforAdmission, page, PAGESIZE).subscribe(new OnListDataCallback()));
    }

    @Override
    protected void layyerSwitchLogic(boolean listEmpty) {
        normalHandleEmptyCallback(listEmpty);
    }

    @Override
    protected DefaultAdapter initAdapter() {
        return new ContactsAdater(mView.getHostContext(), new ContactsHolder.OnAddFriendListener() {
            @Override
            public void onAddAction(View view, FuzzyUser user) {
                addFriend(view, user);
            }
        }, true);
    }

    private void addFriend(final View view, final FuzzyUser user) {
        // The host context is cast to Activity for the dialog, so the view must be hosted by one.
        PromptManager.getInstance().showLoaddingDialog((Activity) mView.getHostContext(), "添加中...", false);

        mCompositeSubscription.add(
                mModel.addFriend(user.getId(), true)
                        .subscribe(new NetworkDataCallback<Object>() {
                            @Override
                            protected void dealSuccess(Object data) {
                                PromptManager.getInstance().showToast("请求已发送，请等待对方回应");
                                // The local flag and the hidden button change only after the
                                // server accepts; if the request fails, both stay as they were.
                                user.setYourFriend(true);
                                view.findViewById(R.id.tv_add_friend).setVisibility(View.GONE);
                            }
                        }));
    }
}
