/*
 * After the base list binder runs, finds the ranking screen's frame container and floating bar and
 * stores them in fl_layyer and ll_suspension. unbind clears both once the base unbind has run.
 * Both lookups are required, so a layout missing either id fails the bind.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity$$ViewBinder;

public class RankListActivity$$ViewBinder<T extends RankListActivity> extends BaseListViewActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fl_layyer, "field 'fl_layyer'");
    target.fl_layyer = finder.castView(view, R.id.fl_layyer, "field 'fl_layyer'");
    view = finder.findRequiredView(source, R.id.ll_suspension, "field 'll_suspension'");
    target.ll_suspension = finder.castView(view, R.id.ll_suspension, "field 'll_suspension'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.fl_layyer = null;
    target.ll_suspension = null;
  }
}
