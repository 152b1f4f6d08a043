/*
 * Generated binder. After the base binder runs, it finds the required input view and assigns it to
 * the activity's mEtInput field. unbind clears that field after the base unbind, so the activity
 * no longer holds the view.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ReportActivity$$ViewBinder<T extends ReportActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEtInput = null;
  }
}
