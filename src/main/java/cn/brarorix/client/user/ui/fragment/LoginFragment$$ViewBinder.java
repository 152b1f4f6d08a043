/*
 * Finds the phone and password inputs and the three clickable login views in the login layout,
 * stores all five on the fragment, and sends clicks on the button and the two links to
 * onClickAction. unbind clears the same five fields.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    // Each of the three clickable views is both stored and bound to the handler, so the
    // description names the field and the method. A missing id or a wrong view type fails bind
    // with this text.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClickAction'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // Debounced, so a rapid double tap on login reaches onClickAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_now, "field 'tv_register_now' and method 'onClickAction'");
    target.tv_register_now = finder.castView(view, R.id.tv_register_now, "field 'tv_register_now'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClickAction'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_pwd = null;
    target.btn_login = null;
    target.tv_register_now = null;
    target.tv_forget_pwd = null;
  }
}
