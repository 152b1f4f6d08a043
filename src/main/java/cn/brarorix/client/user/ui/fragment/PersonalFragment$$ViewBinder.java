/*
 * Connects PersonalFragment's view fields and its click handler to the inflated layout. bind looks
 * up each id in the source view, casts six of the views into the target's fields, and puts a
 * listener on fourteen views that passes every click to the single method onClickAction, which
 * tells them apart by id. The civ_auth view gets both a field and a listener. bind must run after
 * the layout is inflated and before any field is read; unbind clears the six fields but leaves the
 * listeners on the views.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

public class PersonalFragment$$ViewBinder<T extends cn.brarorix.client.user.ui.fragment.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source view, and its message quotes the
    // description string; castView throws when the view's class does not fit the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'mIvHeadPic'");
    target.mIvHeadPic = finder.castView(view, R.id.iv_head_pic, "field 'mIvHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_parttime_count, "field 'mTvParttimeCount'");
    target.mTvParttimeCount = finder.castView(view, R.id.tv_parttime_count, "field 'mTvParttimeCount'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    // One lookup serves both the field and the listener, so the description names both uses and an
    // error for a missing view reports each of them.
    view  = finder.findRequiredView(source, R.id.civ_auth, "field 'mCivAuth' and method 'onClickAction'");
    target.mCivAuth = finder.castView(view, R.id.civ_auth, "field 'mCivAuth'");
    // DebouncingOnClickListener drops further clicks until a post on the main thread re-enables
    // them, and all such listeners share that state. A quick double tap on any of these rows
    // therefore opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    // rl_parttimejob_count gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_parttimejob_count, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_money, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_my_parttimejob, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_has_sign, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_has_admission, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_await_pay, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_await_comment, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_my_wallent, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_my_interview, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_resume, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_recommend_prize, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_setting, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_my_msg, "method 'onClickAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
  }

  /**
   * Only fields are nulled, so the fragment keeps no reference to the destroyed views; the
   * listeners stay on views that are dropped along with the layout.
   */
  @Override public void unbind(T target) {
    target.mIvHeadPic = null;
    target.mTvUsername = null;
    target.tv_phone = null;
    target.mTvParttimeCount = null;
    target.mTvBalance = null;
    target.mCivAuth = null;
  }
}
