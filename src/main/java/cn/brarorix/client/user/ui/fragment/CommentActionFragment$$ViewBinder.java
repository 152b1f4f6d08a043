/*
 * Attaches CommentActionFragment's input field and commit button to their layout views, and sends
 * debounced button clicks to onUserEvent. unbind clears both field references but leaves the
 * listener on the view.
 */
package cn.brarorix.client.user.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;

public class CommentActionFragment$$ViewBinder<T extends CommentActionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onUserEvent'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    // Rapid repeat taps are filtered out, so one tap does not send the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtInput = null;
    target.mBtnCommit = null;
  }
}
