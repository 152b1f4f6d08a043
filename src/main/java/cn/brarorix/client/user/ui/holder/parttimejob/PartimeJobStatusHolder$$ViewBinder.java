/*
 * Connects PartimeJobStatusHolder's status, title, picture, work-time and action-button fields to
 * the row layout, binding each one by id in bind and clearing all five in unbind.
 */
package cn.brarorix.client.user.ui.holder.parttimejob;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class PartimeJobStatusHolder$$ViewBinder<T extends PartimeJobStatusHolder> implements ButterKnife.ViewBinder<T>
{
    /**
     * Every lookup is required and checked against the field's widget class, so the layout must
     * contain all five ids with matching types, or binding fails with the quoted field
     * description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source)
    {
        View v;
        v = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = (TextView) finder.castView(v, R.id.tv_status, "field 'mTvStatus'");
        v = (View) finder.findRequiredView(source, R.id.tv_job_title, "field 'mTvJobTitle'");
        target.mTvJobTitle = (TextView) finder.castView(v, R.id.tv_job_title, "field 'mTvJobTitle'");
        v = (View) finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
        target.mIvPicture = (ImageView) finder.castView(v, R.id.iv_picture, "field 'mIvPicture'");
        v = (View) finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
        target.mTvWorkTime = (TextView) finder.castView(v, R.id.tv_work_time, "field 'mTvWorkTime'");
        v = (View) finder.findRequiredView(source, R.id.btn_action, "field 'mBtnAction'");
        target.mBtnAction = (Button) finder.castView(v, R.id.btn_action, "field 'mBtnAction'");
    }

    /**
     * Nulling the fields releases the holder's view references.
     */
    @Override
    public void unbind(T target)
    {
        target.mTvStatus = null;
        target.mTvJobTitle = null;
        target.mIvPicture = null;
        target.mTvWorkTime = null;
        target.mBtnAction = null;
    }
}
