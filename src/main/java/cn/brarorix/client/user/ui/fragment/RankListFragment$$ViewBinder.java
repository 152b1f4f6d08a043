/*
 * Binds RankListFragment's two layout views on top of the fields that BaseListFragment's binder
 * binds.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.fragment.base.BaseListFragment$$ViewBinder;

public class RankListFragment$$ViewBinder<T extends cn.brarorix.client.user.ui.fragment.RankListFragment>
    extends BaseListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so its fields are set before these two; unbind follows the same
    // order and also clears both fields here.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_suspension, "field 'll_suspension'");
    target.ll_suspension = finder.castView(view, R.id.ll_suspension, "field 'll_suspension'");
    view = finder.findRequiredView(source, R.id.fl_layyer, "field 'fl_layyer'");
    target.fl_layyer = finder.castView(view, R.id.fl_layyer, "field 'fl_layyer'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ll_suspension = null;
    target.fl_layyer = null;
  }
}
