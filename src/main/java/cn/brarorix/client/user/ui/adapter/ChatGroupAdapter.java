/*
 * Fills chat-group list rows with a circular logo and a group name, reusing recycled rows through
 * a tagged ViewHolder.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.ImGroupBean;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.utils.glide.GlideUtils;

public class ChatGroupAdapter extends DefaultAdapter {

    public ChatGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when there is nothing to recycle; otherwise the tagged
        // ViewHolder is reused, which assumes every recycled view came from this same layout.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hj_item_chat_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items must be ImGroupBean, or the cast fails.
        ImGroupBean data = (ImGroupBean) getItem(position);
        String logo = data.getLogo();
        // Glide is asked for a circular image only when a logo URL is present. Otherwise the image
        // view shows the default avatar, so a recycled row drops the previous group's logo.
        if (!TextUtils.isEmpty(logo)) {
            GlideUtils.getInstance().LoadContextCircleBitmap(mContext, logo, holder.iv_group_avater);
        } else {
            holder.iv_group_avater.setImageResource(R.drawable.icon_default_avater);
        }
        // An empty or null name falls back to a fixed label, so a recycled row never keeps the
        // previous group's name.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.tv_group_name.setText(data.getName());
        } else {
            holder.tv_group_name.setText("工资明细");
        }

        return convertView;
    }

    /**
     * Caches the three views of hj_item_chat_group once per inflated row, so binding avoids
     * repeated findViewById calls.
     */
    public static class ViewHolder {
        ImageView iv_group_avater;
        TextView tv_group_name;
        TextView tv_group_des;

        public ViewHolder(View view) {
            iv_group_avater = (ImageView) view.findViewById(R.id.iv_group_avater);
            tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
            tv_group_des = (TextView) view.findViewById(R.id.tv_group_des);
        }
    }
}
