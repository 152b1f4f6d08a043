/*
 * Adds a fixed system-message entry as a header of a conversation list, with its own icon, title
 * and description; tapping it opens the message list screen.
 */
package cn.brarorix.client.user.ui.delegate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.activities.MyMessageListActivity;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.brarorix.commonlib.widget.LoadMoreListView;

public class ImGroupDelegate {
    public void addDefaultImGroupHeader(LoadMoreListView listView) {
        // This context is later cast to Activity, so the list must be hosted by an Activity.
        final Context context = listView.getContext();
        View headerView = View.inflate(context, R.layout.hj_newsgroup_head, null);
        View msgItemView = headerView.findViewById(R.id.rl_system_msg);
        // The click handler sits on the inner row, not on the whole header view.
        msgItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipActivityUtil.readyGo((Activity)context, MyMessageListActivity.class,false);
            }
        });
        ImageView iv_msgset = (ImageView) msgItemView.findViewById(R.id.iv_group_avater);
        iv_msgset.setImageResource(R.drawable.icon_systemnews);
        TextView tv_group_name = (TextView) msgItemView.findViewById(R.id.tv_group_name);
        tv_group_name.setText(ResourceUtil.getString(R.string.sys_msg));
        TextView tv_group_des = (TextView) msgItemView.findViewById(R.id.tv_group_des);
        tv_group_des.setText(ResourceUtil.getString(R.string.sys_des_msg));

        listView.addHeaderView(headerView);
    }
}
