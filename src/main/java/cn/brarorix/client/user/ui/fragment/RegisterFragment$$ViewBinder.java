/*
 * Looks up each view of the register layout by id, stores it in the matching field of the
 * fragment, and attaches a click listener that forwards to onUserEventAction on the get-code
 * button, the register button and the agreement text. bind has to run on the inflated layout,
 * because findRequiredView throws when an id is missing from it. unbind nulls the same seven
 * fields, so the fragment keeps no views once its view hierarchy is gone.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error ButterKnife raises when the id is absent, and
    // names both the field and the method tied to this view.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onUserEventAction'");
    target.btn_getcode = finder.castView(view, R.id.btn_getcode, "field 'btn_getcode'");
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches onUserEventAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEventAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_phone, "field 'et_input_phone'");
    target.et_input_phone = finder.castView(view, R.id.et_input_phone, "field 'et_input_phone'");
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'et_input_code'");
    target.et_input_code = finder.castView(view, R.id.et_input_code, "field 'et_input_code'");
    view = finder.findRequiredView(source, R.id.et_input_pwd, "field 'et_input_pwd'");
    target.et_input_pwd = finder.castView(view, R.id.et_input_pwd, "field 'et_input_pwd'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onUserEventAction'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEventAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onUserEventAction'");
    target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEventAction(p0);
      }
    });
    // ll_instruction gets no listener; the fragment only changes its visibility.
    view = finder.findRequiredView(source, R.id.ll_instruction, "field 'll_instruction'");
    target.ll_instruction = finder.castView(view, R.id.ll_instruction, "field 'll_instruction'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind assigned, in the same order, so none of them outlives the
    // destroyed view.
    target.btn_getcode = null;
    target.et_input_phone = null;
    target.et_input_code = null;
    target.et_input_pwd = null;
    target.btn_register = null;
    target.tv_agreement = null;
    target.ll_instruction = null;
  }
}
