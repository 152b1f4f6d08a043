/*
 * Row holder for a person entry. It accepts either a FriendResponse or a FuzzyUser, resolves it to
 * one FuzzyUser and shows that user's avatar and name. The add-friend button is shown only when
 * the constructor flag allows it and the user is not already a friend. Clicking the button passes
 * the row's user to the listener set through setListener.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.FuzzyUser;
import cn.brarorix.client.user.bean.response.FriendResponse;
import cn.brarorix.client.user.toolwrap.ImageLoader;

public class ContactsHolder extends BaseHolder {

    private OnAddFriendListener mListener;

    @Bind(R.id.riv_header_pic)
    ImageView mRivHeaderPic;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_university)
    TextView mTvUniversity;
    @Bind(R.id.tv_add_friend)
    TextView mTvAddFriend;

    /**
     * The true initializer runs after BaseHolder's constructor, and the constructor body then
     * overwrites it, so only the argument counts.
     */
    private boolean isShowAddFriends = true;

    public ContactsHolder(Context context, boolean isShowAddFriends) {
        super(context);
        this.isShowAddFriends = isShowAddFriends;
    }

    @Override
    protected void refreshView(Object o) {
        FuzzyUser userBean = null;
        // For a FriendResponse, getToUser is used when non-null and getToSeller otherwise.
        if (o instanceof FriendResponse) {
            FriendResponse res = (FriendResponse) o;
            if (res.getToUser() != null) {
                userBean = res.getToUser();
            } else {
                userBean = res.getToSeller();
            }
        } else if (o instanceof FuzzyUser) {
            userBean = (FuzzyUser) o;
        }
        // Visibility is set on every bind because the holder's view is reused across rows; for a
        // friend row with the flag on, it goes VISIBLE and then GONE.
        if (isShowAddFriends) {
            mTvAddFriend.setVisibility(View.VISIBLE);
            if (userBean.isYourFriend()) {
                mTvAddFriend.setVisibility(View.GONE);
            }
        } else {
            mTvAddFriend.setVisibility(View.GONE);
        }

        String url = userBean.getAvatar();
        ImageLoader.loadUserAvater(mContext, url, mRivHeaderPic);
        String name = userBean.getName();
        mTvUsername.setText(name);

        // The user is captured as final so the new click listener refers to this bind's user; each
        // bind replaces the previous listener.
        final FuzzyUser fuzzyTmpUser = userBean;
        mTvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read at click time, so setListener may be called after binding.
                if (mListener != null) {
                    mListener.onAddAction(v, fuzzyTmpUser);
                }
            }
        });
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hj_item_person, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setListener(OnAddFriendListener listener) {
        mListener = listener;
    }

    public interface OnAddFriendListener {
        void onAddAction(View v, FuzzyUser fuzzyUser);
    }
}
