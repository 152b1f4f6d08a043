/*
 * Shows one withdrawal record. initView inflates the row and binds its four text views.
 * refreshView turns the record's type and status codes into Chinese labels and writes them, along
 * with the signed amount and the creation time.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.ExpensesRecordListReponse;

/**
 * 提现记录Holder
 */

public class WithDrawalRecordHolder extends BaseHolder<ExpensesRecordListReponse.DataEntity> {

    /**
     * These fields are package-private so the view binder in this package can assign them.
     */
    @Bind(R.id.tv_where_withdrawal)
    TextView mTvWhereWithdrawal;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_withdrawal_count)
    TextView mTvWithdrawalCount;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    public WithDrawalRecordHolder(Context context) {
        super(context);
    }

    @Override
    protected void refreshView(ExpensesRecordListReponse.DataEntity response) {
        String type = response.getType();
        // Any non-empty type other than "alipay" gets the generic title.
        if (!TextUtils.isEmpty(type)) {
            String title = type.equals("alipay") ? "提现到支付宝" : "提现到其他支付平台";
            mTvWhereWithdrawal.setText(title);
        } else {
            // A null or empty type is passed straight to setText, which leaves the destination
            // line blank.
            mTvWhereWithdrawal.setText(type);
        }
        String status = response.getStatus();
        // Only waiting, success and failed are translated; any other status string is shown
        // exactly as received.
        if (status.equals("waiting")) {
            status = "待审核";
        } else if (status.equals("success")) {
            status = "通过审核";
        } else if (status.equals("failed")) {
            status = "审核失败";
        }
        mTvStatus.setText(status);
        // The amount is parsed as a float and printed with two decimals after a minus sign, so
        // "12.5" becomes "-12.50".
        mTvWithdrawalCount.setText("-"+String.format("%.2f", Float.valueOf(response.getAmount())));
        // The creation time is displayed as getCreatedAt returns it, with no reformatting.
        String optTime = response.getCreatedAt();
        mTvTime.setText(optTime);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.hj_item_withdrawal, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
