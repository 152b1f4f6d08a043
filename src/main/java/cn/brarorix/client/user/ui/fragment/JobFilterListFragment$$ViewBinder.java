/*
 * Binds the job filter fragment's views with Butter Knife. bind first lets the base binder attach
 * the shared list views, then looks up each required view by id, casts it into its target field
 * and, for the three clickable views, attaches debounced listeners that all forward to
 * onUserClickEvent. unbind reverses the field assignments after the base fields are cleared.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.assembleview.DropDownMenu;
import cn.brarorix.client.user.ui.fragment.base.BaseListFragment$$ViewBinder;
import cn.bingoogolapple.badgeview.BGABadgeImageView;

public class JobFilterListFragment$$ViewBinder<T extends JobFilterListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an exception carrying this description when the layout has no
    // tv_city, so a layout change that drops an id surfaces at bind time.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onUserClickEvent'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ddm_menu, "field 'mDdmMenu'");
    target.mDdmMenu = finder.castView(view, R.id.ddm_menu, "field 'mDdmMenu'");
    view = finder.findRequiredView(source, R.id.iv_sys_msg, "field 'mBGAChatMsg' and method 'onUserClickEvent'");
    target.mBGAChatMsg = finder.castView(view, R.id.iv_sys_msg, "field 'mBGAChatMsg'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layyer, "field 'll_layyer'");
    target.ll_layyer = finder.castView(view, R.id.ll_layyer, "field 'll_layyer'");
    // ll_search is wired only for clicks and gets no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onUserClickEvent'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Clearing the fields drops the references to destroyed views; any use of them after unbind
    // throws a NullPointerException.
    target.mTvCity = null;
    target.mDdmMenu = null;
    target.mBGAChatMsg = null;
    target.ll_layyer = null;
  }
}
