/*
 * Generated binder for the resume screen. After the base binder, it looks up each required view
 * and casts it into the matching activity field. It also wires the play button and the right-hand
 * text to the activity's onUserEvent through debouncing click listeners. unbind runs the base
 * unbind and then nulls every field this binder set.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ResumeActivity$$ViewBinder<T extends ResumeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id. Every id
    // listed here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.iv_layyer, "field 'mIvLayyer'");
    target.mIvLayyer = finder.castView(view, R.id.iv_layyer, "field 'mIvLayyer'");
    // tv_right is stored in a field and also given a click handler. The same view shows the edit
    // label and starts the edit action.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onUserEvent'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // The debouncing listener filters rapid repeated taps. It then passes the clicked view to
    // onUserEvent, which tells the buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'mRivHeaderPic'");
    target.mRivHeaderPic = finder.castView(view, R.id.iv_head_pic, "field 'mRivHeaderPic'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_motto, "field 'mTvMotto'");
    target.mTvMotto = finder.castView(view, R.id.tv_motto, "field 'mTvMotto'");
    view = finder.findRequiredView(source, R.id.tv_sex_age, "field 'mTvSexAge'");
    target.mTvSexAge = finder.castView(view, R.id.tv_sex_age, "field 'mTvSexAge'");
    view = finder.findRequiredView(source, R.id.tv_height_weight, "field 'mTvHeightWeight'");
    target.mTvHeightWeight = finder.castView(view, R.id.tv_height_weight, "field 'mTvHeightWeight'");
    view = finder.findRequiredView(source, R.id.tv_university_major, "field 'mTvUniversityMajor'");
    target.mTvUniversityMajor = finder.castView(view, R.id.tv_university_major, "field 'mTvUniversityMajor'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mLvListview'");
    target.mLvListview = finder.castView(view, R.id.lv_listview, "field 'mLvListview'");
    // iv_play gets no field; only its click is bound, to the same onUserEvent handler as tv_right.
    view = finder.findRequiredView(source, R.id.iv_play, "method 'onUserEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserEvent(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // iv_play has no field, so there is nothing to clear for it.
    target.mIvLayyer = null;
    target.mTvRight = null;
    target.mRivHeaderPic = null;
    target.mTvUsername = null;
    target.mTvScore = null;
    target.mTvMotto = null;
    target.mTvSexAge = null;
    target.mTvHeightWeight = null;
    target.mTvUniversityMajor = null;
    target.mLvListview = null;
  }
}
