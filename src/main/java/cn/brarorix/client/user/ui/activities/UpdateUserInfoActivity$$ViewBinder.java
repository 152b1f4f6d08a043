/*
 * Binds the edit-profile layout's views from source into twelve fields of UpdateUserInfoActivity
 * and sends clicks on ten of them to its onUserEvent method. bind runs the base-class binding
 * first, then looks up each view by id, casts it to the field's type and, for the clickable ones,
 * attaches a listener. unbind reverses the field assignments, so bind must run before the activity
 * touches any of these fields.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;
import cn.brarorix.client.user.ui.assembleview.EditItemLayout;
import cn.brarorix.commonlib.widget.TouchImageView;

public class UpdateUserInfoActivity$$ViewBinder<T extends UpdateUserInfoActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each findRequiredView call looks the id up in source and fails if the view is missing, using
     * the description string to name the affected field or method. Calling super first means the
     * base activity's own views are bound before this screen's.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.riv_header_pic, "field 'mRivHeaderPic'");
        // castView turns the found View into the field's declared type, such as ImageView or
        // EditItemLayout, and fails with the same description if the layout holds a different
        // widget type.
        target.mRivHeaderPic = finder.castView(view, R.id.riv_header_pic, "field 'mRivHeaderPic'");
        view = finder.findRequiredView(source, R.id.eil_true_name, "field 'mEilTrueName' and method 'onUserEvent'");
        target.mEilTrueName = finder.castView(view, R.id.eil_true_name, "field 'mEilTrueName'");
        // DebouncingOnClickListener drops rapid repeat taps. Every listener in bind forwards the
        // tapped view to onUserEvent, which then chooses the action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eil_sex, "field 'mEilSex' and method 'onUserEvent'");
        target.mEilSex = finder.castView(view, R.id.eil_sex, "field 'mEilSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eil_birthday, "field 'mEilBirthday' and method 'onUserEvent'");
        target.mEilBirthday = finder.castView(view, R.id.eil_birthday, "field 'mEilBirthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eil_height, "field 'mEilHeight' and method 'onUserEvent'");
        target.mEilHeight = finder.castView(view, R.id.eil_height, "field 'mEilHeight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eil_university, "field 'mEilUniversity' and method 'onUserEvent'");
        target.mEilUniversity = finder.castView(view, R.id.eil_university, "field 'mEilUniversity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eil_major, "field 'mEilMajor' and method 'onUserEvent'");
        target.mEilMajor = finder.castView(view, R.id.eil_major, "field 'mEilMajor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eil_introduction, "field 'mEilIntroduction' and method 'onUserEvent'");
        target.mEilIntroduction = finder.castView(view, R.id.eil_introduction, "field 'mEilIntroduction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_is_show_video, "field 'mTvIsShowVideo' and method 'onUserEvent'");
        target.mTvIsShowVideo = finder.castView(view, R.id.tv_is_show_video, "field 'mTvIsShowVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        // The image layer and the video frame get no click handler; the activity only sets the
        // thumbnail image and the visibility on them.
        view = finder.findRequiredView(source, R.id.iv_layyer, "field 'mIvLayyer'");
        target.mIvLayyer = finder.castView(view, R.id.iv_layyer, "field 'mIvLayyer'");
        view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onUserEvent'");
        target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_video_layer, "field 'mFlVideoLayer'");
        target.mFlVideoLayer = finder.castView(view, R.id.fl_video_layer, "field 'mFlVideoLayer'");
        // The avatar container only receives a listener and has no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_avater_container, "method 'onUserEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onUserEvent(p0);
            }
        });
    }

    /**
     * Clears, after the base class, every field assigned in bind so the activity stops referencing
     * the views. The click listeners set in bind stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.mRivHeaderPic = null;
        target.mEilTrueName = null;
        target.mEilSex = null;
        target.mEilBirthday = null;
        target.mEilHeight = null;
        target.mEilUniversity = null;
        target.mEilMajor = null;
        target.mEilIntroduction = null;
        target.mTvIsShowVideo = null;
        target.mIvLayyer = null;
        target.mIvPlay = null;
        target.mFlVideoLayer = null;
    }
}
