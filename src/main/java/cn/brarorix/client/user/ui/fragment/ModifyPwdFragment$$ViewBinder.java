/*
 * Fills ModifyPwdFragment's three password inputs, its submit button and its two row layouts from
 * the source by id, and sends debounced clicks on the button to onButtonClicked; unbind sets all
 * six fields back to null.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

public class ModifyPwdFragment$$ViewBinder<T extends cn.brarorix.client.user.ui.fragment.ModifyPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all six ids even for a row that is later
    // hidden, as ll_old_pwd is when a withdrawal password is set for the first time.
    view = finder.findRequiredView(source, R.id.et_origin_pwd, "field 'mEtOriginPwd'");
    target.mEtOriginPwd = finder.castView(view, R.id.et_origin_pwd, "field 'mEtOriginPwd'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'mEtNewpwd'");
    target.mEtNewpwd = finder.castView(view, R.id.et_newpwd, "field 'mEtNewpwd'");
    view = finder.findRequiredView(source, R.id.et_newpwd_confirm, "field 'mEtNewpwdConfirm'");
    target.mEtNewpwdConfirm = finder.castView(view, R.id.et_newpwd_confirm, "field 'mEtNewpwdConfirm'");
    view = finder.findRequiredView(source, R.id.btn_modify_pwd, "field 'mBtnModifyPwd' and method 'onButtonClicked'");
    target.mBtnModifyPwd = finder.castView(view, R.id.btn_modify_pwd, "field 'mBtnModifyPwd'");
    // The debouncing listener hands the clicked view to onButtonClicked, which picks its action
    // from the fragment's type alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_old_pwd, "field 'll_old_pwd'");
    target.ll_old_pwd = finder.castView(view, R.id.ll_old_pwd, "field 'll_old_pwd'");
    view = finder.findRequiredView(source, R.id.ll_new_pwd, "field 'll_new_pwd'");
    target.ll_new_pwd = finder.castView(view, R.id.ll_new_pwd, "field 'll_new_pwd'");
  }

  @Override
  public void unbind(T target) {
    target.mEtOriginPwd = null;
    target.mEtNewpwd = null;
    target.mEtNewpwdConfirm = null;
    target.mBtnModifyPwd = null;
    target.ll_old_pwd = null;
    target.ll_new_pwd = null;
  }
}
