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

  /**
   * The status comes from the intent's "type" extra when present. Otherwise the value restored in
   * onCreate is kept, and the presenter may receive null.
   */
  @Override protected void preSubclassImp() {
    if (getIntent() != null && getIntent().getSerializableExtra("type") != null) {
      mFriendStatus = (FriendStatus) getIntent().getSerializableExtra("type");
    }
    mPresenter.setFriendStatus(mFriendStatus);
  }

  @Override protected int getContentViewId() {
    return R.layout.hj_activity_list;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // This is read before super.onCreate, so the field already holds the saved status while the
    // base class sets up.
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
    // This runs after the presenter has already been given the status, so it only updates the
    // field.
    mFriendStatus = (FriendStatus) savedInstanceState.getSerializable("type");
  }

  /**
   * Serialized under "type" both in the starting intent and in the saved state.
   */
  public enum FriendStatus {
    waiting, failed
  }
}
