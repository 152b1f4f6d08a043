/*
 * Connects AllCityActivity's list, letter overlay and side letter bar fields to the views with
 * matching ids after the base binder runs, and clears them again on unbind.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;
import cn.brarorix.commonlib.widget.SideLetterBar;

public class AllCityActivity$$ViewBinder<T extends AllCityActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is looked up as required and cast to the field's type; the quoted text names the
    // field in the error raised when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.listview_all_city, "field 'mListviewAllCity'");
    target.mListviewAllCity = finder.castView(view, R.id.listview_all_city, "field 'mListviewAllCity'");
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'mTvLetterOverlay'");
    target.mTvLetterOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'mTvLetterOverlay'");
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'mSideLetterBar'");
    target.mSideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'mSideLetterBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.mListviewAllCity = null;
    target.mTvLetterOverlay = null;
    target.mSideLetterBar = null;
  }
}
