/*
 * Generated binder. It first runs the list-screen base binder, then finds the two header label
 * views and two header value views and casts each into its activity field. unbind calls the base
 * unbind and then clears those four fields.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class SalaryAndWithDrawalActivity$$ViewBinder<T extends SalaryAndWithDrawalActivity> extends BaseListViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each id is required, so the layout set by the activity must contain all four views or
    // binding fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_count_label, "field 'mTvCountLabel'");
    target.mTvCountLabel = finder.castView(view, R.id.tv_count_label, "field 'mTvCountLabel'");
    view = finder.findRequiredView(source, R.id.tv_money_label, "field 'mTvMoneyLabel'");
    target.mTvMoneyLabel = finder.castView(view, R.id.tv_money_label, "field 'mTvMoneyLabel'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvCountLabel = null;
    target.mTvMoneyLabel = null;
    target.mTvCount = null;
    target.mTvMoney = null;
  }
}
