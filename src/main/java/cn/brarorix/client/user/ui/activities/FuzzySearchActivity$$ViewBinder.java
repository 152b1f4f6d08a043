/*
 * Binds the search screen's views. bind first lets the base binder attach its views, then finds
 * each of the three required views by id in the source and casts it into the matching field of the
 * target. unbind runs the base unbind and then nulls those same fields.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;
import cn.brarorix.commonlib.widget.ClearEditText;

public class FuzzySearchActivity$$ViewBinder<T extends FuzzySearchActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // field name is what its error message reports.
        view = (View) finder.findRequiredView(source, R.id.et_input, "field 'mEditText'");
        target.mEditText = (ClearEditText) finder.castView(view, R.id.et_input, "field 'mEditText'");
        view = (View) finder.findRequiredView(source, R.id.pb_loadding, "field 'mPbLoadding'");
        target.mPbLoadding = (ProgressBar) finder.castView(view, R.id.pb_loadding, "field 'mPbLoadding'");
        view = (View) finder.findRequiredView(source, R.id.lv_listview, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.lv_listview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mEditText = null;
        target.mPbLoadding = null;
        target.mListView = null;
    }
}
