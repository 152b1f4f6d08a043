/*
 * Connects CityViewHolder's three annotated fields to the views of a city row. bind looks each
 * view up by id and casts it to the field's type, and unbind clears the fields so the holder stops
 * referencing the row.
 */
package cn.brarorix.client.user.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class CityAdapter$CityViewHolder$$ViewBinder<T extends CityAdapter.CityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // findRequiredView fails when the id is absent, and the quoted field name is what its
        // error message reports.
        view = (View) finder.findRequiredView(source, R.id.tv_letter, "field 'mTvLetter'");
        target.mTvLetter = (TextView) finder.castView(view, R.id.tv_letter, "field 'mTvLetter'");
        view = (View) finder.findRequiredView(source, R.id.letter_city_divider, "field 'mLetterCityDivider'");
        target.mLetterCityDivider = view;
        view = (View) finder.findRequiredView(source, R.id.tv_item_city, "field 'mTvItemCity'");
        target.mTvItemCity = (TextView) finder.castView(view, R.id.tv_item_city, "field 'mTvItemCity'");
    }

    @Override
    public void unbind(T target) {

        target.mTvLetter = null;
        target.mLetterCityDivider = null;
        target.mTvItemCity = null;
    }
}
