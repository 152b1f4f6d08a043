/*
 * Binds friend requests to list rows and turns button taps into AgreenOrRefuseRequest objects that
 * go to a callback supplied by the caller. createView reuses a recycled row through its tagged
 * ViewHolder, picks the user or the seller that the FriendResponse points at, and shows that
 * party's name and avatar. It then wires the buttons according to the FriendStatus fixed at
 * construction. The adapter only builds each request; acting on it is left to the
 * OnOperateCallback.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.FuzzyUser;
import cn.brarorix.client.user.bean.request.AgreenOrRefuseRequest;
import cn.brarorix.client.user.bean.response.FriendResponse;
import cn.brarorix.client.user.toolwrap.ImageLoader;
import cn.brarorix.client.user.ui.activities.OperateFriendListActivity;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

public class AwaitingFriendAdapter extends DefaultAdapter {

    /**
     * Receives every accept or refuse request built here. It is called without a null check, so it
     * must be non-null whenever the list is in the waiting state.
     */
    private OnOperateCallback mOnOperateCallback;
    /**
     * Fixed for the adapter's life; only FriendStatus.waiting attaches the accept and refuse click
     * listeners.
     */
    private OperateFriendListActivity.FriendStatus mFriendStatus;


    public AwaitingFriendAdapter(Context context, OnOperateCallback onOperateCallback, OperateFriendListActivity.FriendStatus friendStatus) {
        super(context);
        mOnOperateCallback = onOperateCallback;
        mFriendStatus = friendStatus;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its
        // ViewHolder is stored as the tag; later binds then skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hj_item_awaitingfriend, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FriendResponse data = (FriendResponse) getItem(position);
        FuzzyUser fuzzyUser;
        // The row shows the target user if there is one, else the seller.
        if (data.getToUser() != null) {
            fuzzyUser = data.getToUser();
        } else {
            fuzzyUser = data.getToSeller();
        }
        // When getToUser is null, getToSeller must be non-null, because its name and avatar are
        // read straight away.
        String name = fuzzyUser.getName();
        // Null and empty names both get a fixed placeholder label, which also replaces any name
        // left behind by a recycled row.
        if (!TextUtils.isEmpty(name)) {
            holder.tv_username.setText(name);
        } else {
            holder.tv_username.setText("未设置用户名");
        }
        String avater = fuzzyUser.getAvatar();
        ImageLoader.loadUserAvater(mContext, avater, holder.riv_header_pic);

        // In the waiting list both buttons get listeners; data is final so the anonymous listeners
        // capture this row's response.
        if (mFriendStatus == OperateFriendListActivity.FriendStatus.waiting) {
            holder.tv_agreen_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request names the same party the row shows, by id: toUser when present,
                    // otherwise toSeller, together with status success and a matching message.
                    AgreenOrRefuseRequest request = new AgreenOrRefuseRequest();
                    if (data.getToUser() != null) {
                        request.setToUser(data.getToUser().getId());
                        request.setStatus("success");
                        request.setMessage("对方已经同意");
                    } else {
                        request.setToSeller(data.getToSeller().getId());
                        request.setStatus("success");
                        request.setMessage("对方已经同意");
                    }
                    AwaitingFriendAdapter.this.mOnOperateCallback.onActionCalled(request);
                }
            });

            holder.tv_refuse_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the accept listener, but with status failed and the refusal message.
                    AgreenOrRefuseRequest request = new AgreenOrRefuseRequest();
                    if (data.getToUser() != null) {
                        request.setToUser(data.getToUser().getId());
                        request.setStatus("failed");
                        request.setMessage("对方已经拒绝");
                    } else {
                        request.setToSeller(data.getToSeller().getId());
                        request.setStatus("failed");
                        request.setMessage("对方已经拒绝");
                    }
                    AwaitingFriendAdapter.this.mOnOperateCallback.onActionCalled(request);
                }
            });
        } else {
            // Lists that are not waiting show only the refuse button.
            holder.tv_agreen_add.setVisibility(View.GONE);
            holder.tv_refuse_add.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the four row views, looked up once per inflated row and carried on the row's tag.
     */
    public static class ViewHolder {
        ImageView riv_header_pic;
        TextView tv_username;
        TextView tv_agreen_add;
        TextView tv_refuse_add;


        public ViewHolder(View view) {

            riv_header_pic = (ImageView) view.findViewById(R.id.riv_header_pic);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_agreen_add = (TextView) view.findViewById(R.id.tv_agreen_add);
            tv_refuse_add = (TextView) view.findViewById(R.id.tv_refuse_add);

        }

    }

    /**
     * Implemented by whoever creates the adapter, and called once per button tap with a freshly
     * built request.
     */
    public interface OnOperateCallback {
        /**
         * 告诉服务端同意或者拒绝请求
         */
        void onActionCalled(AgreenOrRefuseRequest request);
    }
}
