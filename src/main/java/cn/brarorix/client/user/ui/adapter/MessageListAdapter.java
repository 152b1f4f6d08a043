/*
 * Lists messages in a ListView-style adapter, showing each message's content and creation time.
 * Rows are reused through a MsgViewHolder stored in the view's tag.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.MessageBean;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.bingoogolapple.badgeview.BGABadgeImageView;

/**
 * 消息列表
 */
public class MessageListAdapter extends DefaultAdapter {
    public MessageListAdapter(Context context) {
        super(context);
    }

    /**
     * A new row is inflated and tagged only when there is none to reuse; items must be MessageBean
     * objects or the cast throws.
     */
    @Override protected View createView(int position, View convertView, ViewGroup parent) {
        MsgViewHolder mHolder;
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.hj_item_msg,parent,false);
            mHolder=new  MsgViewHolder(convertView);
            convertView.setTag(mHolder);
        }else
            mHolder=(MsgViewHolder)convertView.getTag();

        MessageBean bean=(MessageBean)getItem(position);
        String content=bean.getContent();
        // An empty content empties the text view, so a recycled row drops the previous message's
        // text.
        if(!TextUtils.isEmpty(content))
            mHolder.tv_content.setText(content);
        else
            mHolder.tv_content.setText("");
        // The creation time is displayed as the string it arrives in.
        mHolder.tv_time.setText(bean.getCreatedAt());
        return convertView;
    }
    public static class MsgViewHolder {
        BGABadgeImageView mBadgeImageView;
        TextView tv_content;
        TextView tv_time;


        /**
         * Looks up the badge icon, content and time views once per row, so binding does no further
         * searches.
         */
        public MsgViewHolder(View view) {
            mBadgeImageView=(BGABadgeImageView)view.findViewById(R.id.iv_msg_icon);
            tv_content=(TextView)view.findViewById(R.id.tv_msg_content);
            tv_time=(TextView)view.findViewById(R.id.tv_time);
        }
    }
}
