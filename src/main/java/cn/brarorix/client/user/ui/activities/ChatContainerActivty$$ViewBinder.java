/*
 * Binds ChatContainerActivty's segment control, back button and add-friends icon to their view
 * ids. Clicks on those two views and on the friends icon are routed to the target's onUserEvent.
 * unbind clears the three fields.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;
import cn.brarorix.commonlib.widget.AndroidSegmentedControlView;

public class ChatContainerActivty$$ViewBinder<T extends ChatContainerActivty> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final because the click listeners created below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.asc_segmentview, "field 'mAscSegmentview'");
    target.mAscSegmentview = finder.castView(view, R.id.asc_segmentview, "field 'mAscSegmentview'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onUserEvent'");
    target.mIbBack = finder.castView(view, R.id.ib_back, "field 'mIbBack'");
    // Clicks go through ButterKnife's debouncing wrapper, which drops a repeat click that arrives
    // before the previous one has been released on the main thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_friends, "field 'mIvAddFriends' and method 'onUserEvent'");
    target.mIvAddFriends = finder.castView(view, R.id.iv_add_friends, "field 'mIvAddFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserEvent(p0);
        }
      });
    // The friends icon gets only a click listener and has no field to hold it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_friends, "method 'onUserEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserEvent(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mAscSegmentview = null;
    target.mIbBack = null;
    target.mIvAddFriends = null;
  }
}
