/*
 * Connects ApplyWithDrawalFragment's account, name, balance and amount fields to the views in its
 * layout, and sends withdrawal button clicks to onWithDrawal. Each lookup is required, so a
 * missing id fails during bind. The button is not stored on the target, only given a listener, so
 * unbind clears just the four field references.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;

public class ApplyWithDrawalFragment$$ViewBinder<T extends ApplyWithDrawalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.et_checkout_money, "field 'mEtCheckoutMoney'");
    target.mEtCheckoutMoney = finder.castView(view, R.id.et_checkout_money, "field 'mEtCheckoutMoney'");
    view = finder.findRequiredView(source, R.id.btn_withdrawal, "method 'onWithDrawal'");
    // The debounced listener ignores a repeated click in quick succession, so one tap cannot start
    // two password checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWithDrawal(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mEtName = null;
    target.mTvBalance = null;
    target.mEtCheckoutMoney = null;
  }
}
