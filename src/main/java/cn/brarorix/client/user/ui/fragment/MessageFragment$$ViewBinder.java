/*
 * Connects MessageFragment's view fields to the views found in the source by id, and sends clicks
 * on the two top icons to onClickAction through debounced listeners; unbind clears those fields
 * again.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

public class MessageFragment$$ViewBinder<T extends cn.brarorix.client.user.ui.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without one of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.asc_segmentview, "field 'mSegmentView'");
    target.mSegmentView = finder.castView(view, R.id.asc_segmentview, "field 'mSegmentView'");
    view = finder.findRequiredView(source, R.id.iv_add_friends, "field 'iv_add_friends' and method 'onClickAction'");
    target.iv_add_friends = finder.castView(view, R.id.iv_add_friends, "field 'iv_add_friends'");
    // Both icons share one handler, and onClickAction tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_friends, "field 'iv_friends' and method 'onClickAction'");
    target.iv_friends = finder.castView(view, R.id.iv_friends, "field 'iv_friends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the destroyed view tree.
    target.mSegmentView = null;
    target.iv_add_friends = null;
    target.iv_friends = null;
  }
}
