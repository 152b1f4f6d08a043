/*
 * ButterKnife binder for ContactsHolder. bind looks up the avatar, user name, university and
 * add-friend views by id and casts each to its field's type, failing if any is absent or of
 * another type, and unbind nulls all four. ContactsHolder.initView calls ButterKnife.bind, so this
 * runs within BaseHolder's constructor.
 */
package cn.brarorix.client.user.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class ContactsHolder$$ViewBinder<T extends ContactsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_header_pic, "field 'mRivHeaderPic'");
    target.mRivHeaderPic = finder.<ImageView>castView(view, R.id.riv_header_pic, "field 'mRivHeaderPic'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.<TextView>castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_university, "field 'mTvUniversity'");
    target.mTvUniversity = finder.<TextView>castView(view, R.id.tv_university, "field 'mTvUniversity'");
    view = finder.findRequiredView(source, R.id.tv_add_friend, "field 'mTvAddFriend'");
    target.mTvAddFriend = finder.<TextView>castView(view, R.id.tv_add_friend, "field 'mTvAddFriend'");
  }

  @Override
  public void unbind(T target) {
    target.mRivHeaderPic = null;
    target.mTvUsername = null;
    target.mTvUniversity = null;
    target.mTvAddFriend = null;
  }
}
