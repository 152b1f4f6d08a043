/*
 * Connects JobAttrHolder's view fields to its row layout: bind finds each of five ids in the
 * source view, casts it to the field's widget type and assigns it, and unbind clears the same five
 * fields.
 */
package cn.brarorix.client.user.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class JobAttrHolder$$ViewBinder<T extends JobAttrHolder> implements ButterKnife.ViewBinder<T>
{
    /**
     * Every lookup is required, so an id missing from the inflated layout, or a view of another
     * widget type, stops binding with an error that names the field from the quoted description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source)
    {
        View v;
        v = (View) finder.findRequiredView(source, R.id.iv_job_pic, "field 'mIvJobPic'");
        target.mIvJobPic = (ImageView) finder.castView(v, R.id.iv_job_pic, "field 'mIvJobPic'");
        v = (View) finder.findRequiredView(source, R.id.tv_job_title, "field 'mTvJobTitle'");
        target.mTvJobTitle = (TextView) finder.castView(v, R.id.tv_job_title, "field 'mTvJobTitle'");
        v = (View) finder.findRequiredView(source, R.id.tv_workplace, "field 'mTvWorkplace'");
        target.mTvWorkplace = (TextView) finder.castView(v, R.id.tv_workplace, "field 'mTvWorkplace'");
        v = (View) finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
        target.mTvSalary = (TextView) finder.castView(v, R.id.tv_salary, "field 'mTvSalary'");
        v = (View) finder.findRequiredView(source, R.id.tv_work_date, "field 'mTvWorkDate'");
        target.mTvWorkDate = (TextView) finder.castView(v, R.id.tv_work_date, "field 'mTvWorkDate'");
    }

    /**
     * Nulling the fields drops the holder's references to the old row views.
     */
    @Override
    public void unbind(T target)
    {
        target.mIvJobPic = null;
        target.mTvJobTitle = null;
        target.mTvWorkplace = null;
        target.mTvSalary = null;
        target.mTvWorkDate = null;
    }
}
