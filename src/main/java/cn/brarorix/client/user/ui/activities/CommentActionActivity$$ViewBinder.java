/*
 * Binds the comment screen's views into its fields and releases them again. bind first runs the
 * parent binder, then finds four rating bars and the comment text field by resource id and casts
 * each into the matching field of the target. It also attaches a click listener on the commit
 * button that forwards to onUserEvent. unbind runs the parent's unbind and then clears the same
 * five fields.
 */
package cn.brarorix.client.user.ui.activities;

import android.view.View;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity$$ViewBinder;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;

public class CommentActionActivity$$ViewBinder<T extends CommentActionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout without one of these ids makes binding fail; the quoted
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.rb_salary, "field 'mRbSalary'");
    target.mRbSalary = finder.castView(view, R.id.rb_salary, "field 'mRbSalary'");
    view = finder.findRequiredView(source, R.id.rb_environment, "field 'mRbEnvironment'");
    target.mRbEnvironment = finder.castView(view, R.id.rb_environment, "field 'mRbEnvironment'");
    view = finder.findRequiredView(source, R.id.rb_workload, "field 'mRbWorkload'");
    target.mRbWorkload = finder.castView(view, R.id.rb_workload, "field 'mRbWorkload'");
    view = finder.findRequiredView(source, R.id.rb_atmpsphere, "field 'mRbAtmpsphere'");
    target.mRbAtmpsphere = finder.castView(view, R.id.rb_atmpsphere, "field 'mRbAtmpsphere'");
    view = finder.findRequiredView(source, R.id.et_input_comment, "field 'mEtInputComment'");
    target.mEtInputComment = finder.castView(view, R.id.et_input_comment, "field 'mEtInputComment'");
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onUserEvent'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap on
    // commit calls onUserEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRbSalary = null;
    target.mRbEnvironment = null;
    target.mRbWorkload = null;
    target.mRbAtmpsphere = null;
    target.mEtInputComment = null;
  }
}
