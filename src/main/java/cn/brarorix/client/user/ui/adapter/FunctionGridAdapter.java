/*
 * Fills one page of a grid with job types, showing each type's icon and name. The constructor
 * copies the given list into the base adapter's rows. createView reuses recycled row views through
 * a holder kept in the view's tag.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

import java.util.List;

/**
 * 职位类别九宫格的一页：图标 + 名称，每项都是 BaseJobType
 */
public class FunctionGridAdapter extends DefaultAdapter {

    public FunctionGridAdapter(Context context, List<BaseJobType> jobTypes) {
        super(context);
        // Only the items are copied, so later changes to the caller's list do not reach the grid;
        // the cast in createView needs every row to be a BaseJobType.
        mDatas.addAll(jobTypes);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view looks up its child views once and keeps them in a holder in its tag, and
        // a recycled row takes the holder back from that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hj_item_function_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseJobType jobType = (BaseJobType) getItem(position);
        // getImageId must give a drawable resource id, because it is passed to setImageResource.
        holder.iv_function_icon.setImageResource(jobType.getImageId());
        holder.tv_function_name.setText(jobType.getName());
        return convertView;
    }

    public static class ViewHolder {
        ImageView iv_function_icon;
        TextView tv_function_name;

        public ViewHolder(View view) {
            iv_function_icon = (ImageView) view.findViewById(R.id.iv_function_icon);
            tv_function_name = (TextView) view.findViewById(R.id.tv_function_name);
        }
    }
}
