/*
 * Hosts the message screens. A segmented control swaps between the group news fragment and the
 * conversation list inside fl_content_container, and shows or hides the back button and the
 * add-friends icon to match. onUserEvent handles the header buttons.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BasePresenterActivity;
import cn.brarorix.client.user.ui.fragment.ConversationListStaticFragment;
import cn.brarorix.client.user.ui.fragment.NewsGroupChipFragment;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.brarorix.commonlib.widget.AndroidSegmentedControlView;

public class ChatContainerActivty extends BasePresenterActivity {


	@Bind(R.id.ib_back)
	ImageButton mIbBack;
	@Bind(R.id.iv_add_friends)
	ImageView mIvAddFriends;
	@Bind(R.id.asc_segmentview)
	AndroidSegmentedControlView mAscSegmentview;

	@OnClick({R.id.ib_back, R.id.iv_friends, R.id.iv_add_friends})
	public void onUserEvent(View view) {
		if (view.getId() == R.id.ib_back) {
			finish();
		} else if (view.getId() == R.id.iv_friends) {
			SkipActivityUtil.readyGo(this, FriendListActivity.class, false);
		} else if (view.getId() == R.id.iv_add_friends) {
			// this just for search friend
			Intent intent = new Intent(ChatContainerActivty.this, FuzzySearchActivity.class);
			intent.putExtra("type", FuzzySearchActivity.SearchType.user);
			startActivity(intent);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hj_activity_chatcontainer);
		ButterKnife.bind(this);
		mAscSegmentview.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
			@Override
			public void newSelection(String identifier, String value) {
				Fragment fragment = null;
				String[] values = getResources().getStringArray(R.array.msg_fragment_segment_id);
				// Only the first entry of msg_fragment_segment_id selects the news fragment; any
				// other value, including an unknown one, selects the conversation list.
				if (value.equals(values[0])) {
					fragment = new NewsGroupChipFragment();
					mIbBack.setVisibility(View.VISIBLE);
					mIvAddFriends.setVisibility(View.GONE);
				} else {
					fragment = new ConversationListStaticFragment();
					mIbBack.setVisibility(View.GONE);
					mIvAddFriends.setVisibility(View.VISIBLE);
				}
				// Each selection builds a new fragment, which replaces whatever the container
				// held.
				getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_container, fragment).commit();
			}
		});
		// Shows the news fragment at start without changing button visibility, so the layout
		// decides the initial state of the buttons.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_container, new NewsGroupChipFragment()).commit();
	}

}
