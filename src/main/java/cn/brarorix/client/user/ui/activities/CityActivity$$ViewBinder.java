/*
 * Binds CityActivity's tv_dynamic_location field to its view and sends clicks on it to onUserEvent
 * through a debouncing listener; unbind clears the field.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;

public class CityActivity$$ViewBinder<T extends CityActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The lookup is required, so a layout without tv_dynamic_location fails here instead of at first
   * use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_dynamic_location, "field 'tv_dynamic_location' and method 'onUserEvent'");
    target.tv_dynamic_location = finder.castView(view, R.id.tv_dynamic_location, "field 'tv_dynamic_location'");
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

    target.tv_dynamic_location = null;
  }
}
