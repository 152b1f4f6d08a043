/*
 * Finds five views of the settings layout and gives each a debouncing click listener that calls
 * onUserEvent. No view is stored in a field, so unbind has nothing to clear, and a missing id
 * still makes bind throw.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is used only to attach the listener and is then overwritten by the next
    // lookup.
    view = finder.findRequiredView(source, R.id.civl_feedback, "method 'onUserEvent'");
    // The same debouncing listener type is used for every row, so repeat taps before handling are
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civl_aboutus, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civl_clean_cache, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_modify_loginpwd, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_quit, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
  }

  /**
   * Empty, because bind assigns no fields on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
