/*
 * ButterKnife binder for AttentionHolder. bind fetches the picture, company name and publish views
 * by id and assigns them to the holder's package-level fields, failing if any id is missing or has
 * the wrong type, and unbind clears all three. AttentionHolder.initView calls ButterKnife.bind, so
 * these fields are filled during BaseHolder's constructor.
 */
package cn.brarorix.client.user.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class AttentionHolder$$ViewBinder<T extends AttentionHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
    target.mIvPicture = finder.<ImageView>castView(view, R.id.iv_picture, "field 'mIvPicture'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.<TextView>castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_has_publish, "field 'mTvHasPublish'");
    target.mTvHasPublish = finder.<TextView>castView(view, R.id.tv_has_publish, "field 'mTvHasPublish'");
  }

  @Override
  public void unbind(T target) {
    target.mIvPicture = null;
    target.mTvCompanyName = null;
    target.mTvHasPublish = null;
  }
}
