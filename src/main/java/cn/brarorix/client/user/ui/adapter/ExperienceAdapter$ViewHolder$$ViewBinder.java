/*
 * Copies the four row views of an ExperienceAdapter.ViewHolder out of a view tree into the
 * holder's fields by resource id, and nulls them again on unbind.
 */
package cn.brarorix.client.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class ExperienceAdapter$ViewHolder$$ViewBinder<T extends ExperienceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's type; the quoted field name is
   * the label the finder uses in its message if a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'mTvJobTitle'");
    target.mTvJobTitle = finder.castView(view, R.id.tv_job_title, "field 'mTvJobTitle'");
  }

  /**
   * Drops all four references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvScore = null;
    target.mTvTime = null;
    target.mIvLogo = null;
    target.mTvJobTitle = null;
  }
}
