/*
 * Connects WithDrawalRecordHolder's four text views to the record row layout: bind finds each id
 * in the source view, casts it to TextView and stores it in the holder, and unbind sets the four
 * fields back to null.
 */
package cn.brarorix.client.user.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brarorix.client.user.R;

public class WithDrawalRecordHolder$$ViewBinder<T extends WithDrawalRecordHolder> implements ButterKnife.ViewBinder<T>
{
    /**
     * Any id absent from the layout, or a view that is not a TextView, stops binding with an error
     * naming the field from its description string.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source)
    {
        View v;
        v = (View) finder.findRequiredView(source, R.id.tv_where_withdrawal, "field 'mTvWhereWithdrawal'");
        target.mTvWhereWithdrawal = (TextView) finder.castView(v, R.id.tv_where_withdrawal, "field 'mTvWhereWithdrawal'");
        v = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = (TextView) finder.castView(v, R.id.tv_status, "field 'mTvStatus'");
        v = (View) finder.findRequiredView(source, R.id.tv_withdrawal_count, "field 'mTvWithdrawalCount'");
        target.mTvWithdrawalCount = (TextView) finder.castView(v, R.id.tv_withdrawal_count, "field 'mTvWithdrawalCount'");
        v = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(v, R.id.tv_time, "field 'mTvTime'");
    }

    @Override
    public void unbind(T target)
    {
        target.mTvWhereWithdrawal = null;
        target.mTvStatus = null;
        target.mTvWithdrawalCount = null;
        target.mTvTime = null;
    }
}
