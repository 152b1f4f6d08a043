/*
 * Finds the required recycler view in the inflated layout and stores it in HasPublishJobFragment's
 * mRecyclerView; unbind sets that field back to null.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

@SuppressWarnings("unchecked")
public class HasPublishJobFragment$$ViewBinder<T extends HasPublishJobFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws, naming the quoted field, if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
