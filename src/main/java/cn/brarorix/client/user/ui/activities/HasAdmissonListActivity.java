/*
 * Lists the admissions for one job through the base list-view activity with a job model and
 * presenter; the contract getters give the presenter the job id and the part-time flag. Both
 * values come from the launching intent in preSubclassImp, are saved in onSaveInstanceState, and
 * are read back from saved state in onCreate and onRestoreInstanceState.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.JobDetailContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.HasAdmissionListPresenter;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity;

public class HasAdmissonListActivity
        extends BaseListViewActivity<JobModelImp, HasAdmissionListPresenter>
        implements JobDetailContract.IHasAdmissionListView {

    private long mJobId;
    private boolean isPartimeJob;

    @Override
    public long getJobId() {
        return mJobId;
    }

    @Override
    public boolean isPartimeJob() {
        return isPartimeJob;
    }

    @Override
    protected void preSubclassImp() {
        final Intent intent = getIntent();
        if (null != intent) {
            // Missing extras default to job id 0 and not part-time.
            mJobId = intent.getLongExtra("id", 0);
            isPartimeJob = intent.getBooleanExtra("isPartimeJob", false);
        }
        setContentView(R.layout.hj_activity_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved values are assigned before super.onCreate, so they are already in place when the
        // base class's setup runs.
        if (null != savedInstanceState) {
            mJobId = savedInstanceState.getLong("id");
            isPartimeJob = savedInstanceState.getBoolean("isPartimeJob");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("id", mJobId);
        outState.putBoolean("isPartimeJob", isPartimeJob);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mJobId = savedInstanceState.getLong("id");
        isPartimeJob = savedInstanceState.getBoolean("isPartimeJob");
    }

    @Override
    protected View getLoaddingTargetView() {
        return mRefreshLayout;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.has_admission_title;
    }

}
