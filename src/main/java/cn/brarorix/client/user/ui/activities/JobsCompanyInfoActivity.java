/*
 * Shows a job-info fragment and a company-info fragment in one container and toggles between them
 * with a segmented control. mCurrentIndex records the visible one, 0 for job and 1 for company.
 * The job id and part-time flag come from intent extras on first launch or from saved state after
 * recreation. Fragments read them through getJobId and getIsPartimeJob, and the report screen gets
 * them as extras. Fragments are found by their class simple name as tag, so an existing one is
 * shown again instead of being added twice.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity;
import cn.brarorix.client.user.ui.fragment.CompanyInfoFragment;
import cn.brarorix.client.user.ui.fragment.JobInfoFragment;
import cn.brarorix.commonlib.widget.AndroidSegmentedControlView;

public class JobsCompanyInfoActivity extends BaseActivity implements JobInfoFragment.OnBusinessBrigeCallback{

    @Bind(R.id.asc_segmentview)
    AndroidSegmentedControlView asc_segmentview;

    /**
     * Saved under the key from makeName so the selected tab survives recreation.
     */
    private int mCurrentIndex = 0;
    private long mJobId;
    private boolean isPartimeJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果非空，说明已经曾经保存过了。就不用再另外new出来了
        if (savedInstanceState != null) {
            // The fragment manager re-creates these fragments itself; this branch only resets
            // which one is visible, and the null checks cover a tab that was never opened.
            Fragment jobInfoFragment = getSupportFragmentManager().findFragmentByTag(JobInfoFragment.class.getSimpleName());
            Fragment companyFragment = getSupportFragmentManager().findFragmentByTag(CompanyInfoFragment.class.getSimpleName());
            mCurrentIndex = savedInstanceState.getInt(makeName());
            if (mCurrentIndex == 0) {
                if (companyFragment != null) {
                    getSupportFragmentManager().beginTransaction().hide(companyFragment).commit();
                }
                if (jobInfoFragment != null) {
                    getSupportFragmentManager().beginTransaction().show(jobInfoFragment).commit();
                }
            }else{
                if (jobInfoFragment != null) {
                    getSupportFragmentManager().beginTransaction().hide(jobInfoFragment).commit();
                }
                if (companyFragment != null) {
                    getSupportFragmentManager().beginTransaction().show(companyFragment).commit();
                }
            }
            mJobId = savedInstanceState.getLong("id");
            isPartimeJob = savedInstanceState.getBoolean("isPartimeJob");
        }else {
            // A missing extra gives id 0 and false.
            mJobId = getIntent().getLongExtra("id", 0l);
            isPartimeJob = getIntent().getBooleanExtra("isPartimeJob",false);
            // Commit is asynchronous, so the add inside switchFragment runs after setContentView
            // below provides the container.
            switchFragment();
        }

        setContentView(R.layout.hj_activity_jobcompany_info);
        // Comes after setContentView because it uses asc_segmentview, a view from this layout.
        bindAcion();
    }

    private void bindAcion(){
        asc_segmentview.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
            @Override
            public void newSelection(String identifier, String newIndex) {
                // Only the first id in the array selects the job tab; any other value selects the
                // company tab.
                String[] values = getResources().getStringArray(R.array.job_company_info_segment_id);

                if (newIndex.equals(values[0])) {
                    mCurrentIndex = 0;
                } else {
                    mCurrentIndex = 1;
                }
                switchFragment();
            }
        });
    }

    /**
     * Hides the other fragment, then adds the wanted one on its first visit or shows it again.
     * Example: the first switch to index 1 hides the job fragment, finds no company fragment,
     * creates one and adds it with its tag.
     */
    private void switchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment mJobInfoFragment = fm.findFragmentByTag(JobInfoFragment.class.getSimpleName());
        Fragment mCompanyInfoFragment = fm.findFragmentByTag(CompanyInfoFragment.class.getSimpleName());

        if (mCurrentIndex == 0) {
            if (mCompanyInfoFragment != null) {
                ft.hide(mCompanyInfoFragment);
            }

            if (mJobInfoFragment == null) {
                mJobInfoFragment = new JobInfoFragment();
                ft.add(R.id.fl_fragment_container, mJobInfoFragment, JobInfoFragment.class.getSimpleName());
            } else {
                ft.show(mJobInfoFragment);
            }
        } else {
            if (mJobInfoFragment != null) {
                ft.hide(mJobInfoFragment);
            }

            if (mCompanyInfoFragment == null) {
                mCompanyInfoFragment = new CompanyInfoFragment();
                ft.add(R.id.fl_fragment_container, mCompanyInfoFragment, CompanyInfoFragment.class.getSimpleName());
            } else {
                ft.show(mCompanyInfoFragment);
            }
        }
        ft.commit();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same three keys are read in onCreate and onRestoreInstanceState.
        outState.putInt(makeName(), mCurrentIndex);
        outState.putLong("id", mJobId);
        outState.putBoolean("isPartimeJob", isPartimeJob);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and sets the same values read there from the same bundle.
        mCurrentIndex = savedInstanceState.getInt(makeName());
        mJobId = savedInstanceState.getLong("id");
        isPartimeJob = savedInstanceState.getBoolean("isPartimeJob");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String makeName() {
        // Gives the key "JobsCompanyInfoActivity_index".
        return JobsCompanyInfoActivity.class.getSimpleName() + "_index";
    }

    @Override
    public long getJobId() {
        return mJobId;
    }

    @Override
    public boolean getIsPartimeJob() {
        return isPartimeJob;
    }

    @OnClick({R.id.ib_back,R.id.iv_report})
    public void onUserEvent(View view){
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_report:
                // The report screen gets the same "id" and "isPartimeJob" extra keys this activity
                // reads from its own intent.
                Intent intent = new Intent(this,ReportActivity.class);
                intent.putExtra("id",mJobId);
                intent.putExtra("isPartimeJob",isPartimeJob);
                startActivity(intent);
                break;
        }
    }

}
