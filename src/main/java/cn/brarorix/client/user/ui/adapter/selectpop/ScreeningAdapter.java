/*
 * Renders each item of a single-choice filter list as its toString text and shows a marker view
 * only on the row whose position equals the stored selection. setCurrentSelected changes that
 * position and redraws the list, and -1 means nothing is selected.
 */
package cn.brarorix.client.user.ui.adapter.selectpop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

public class ScreeningAdapter extends DefaultAdapter {

    /**
     * The value -1 matches no row position, so no marker shows until a selection is set.
     */
    private int mCurrentSelected = -1;

    public ScreeningAdapter(Context context) {
        super(context);
    }

    public void setCurrentSelected(int currentSelected) {
        this.mCurrentSelected = currentSelected;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hj_item_select_popup, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_des.setText(getItem(position).toString());

        // Both branches set the visibility because a recycled row may still show the marker from
        // its earlier position.
        if (mCurrentSelected == position) {
            holder.view_select_tag.setVisibility(View.VISIBLE);
        } else {
            holder.view_select_tag.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tv_des;
        View view_select_tag;

        public ViewHolder(View view) {
            tv_des = (TextView) view.findViewById(R.id.tv_des);
            view_select_tag = view.findViewById(R.id.view_select_tag);
        }
    }
}
