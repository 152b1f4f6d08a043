/*
 * Extends the toolbar binder with the list and refresh views. bind runs the parent first, then
 * looks up and casts each required view onto the target's public fields, and unbind clears the
 * same fields in the same order.
 */
package cn.brarorix.client.user.ui.activities.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.commonlib.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * ButterKnife binder for BaseListViewActivity: both views are required, and a missing id or a
 * wrong type throws during bind.
 */
public class BaseListViewActivity$$ViewBinder<T extends BaseListViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The field name passed here appears in the exception raised when the id is absent.
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.<LoadMoreListView>castView(view, R.id.lv_listview, "field 'mLoadMoreListView'");
    view = finder.findRequiredView(source, R.id.pcf_refreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<PtrFrameLayout>castView(view, R.id.pcf_refreshlayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mLoadMoreListView = null;
    target.mRefreshLayout = null;
  }
}
