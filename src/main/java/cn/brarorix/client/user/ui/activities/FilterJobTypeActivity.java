/*
 * Lists jobs filtered by one job type, which arrives as the serializable "data" extra, and titles
 * the toolbar with that type's name. The type comes from saved state before super.onCreate or from
 * the intent in preSubclassImp. It is saved again in onSaveInstanceState and handed to the
 * presenter through getJobType. When the screen is destroyed, the presenter's location lookup is
 * stopped.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;
import android.view.View;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.mvp.contract.JobContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.FilterJobTypePresenter;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity;

public class FilterJobTypeActivity extends
		BaseListViewActivity<JobModelImp, FilterJobTypePresenter> implements
		JobContract.IFilterJobTypeView {
	private BaseJobType mBaseJobType;

	@Override
	public BaseJobType getJobType() {
		return mBaseJobType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mBaseJobType = (BaseJobType) savedInstanceState
					.getSerializable("data");
		}
		super.onCreate(savedInstanceState);
		// mBaseJobType must be set by now. If neither saved state nor the intent supplies "data",
		// getName throws a NullPointerException.
		mToolbar.setTitle(mBaseJobType.getName());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("data", mBaseJobType);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mBaseJobType = (BaseJobType) savedInstanceState.getSerializable("data");
	}

	@Override
	protected void preSubclassImp() {
		// The extra is checked for null first, so a missing extra does not wipe out a value
		// already restored from saved state.
		if (getIntent() != null && getIntent().getSerializableExtra("data") != null) {
				mBaseJobType = (BaseJobType) getIntent().getSerializableExtra(
						"data");
		}
	}

	@Override
	protected View getLoaddingTargetView() {
		return findViewById(R.id.ll_layyer);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.hj_activity_list;
	}

	@Override
	protected void onDestroy() {
		// The guard skips stopLocate when no presenter exists. The lookup is stopped before the
		// base class tears down.
		if(mPresenter != null){
			mPresenter.stopLocate();
		}
		super.onDestroy();
	}
}
