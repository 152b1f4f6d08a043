/*
 * Extends the base list binder. After the parent binds its own views, it attaches a click handler
 * to the add control and an item-click handler to the list view, and both call into
 * AlipayListFragment.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.fragment.base.BaseListFragment$$ViewBinder;

public class AlipayListFragment$$ViewBinder<T extends AlipayListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_add_pay, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_listview, "method 'onItemClickAction'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked view and row id are dropped, and
        // onItemClickAction looks the item up by that position.
        target.onItemClickAction(p2);
      }
    });
  }

  /**
   * No extra fields are bound here, so unbinding is left entirely to the parent.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
