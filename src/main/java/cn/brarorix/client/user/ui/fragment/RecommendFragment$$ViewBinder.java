/*
 * Connects RecommendFragment's two text fields and its click handler to the inflated layout. bind
 * fills mTvEnvelop and mTvInviteNum and makes both buttons forward clicks to onUserAction, and
 * unbind clears the two fields.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

public class RecommendFragment$$ViewBinder<T extends cn.brarorix.client.user.ui.fragment.RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_envelop, "field 'mTvEnvelop'");
    target.mTvEnvelop = finder.castView(view, R.id.tv_envelop, "field 'mTvEnvelop'");
    view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'mTvInviteNum'");
    target.mTvInviteNum = finder.castView(view, R.id.tv_invite_num, "field 'mTvInviteNum'");
    // btn_share and tv_view_rule get listeners but no fields, and both go to the same method,
    // which checks the view's id.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onUserAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_view_rule, "method 'onUserAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserAction(p0);
      }
    });
  }

  /**
   * Listeners are left on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTvEnvelop = null;
    target.mTvInviteNum = null;
  }
}
