/*
 * Hosts the job detail fragment and answers its bridge callback with the job id and part-time
 * flag. Saved state takes priority over the intent. In the intent, a missing id gives 0 and a
 * missing flag gives false. Both values are written back in onSaveInstanceState so they survive
 * recreation.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseFragmentActivity;
import cn.brarorix.client.user.ui.fragment.JobInfoFragment;

public class DetailJobInfoActivity extends BaseFragmentActivity implements JobInfoFragment.OnBusinessBrigeCallback{

	private long mJobId;
	private boolean isPartimeJob;
	@Override
	public long getJobId() {
		return mJobId;
	}

	@Override
	public boolean getIsPartimeJob() {
		return isPartimeJob;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hj_activity_fragment);
		if(savedInstanceState != null){
			isPartimeJob = savedInstanceState.getBoolean("isPartimeJob");
			mJobId = savedInstanceState.getLong("jobId");
		}else{
			mJobId = getIntent().getLongExtra("jobId",0);
			// Unlike the comment screen, a missing flag here means a full-time job.
			isPartimeJob = getIntent().getBooleanExtra("isPartimeJob",false);
		}
		addDefaultFragment(JobInfoFragment.newInstance(),R.id.fl_fragment_container,"详情");
	}

	@Override
	protected void setToolbar() {
		super.setToolbar();
		// Shows the toolbar's back control on top of the base toolbar setup.
		mToolbar.setBackVisible(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isPartimeJob",isPartimeJob);
		outState.putLong("jobId",mJobId);
	}

}
