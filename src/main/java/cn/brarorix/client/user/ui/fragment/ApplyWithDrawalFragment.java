/*
 * Withdrawal form. When the view is created, WithDrawalPresenter fetches the bound account and
 * user info together, and onDataCallback fills in the account, name and balance. Pressing the
 * button runs input validation and then asks whether a withdrawal password exists.
 * isExitWithDrawalPwd then either shows a password dialog or sends the user to set one.
 * checkWithDrawalPwdSuc, called after the password check, submits the withdrawal, and
 * applyWithDrawalSuc shows a toast and switches screens. Every navigation goes through the host
 * activity's OnSwitchFragmentListener, captured in onAttach.
 */
package cn.brarorix.client.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.bean.wrap.WrapAlipayAccountAndMoneyResponse;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.mvp.contract.PayContract;
import cn.brarorix.client.user.mvp.model.PayModelImp;
import cn.brarorix.client.user.mvp.presenter.WithDrawalPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.keyboard.CustomDialog;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.ViewUtil;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;

public class ApplyWithDrawalFragment extends BasePresenterFragment<PayModelImp, WithDrawalPresenter>
        implements PayContract.IApplyWithDrawalFragment {

    @Bind(R.id.et_account)
    ForbidEmojiEditText mEtAccount;
    @Bind(R.id.et_name)
    ForbidEmojiEditText mEtName;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.et_checkout_money)
    EditText mEtCheckoutMoney;
    /**
     * The host activity, cast in onAttach; it carries out every screen change this fragment makes.
     */
    private FragmentBridge.OnSwitchFragmentListener mSwitchFragmentListener;

    @Override
    public void onDataCallback(WrapAlipayAccountAndMoneyResponse response) {

        // Either part of the wrapped response may be null, and each part is applied only when
        // present.
        UserBean userBean = response.mUserBean;
        BindPayPlatformAccountResponse userCard = response.mUserCard;

        if (userCard != null) {
            mEtAccount.setText(userCard.getCode());
            mEtName.setText(userCard.getName());

            ViewUtil.setDisAllowInputPhone(mEtAccount, false);
            ViewUtil.setDisAllowInputPhone(mEtName, false);
            ViewUtil.setDisAllowInputPhone(mEtAccount, false);
        }

        if (userBean != null) {
            UserBean.UserAccountEntity accountEntity = userBean.getUserAccount();
            if (accountEntity != null) {
                // The money value is converted to a float and shown with two decimals plus the
                // yuan suffix; for example, 12.5 is displayed as 12.50元.
                mTvBalance.setText(String.format("%.2f", Float.valueOf(accountEntity.getMoney())) + "元");
            }
        }
    }

    @Override
    public String getAlipayAccount() {
        return mEtAccount.getText().toString().trim();
    }

    @Override
    public String getName() {
        return mEtName.getText().toString().trim();
    }

    @Override
    public String getCheckoutMoney() {
        // Returned as trimmed text; it is not parsed here.
        return mEtCheckoutMoney.getText().toString().trim();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void applyWithDrawalSuc() {
        PromptManager.getInstance().showToast("提现成功，等待审核");
        // The toast is shown first, and then the host switches to the TYPE_WITHDRWAL_SUC screen.
        mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_WITHDRWAL_SUC, null);
    }

    @Override
    public void checkWithDrawalPwdSuc() {
        // The password was accepted, so the withdrawal request is sent now; this is the last step
        // of the chain that onWithDrawal starts.
        mPresenter.apllyWithDrawal();
    }

    @Override
    public void isExitWithDrawalPwd(boolean isExit) {
        // isExit true means a withdrawal password is already set.
        if (isExit) {
            // Dialog with the withdrawal-password layout. Its listener reports either the entered
            // text or a forgot-password tap.
            final CustomDialog mCustomDialog = new CustomDialog(getContext(), R.style.normal_dialog_style, R.layout.pay_withdrawalpwd_dialog);
            mCustomDialog.setListener(new CustomDialog.InputDialogListener() {

                @Override
                public void onOK(String inputText) {
                    // The dialog is dismissed before verification, so it is gone whatever the
                    // check returns.
                    mCustomDialog.dismiss();
                    mPresenter.checkoutWithDrawablePassword(inputText);
                }

                @Override
                public void onForgetPwd() {
                    mCustomDialog.dismiss();
                    // Forgot password skips verification and routes to the reset screen.
                    mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_GO_RESET_WITHDRAWALPWD, null);
                }
            });
            // Not cancelable, so back presses and outside taps do not close it; only the
            // listener's two paths dismiss it.
            mCustomDialog.setCancelable(false);
            mCustomDialog.show();
        } else {
            // No password is set yet, so a toast explains this and the host opens the set-password
            // screen.
            PromptManager.getInstance().showToast("系统检测到您未设置过提现密码，请先设置");
            mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_SET_WITHDRAWAL_PWD, null);
        }
    }

    @OnClick(R.id.btn_withdrawal)
    public void onWithDrawal(View view) {
        // On invalid input nothing happens. Only input the presenter accepts starts the
        // password-existence check.
        if (mPresenter.isValidInput()) {
            mPresenter.checkIsExitWithDrawalPwd();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Account and balance are loaded as soon as the views are bound, since onDataCallback
        // writes straight into them.
        mPresenter.zipPayAccountAndUserInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Any cast failure becomes HuntingJobException, so a host without the listener fails
            // at attach time.
            mSwitchFragmentListener = (FragmentBridge.OnSwitchFragmentListener) context;
        } catch (Exception e) {
            throw new HuntingJobException("host Activity must imp OnSwitchFragmentListener");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_withdrawal, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
