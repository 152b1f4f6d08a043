/*
 * Binds the identity certification screen's views to the activity's fields once the base binder
 * has run. It also routes clicks on the two ID-card images and the confirm button to one shared
 * handler, onUserEvent, through debouncing listeners. Each lookup uses findRequiredView, so a
 * layout missing any of these ids fails at bind time, with the quoted field name in the error.
 * unbind clears the same fields so the activity keeps no view references after teardown.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;
import cn.brarorix.commonlib.widget.TouchImageView;

public class IdentityCertificationActivity$$ViewBinder<T extends IdentityCertificationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the fields it owns are set before this screen's own fields.
    super.bind(finder, target, source);
    // 获取当前状态
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_current_status, "field 'mTvCurrentStatus'");
    target.mTvCurrentStatus = (TextView) finder.castView(view, R.id.tv_current_status, "field 'mTvCurrentStatus'");
    // 输入真实名字
    view = (View) finder.findRequiredView(source, R.id.et_input_true_name, "field 'mEtInputTrueName'");
    target.mEtInputTrueName = (ForbidEmojiEditText) finder.castView(view, R.id.et_input_true_name, "field 'mEtInputTrueName'");
    // 输入身份证
    view = (View) finder.findRequiredView(source, R.id.et_input_idcard, "field 'mEtInputIdcard'");
    target.mEtInputIdcard = (ForbidEmojiEditText) finder.castView(view, R.id.et_input_idcard, "field 'mEtInputIdcard'");
    // 身份证正面
    view = (View) finder.findRequiredView(source, R.id.iv_idcard_positive, "field 'mIvIdcardPositive' and method 'onUserEvent'");
    target.mIvIdcardPositive = (TouchImageView) finder.castView(view, R.id.iv_idcard_positive, "field 'mIvIdcardPositive'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // opens the picker dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    // 身份证反面
    view = (View) finder.findRequiredView(source, R.id.iv_idcard_reverse, "field 'mIvIdcardReverse' and method 'onUserEvent'");
    target.mIvIdcardReverse = (TouchImageView) finder.castView(view, R.id.iv_idcard_reverse, "field 'mIvIdcardReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
    // The confirm button is looked up only to attach its listener; it has no field, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "method 'onUserEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields set in bind are nulled here, after the base unbinding.
    super.unbind(target);
    target.mTvCurrentStatus = null;
    target.mEtInputTrueName = null;
    target.mEtInputIdcard = null;
    target.mIvIdcardPositive = null;
    target.mIvIdcardReverse = null;
  }
}
