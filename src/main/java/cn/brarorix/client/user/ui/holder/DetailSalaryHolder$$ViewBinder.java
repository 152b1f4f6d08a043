/*
 * ButterKnife binder for DetailSalaryHolder. bind looks up five views by id (picture, work
 * description, salary amount, salary situation container and work date) and casts each to its
 * field's type, failing if any is absent or of another type. unbind nulls all five.
 * DetailSalaryHolder.initView calls ButterKnife.bind, so this runs within BaseHolder's
 * constructor.
 */
package cn.brarorix.client.user.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class DetailSalaryHolder$$ViewBinder<T extends DetailSalaryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
    target.mIvPicture = finder.<ImageView>castView(view, R.id.iv_picture, "field 'mIvPicture'");
    view = finder.findRequiredView(source, R.id.tv_work_des, "field 'mTvWorkDes'");
    target.mTvWorkDes = finder.<TextView>castView(view, R.id.tv_work_des, "field 'mTvWorkDes'");
    view = finder.findRequiredView(source, R.id.tv_get_salary, "field 'mTvGetSalary'");
    target.mTvGetSalary = finder.<TextView>castView(view, R.id.tv_get_salary, "field 'mTvGetSalary'");
    view = finder.findRequiredView(source, R.id.ll_salary_situation, "field 'mLlSalarySituation'");
    target.mLlSalarySituation = finder.<LinearLayout>castView(view, R.id.ll_salary_situation, "field 'mLlSalarySituation'");
    view = finder.findRequiredView(source, R.id.tv_work_date, "field 'mTvWorkDate'");
    target.mTvWorkDate = finder.<TextView>castView(view, R.id.tv_work_date, "field 'mTvWorkDate'");
  }

  @Override
  public void unbind(T target) {
    target.mIvPicture = null;
    target.mTvWorkDes = null;
    target.mTvGetSalary = null;
    target.mLlSalarySituation = null;
    target.mTvWorkDate = null;
  }
}
