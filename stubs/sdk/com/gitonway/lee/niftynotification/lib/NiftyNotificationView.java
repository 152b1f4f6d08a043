/*
 * Stand-in for NiftyNotification's NiftyNotificationView (gitonway): a small banner with an icon
 * and a text, put at the top of the given view group of an activity for a few seconds.
 */
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NiftyNotificationView {
    private static final long SHOW_MILLIS = 3000;

    private final ViewGroup mParent;
    private final TextView mBanner;
    private final Effects mEffects;

    private NiftyNotificationView(Activity activity, CharSequence msg, Effects effects, int viewGroupResId) {
        ViewGroup parent = (ViewGroup) activity.findViewById(viewGroupResId);
        mParent = parent != null ? parent : (ViewGroup) activity.findViewById(android.R.id.content);
        mEffects = effects;
        mBanner = new TextView(activity);
        mBanner.setText(msg);
        mBanner.setTextColor(Color.WHITE);
        mBanner.setBackgroundColor(0xE0333333);
        mBanner.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        mBanner.setPadding(pad, pad, pad, pad);
        mBanner.setCompoundDrawablePadding(pad);
    }

    public static NiftyNotificationView build(Activity activity, CharSequence msg, Effects effects, int viewGroupResId) {
        return new NiftyNotificationView(activity, msg, effects, viewGroupResId);
    }

    public NiftyNotificationView setIcon(int iconResId) {
        mBanner.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        return this;
    }

    public void show() {
        if (mBanner.getParent() != null) {
            return;
        }
        mParent.addView(mBanner, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mEffects == Effects.flip) {
            mBanner.setPivotY(0);
            mBanner.setRotationX(-90);
            mBanner.animate().rotationX(0).setDuration(300);
        }
        mBanner.postDelayed(new Runnable() {
            @Override
            public void run() {
                mParent.removeView(mBanner);
            }
        }, SHOW_MILLIS);
    }
}
