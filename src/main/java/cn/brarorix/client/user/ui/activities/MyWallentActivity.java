/*
 * Wallet screen that shows the account balance and a grid of entries leading to detail pages. Each
 * time the screen starts it asks the presenter for user info, and refreshUserInfo formats the
 * balance from the UserBean it receives. Grid positions 0 and 1 open SalaryAndWithDrawalActivity
 * with a "type" extra. The other positions and the withdrawal button open PayPlatformActivity with
 * a "top" extra, which picks the page that screen shows.
 */
package cn.brarorix.client.user.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseUserPresenter;
import cn.brarorix.client.user.ui.activities.base.BasePresenterActivity;
import cn.brarorix.client.user.ui.adapter.WealthGridAdapter;
import cn.brarorix.commonlib.widget.HackGridView;

public class MyWallentActivity extends BasePresenterActivity<UserModelImp,BaseUserPresenter> implements UserContract.IUserInfoView {

    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.gv_gridview)
    HackGridView gv_gridview;

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUserInfo(UserBean userBean) {
        UserBean.UserAccountEntity userAccount = userBean.getUserAccount();
        if(userAccount != null){
            // %.2f keeps two decimals, so 12.5 shows as "12.50"; String.format uses the default
            // locale, so some locales print a comma as the decimal mark.
            String money = String.format("%.2f",userAccount.getMoney());
            tv_balance.setText(money);
        }else {
            // A missing account is shown as a zero balance in the same two-decimal form.
            tv_balance.setText("0.00");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_mywallent);
        fillView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than onCreate reloads the balance each time the screen
        // becomes visible again, such as when returning from a withdrawal page.
        mPresenter.fetchUserInfo();
    }

    private void fillView(){
        // The grid entries come from WealthGridAdapter, and the positions tested in
        // onGridItemClick have to match its order.
        WealthGridAdapter wealthGridAdapter = new WealthGridAdapter(this);
        gv_gridview.setAdapter(wealthGridAdapter);
    }

    // 跳转到具体的GridView各个条目上
    @OnItemClick(R.id.gv_gridview)
    public void onGridItemClick(int position){
        // Any position above 3 falls through to the last branch, which opens the usage
        // instructions.
        if(position == 0){
            skipSalaryOrRecordAct(SalaryAndWithDrawalActivity.TYPE_SALARY_DETAIL);
        }else if(position == 1){
            skipSalaryOrRecordAct(SalaryAndWithDrawalActivity.TYPE_WITHDRAWAL_RECORD);
        }else if(position == 2){
            // 我的支付宝
            skipPayPlatform(PayPlatformActivity._MY_ALIPAY);
        }else if(position == 3){
            // 提现密码
            skipPayPlatform(PayPlatformActivity._WITH_DRAWAL_PWD);
        }else{
            // 钱包使用说明
            skipPayPlatform(PayPlatformActivity._INSTRUCTION);
        }
    }

    // 跳转到申请提现页面
    @OnClick(R.id.btn_withdrawal)
    public void onWithDrawalAction(View view){
        skipPayPlatform(PayPlatformActivity._APPLY_WITHDRAWAL);
    }


    /**
     * PayPlatformActivity reads "top" with a default of 0, and only the values 1 to 4 add a page
     * there.
     */
    public void skipPayPlatform(int top){
        Intent intent = new Intent(this,PayPlatformActivity.class);
        intent.putExtra("top",top);
        startActivity(intent);
    }

    /**
     * Opens either the salary detail list or the withdrawal record list, told apart by the "type"
     * extra.
     */
    public void skipSalaryOrRecordAct(int type){
        Intent intent = new Intent(this,SalaryAndWithDrawalActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.my_wallent;
    }
}
