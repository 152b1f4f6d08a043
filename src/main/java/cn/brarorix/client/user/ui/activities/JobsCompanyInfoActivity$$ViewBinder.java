/*
 * Binds the segmented control to the activity's asc_segmentview field and sends taps on the back
 * and report buttons through debouncing listeners to onUserEvent. unbind clears that one field
 * after the base unbinding.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;
import cn.brarorix.commonlib.widget.AndroidSegmentedControlView;

public class JobsCompanyInfoActivity$$ViewBinder<T extends JobsCompanyInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.asc_segmentview, "field 'asc_segmentview'");
    target.asc_segmentview = (AndroidSegmentedControlView) finder.castView(view, R.id.asc_segmentview, "field 'asc_segmentview'");
    // The back and report buttons are looked up only for their listeners, so neither has a field
    // to clear in unbind.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_report, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.asc_segmentview = null;
  }
}
