/*
 * Wires MyAttentionActivity's views once the base list binder has bound its own. It looks up the
 * container into ll_layyer, and it forwards item clicks and long clicks on the list view to the
 * activity, passing only the adapter position. unbind runs the base unbind first and then clears
 * the one field set here.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity$$ViewBinder;

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity> extends BaseListViewActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails the bind when the layout lacks this id, instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.ll_layyer, "field 'll_layyer'");
    target.ll_layyer = finder.castView(view, R.id.ll_layyer, "field 'll_layyer'");
    view = finder.findRequiredView(source, R.id.lv_listview, "method 'onItemClick' and method 'onItemLongClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the raw position p2 is passed on; the activity subtracts any header rows itself.
          target.onItemClick(p2);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The activity's result is handed back to the list: true marks the long press as
          // consumed, so a plain click does not also fire.
          return target.onItemLongClick(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_layyer = null;
  }
}
