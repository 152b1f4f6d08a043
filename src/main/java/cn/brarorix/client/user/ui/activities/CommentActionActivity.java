/*
 * Lets the user rate a job on four rating bars, write a comment and submit both through the
 * presenter. onCreate sets the layout and reads the job id and part-time flag from the intent.
 * Saved state replaces those values after recreation. The flag then picks the input hint. The
 * contract getters give the job id, type string and host activity to the presenter side, and
 * onCommentSuc closes the screen.
 */
package cn.brarorix.client.user.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.CommentContract;
import cn.brarorix.client.user.mvp.model.CommentModelImp;
import cn.brarorix.client.user.mvp.presenter.CommentActionPresenter;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.activities.base.BasePresenterActivity;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;

public class CommentActionActivity extends BasePresenterActivity<CommentModelImp,CommentActionPresenter>
		implements RatingBar.OnRatingBarChangeListener, CommentContract.ICommentActionView{
	/**薪资评分*/
	@Bind(R.id.rb_salary)
	RatingBar mRbSalary;
	/**工作环境评分*/
	@Bind(R.id.rb_environment)
	RatingBar mRbEnvironment;
	@Bind(R.id.rb_workload)
	RatingBar mRbWorkload;
	@Bind(R.id.rb_atmpsphere)
	RatingBar mRbAtmpsphere;

	@Bind(R.id.et_input_comment)
	ForbidEmojiEditText mEtInputComment;
	/**
	 * mJobId and isPartimeJob survive recreation in the saved-state bundle under the keys jobId
	 * and isPartimeJob.
	 */
	private long mJobId;
	private boolean isPartimeJob;

	@Override
	public void onCommentSuc() {
		finish();
	}

	@Override
	public String getJobType() {
		// Maps the flag to the type string the contract asks for: true gives partimejob and false
		// gives fulltimejob.
		return isPartimeJob?"partimejob":"fulltimejob";
	}

	@Override
	public long getJobId() {
		return mJobId;
	}

	@Override
	public Activity getHostAct() {
		return this;
	}


	@OnClick(R.id.btn_commit)
	public void onUserEvent(View view){
		// The text is trimmed, so input that is only whitespace reaches the presenter as an empty
		// string. The ratings are passed as floats in the order salary, environment, workload,
		// atmosphere.
		mPresenter.comment(mEtInputComment.getText().toString().trim(),mRbSalary.getRating(),
				mRbEnvironment.getRating(),mRbWorkload.getRating(),mRbAtmpsphere.getRating());

	}
	/**
	 * The body is empty; ratings are read only when commit is pressed.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
								boolean fromUser) {
	}

	private void bindAction() {
		mRbSalary.setOnRatingBarChangeListener(this);
		mRbEnvironment.setOnRatingBarChangeListener(this);
		mRbAtmpsphere.setOnRatingBarChangeListener(this);
		mRbWorkload.setOnRatingBarChangeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hj_activity_commentaction);
		bindAction();
		// A missing jobId extra gives 0, and a missing isPartimeJob extra defaults to true, which
		// means a part-time hint and type.
		mJobId = getIntent().getLongExtra("jobId",0);
		isPartimeJob = getIntent().getBooleanExtra("isPartimeJob",true);
		// After recreation the saved values replace the intent values. They are read before the
		// hint is chosen, so the hint matches the restored flag.
		if(savedInstanceState != null){
			mJobId = savedInstanceState.getLong("jobId");
			isPartimeJob = savedInstanceState.getBoolean("isPartimeJob");
		}
		if(isPartimeJob){
			mEtInputComment.setHint(ResourceUtil.getString(R.string.partimejob_comment_hint));
		}else{
			mEtInputComment.setHint(ResourceUtil.getString(R.string.fulltimejob_comment_hint));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("jobId",mJobId);
		outState.putBoolean("isPartimeJob",isPartimeJob);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate and rereads the same keys that onCreate already applied, so the
		// values and the hint stay in agreement.
		mJobId = savedInstanceState.getLong("jobId");
		isPartimeJob = savedInstanceState.getBoolean("isPartimeJob");

	}

	@Override
	protected int getToolbarTitle() {
		return R.string.comment;
	}

}
