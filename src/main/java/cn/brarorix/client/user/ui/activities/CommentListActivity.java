/*
 * Shows a seller's comments in a list screen and gives the seller id to the presenter through
 * getSellerId. preSubclassImp reads the id from the intent's "id" extra, and the id is saved and
 * restored under the same key.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.CommentContract;
import cn.brarorix.client.user.mvp.model.CommentModelImp;
import cn.brarorix.client.user.mvp.presenter.CommentListPresenter;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity;

public class CommentListActivity extends
		BaseListViewActivity<CommentModelImp, CommentListPresenter> implements
		CommentContract.ICommentListView {

	/**商户详情的id*/
	private long mSellerId;

	@Override
	protected void preSubclassImp() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra leaves the id at 0.
			mSellerId = intent.getLongExtra("id", 0);
		}
		setContentView(R.layout.hj_activity_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The saved id is read before super.onCreate, so it is set before the base class starts
		// its creation steps.
		if (savedInstanceState != null) {
			mSellerId = savedInstanceState.getLong("id");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("id", mSellerId);
	}

	@Override
	protected View getLoaddingTargetView() {
		return findViewById(R.id.ll_layyer);
	}

	@Override
	protected int getToolbarTitle() {
		return R.string.comment_title;
	}

	@Override
	public long getSellerId() {
		return mSellerId;
	}

}
