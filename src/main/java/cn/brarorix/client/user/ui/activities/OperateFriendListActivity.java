/*
 * Lists friend requests in a single FriendStatus, waiting or failed, and hands that status to the
 * presenter. The status comes from the "type" intent extra. It is also saved and restored under
 * the same key, so it survives the activity being recreated.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.FriendsModelImp;
import cn.brarorix.client.user.mvp.presenter.WaitingListPresenterImp;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity;

public class OperateFriendListActivity extends BaseListViewActivity<FriendsModelImp, WaitingListPresenterImp>
    implements UserContract.IWaitingCheckListView {
  private FriendStatus mFriendStatus;

  @Override protected void preSubclassImp() {
    // An intent extra, when present, replaces any value onCreate restored from saved state; if
    // neither has one, null is passed to the presenter.
    if (getIntent() != null && getIntent().getSerializableExtra("type") != null) {
      mFriendStatus = (FriendStatus) getIntent().getSerializableExtra("type");
    }
    mPresenter.setFriendStatus(mFriendStatus);
  }

  @Override protected int getContentViewId() {
    return R.layout.hj_activity_list;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate, so the field already holds the saved status while the base class
    // sets up.
    if (savedInstanceState != null) {
      mFriendStatus = (FriendStatus) savedInstanceState.getSerializable("type");
    }
    super.onCreate(savedInstanceState);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("type", mFriendStatus);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    mFriendStatus = (FriendStatus) savedInstanceState.getSerializable("type");
  }

  /**
   * The two friend states this screen can list; being an enum, each value is serializable and can
   * travel in intents and bundles.
   */
  public enum FriendStatus {
    waiting, failed
  }
}
