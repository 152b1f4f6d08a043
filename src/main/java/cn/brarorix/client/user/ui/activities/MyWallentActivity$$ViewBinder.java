/*
 * Binds the wallet screen. It stores the balance text and the grid into the activity's fields,
 * sends grid item clicks by position to onGridItemClick, and routes taps on the withdrawal button
 * to onWithDrawalAction. The base binder runs first in both bind and unbind. unbind clears only
 * the two fields, since the button is never stored in a field.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;
import cn.brarorix.commonlib.widget.HackGridView;

public class MyWallentActivity$$ViewBinder<T extends MyWallentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    // One lookup serves both the gv_gridview field and the item click listener, so the description
    // names both uses for the error message.
    view = finder.findRequiredView(source, R.id.gv_gridview, "field 'gv_gridview' and method 'onGridItemClick'");
    target.gv_gridview = finder.castView(view, R.id.gv_gridview, "field 'gv_gridview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onGridItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_withdrawal, "method 'onWithDrawalAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onWithDrawalAction(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_balance = null;
    target.gv_gridview = null;
  }
}
