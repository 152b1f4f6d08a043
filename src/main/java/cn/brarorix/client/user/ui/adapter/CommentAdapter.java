/*
 * Binds comment rows with the author's avatar and name, the creation time as the response gives
 * it, and the comment summary, using fixed fallback text for empty fields.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.CommentListResponse;
import cn.brarorix.client.user.toolwrap.ImageLoader;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

public class CommentAdapter extends DefaultAdapter {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {

        // Read before the row is prepared; each item must be a CommentListResponse with a non-null
        // getUser, since its avatar and name are read below.
        CommentListResponse data = (CommentListResponse) getItem(position);

        final ViewHolder mHolder;
        // A new row is inflated and tagged only when none is recycled; otherwise the tagged
        // ViewHolder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hj_item_comment, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // 头像
        String avaterUrl = data.getUser().getAvatar();
        ImageLoader.loadUserAvater(mContext, avaterUrl, mHolder.iv_header_pic);
        String name = data.getUser().getName();
        // Every text field is set on every bind, fallbacks included, so no value survives from a
        // recycled row.
        if (!TextUtils.isEmpty(name)) {
            mHolder.tv_username.setText(name);
        } else {
            mHolder.tv_username.setText("无名");
        }
        // The time string is shown as received, with no formatting.
        mHolder.tv_time.setText(data.getCreatedAt());
        String summary = data.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            mHolder.tv_comment.setText(summary);
        } else {
            mHolder.tv_comment.setText("该用户只进行了评分，未发表任何观点");
        }

        return convertView;
    }


    /**
     * Looks up the four views once per inflated row.
     */
    public static class ViewHolder {
        ImageView iv_header_pic;
        TextView tv_username;
        TextView tv_comment;
        TextView tv_time;

        public ViewHolder(View view) {

            iv_header_pic = (ImageView) view.findViewById(R.id.iv_header_pic);

            tv_username = (TextView) view.findViewById(R.id.tv_username);

            tv_comment = (TextView) view.findViewById(R.id.tv_comment);

            tv_time = (TextView) view.findViewById(R.id.tv_time);

        }

    }
}
