/*
 * Wires AddPayPlatformFragment's three text fields and its confirm button to views in the inflated
 * layout, and routes button clicks to onUserEventAction. Every lookup is required, so bind must
 * run on a layout that contains each id, and a missing id fails during bind. unbind clears the
 * same four field references.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;

public class AddPayPlatformFragment$$ViewBinder<T extends AddPayPlatformFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_account_confirm, "field 'mEtAccountConfirm'");
    target.mEtAccountConfirm = finder.castView(view, R.id.et_account_confirm, "field 'mEtAccountConfirm'");
    view = finder.findRequiredView(source, R.id.et_true_name, "field 'mEtTrueName'");
    target.mEtTrueName = finder.castView(view, R.id.et_true_name, "field 'mEtTrueName'");
    view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'onUserEventAction'");
    target.mBtnConfirmAdd = finder.castView(view, R.id.btn_confirm_add, "field 'mBtnConfirmAdd'");
    // The debouncing listener ignores a second click in quick succession, so a double tap does not
    // fire onUserEventAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEventAction(p0);
      }
    });
  }

  /**
   * Only the fragment's field references are cleared here; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mEtAccountConfirm = null;
    target.mEtTrueName = null;
    target.mBtnConfirmAdd = null;
  }
}
