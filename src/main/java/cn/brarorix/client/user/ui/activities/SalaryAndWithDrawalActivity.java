/*
 * One list screen with two modes, salary details or withdrawal records, chosen by an integer type.
 * The type is read from the saved bundle, or from the intent when there is none, before
 * super.onCreate runs. So it is already set when preSubclassImp passes it to the presenter and
 * getToolbarTitle reads it. The header labels follow the same type, and the presenter sends the
 * totals shown in the header.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.SalaryWithDrawalModelImp;
import cn.brarorix.client.user.mvp.presenter.SalaryAndWithDrawalPresenter;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity;

public class SalaryAndWithDrawalActivity extends BaseListViewActivity<SalaryWithDrawalModelImp, SalaryAndWithDrawalPresenter>
        implements UserContract.ISalaryAndWithDrawalView {

    /**
     * Mode values read from the type extra. Any other value, including the default 0, gets no
     * header labels and the salary title.
     */
    public final static int TYPE_SALARY_DETAIL = 1;

    public final static int TYPE_WITHDRAWAL_RECORD = 2;

    private int mType;

    @Bind(R.id.tv_count_label)
    TextView mTvCountLabel;
    @Bind(R.id.tv_money_label)
    TextView mTvMoneyLabel;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_money)
    TextView mTvMoney;

    @Override
    public void onTotalCount(int totalCount) {
        // Joining with an empty string turns the count into text. setText given a bare int would
        // treat it as a string resource id.
        mTvCount.setText("" + totalCount);
    }

    @Override
    public void onTotalAmount(double amout) {
        // Two decimals; for example, 12.5 shows as 12.50.
        mTvMoney.setText(String.format("%.2f", amout));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("type");
        } else {
            mType = getIntent().getIntExtra("type", 0);
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the header label views are used as already
        // bound.
        refreshHeaderView();
    }

    private void refreshHeaderView() {
        if (mType == TYPE_SALARY_DETAIL) {
            mTvCountLabel.setText("兼职总次数（次）");
            mTvMoneyLabel.setText("获得总工资金额（元）");
        } else if (mType == TYPE_WITHDRAWAL_RECORD) {
            mTvCountLabel.setText("提现总次数（次）");
            mTvMoneyLabel.setText("提现总金额（元）");
        }
    }

    @Override
    protected void preSubclassImp() {
        setContentView(R.layout.hj_activity_salaryandwithdrawal);
        mPresenter.setType(mType);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", mType);
    }


    @Override
    protected int getToolbarTitle() {
        return (mType == TYPE_WITHDRAWAL_RECORD ? R.string.withdrawal_record : R.string.detail_salary);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same key as onCreate. This runs after onCreate, so the header labels and title
        // already set do not change.
        mType = savedInstanceState.getInt("type");
    }
}
