/*
 * Assigns LocateViewHolder's single location TextView from the header row by id in bind, failing
 * if the view is missing, and sets it back to null in unbind.
 */
package cn.brarorix.client.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class CityAdapter$LocateViewHolder$$ViewBinder<T extends CityAdapter.LocateViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_dynamic_location, "field 'mTvDynamicLocation'");
        target.mTvDynamicLocation = (TextView) finder.castView(view, R.id.tv_dynamic_location, "field 'mTvDynamicLocation'");
    }

    @Override
    public void unbind(T target) {

        target.mTvDynamicLocation = null;
    }
}
