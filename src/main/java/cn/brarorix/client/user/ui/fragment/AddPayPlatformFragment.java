/*
 * Form screen for binding a new pay-platform account or editing an existing one. The user enters
 * the account, its confirmation and a real name, and the presenter reads them back through the
 * getters. A tap on the confirm button asks AddPlatformPresenter to submit. On success,
 * bindSuccess tells the host activity to switch to the success screen; the host is reached through
 * the OnSwitchFragmentListener captured in onAttach. newInstance stores an optional UserCard in
 * the arguments, and onViewCreated uses its presence to prefill the fields and to tell the
 * presenter whether it is adding or modifying.
 */
package cn.brarorix.client.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.UserCard;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.mvp.contract.PayContract;
import cn.brarorix.client.user.mvp.model.PayModelImp;
import cn.brarorix.client.user.mvp.presenter.AddPlatformPresenter;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;

import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;

public class AddPayPlatformFragment extends BasePresenterFragment<PayModelImp, AddPlatformPresenter>
        implements PayContract.IAddPayPlatformView {

    @Bind(R.id.et_account)
    ForbidEmojiEditText mEtAccount;
    @Bind(R.id.et_account_confirm)
    ForbidEmojiEditText mEtAccountConfirm;
    @Bind(R.id.et_true_name)
    ForbidEmojiEditText mEtTrueName;

    @Bind(R.id.btn_confirm_add)
    Button mBtnConfirmAdd;

    /**
     * The host activity, cast in onAttach; it is used to navigate after a successful bind.
     */
    private FragmentBridge.OnSwitchFragmentListener mSwitchFragmentListener;

    @Override
    public String getAlipayAccount() {
        // The value is trimmed, so leading or trailing spaces never reach the presenter; the same
        // applies to the confirmation and name getters.
        return mEtAccount.getText().toString().trim();
    }

    @Override
    public String getConfirmAlipayAccount() {
        return mEtAccountConfirm.getText().toString().trim();
    }

    @Override
    public String getAccountName() {
        return mEtTrueName.getText().toString().trim();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void bindSuccess(BindPayPlatformAccountResponse data) {
        // The response body is ignored; the only effect is the switch to the TYPE_ADD_SUC screen.
        mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_ADD_SUC, null);
    }

    /**
     * @param userCard 当不为null时，则是修改支付宝账户，否则是新支付宝
     */
    public static AddPayPlatformFragment newInstance(UserCard userCard) {
        AddPayPlatformFragment fragment = new AddPayPlatformFragment();
        // Arguments are set only for an existing card. A null userCard leaves getArguments() null,
        // which onViewCreated treats as add mode.
        if (userCard != null) {
            Bundle data = new Bundle();
            data.putSerializable("usercard", userCard);
            fragment.setArguments(data);
        }
        return fragment;
    }

    @OnClick(R.id.btn_confirm_add)
    public void onUserEventAction(View view) {
        // Hands the submit to the presenter; no input is read in this method.
        mPresenter.addAlipayPlatform();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any cast failure is rethrown as HuntingJobException. A host without the listener
        // therefore fails at attach time rather than later in bindSuccess.
        try {
            mSwitchFragmentListener = (FragmentBridge.OnSwitchFragmentListener) context;
        } catch (Exception e) {
            throw new HuntingJobException("host activity must imp OnSwitchFragmentListener");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_addpayplatform, container, false);
        // Binds the annotated fields to this view; this must happen before onViewCreated writes
        // into them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments exist only when newInstance received a card, so this branch is edit mode.
        if (bundle != null) {
            UserCard userCard = (UserCard) bundle.getSerializable("usercard");
            mEtAccount.setText(userCard.getCode());
            // Places the cursor after the prefilled account text; for example, an 11-character
            // code gives selection 11.
            mEtAccount.setSelection(userCard.getCode().length());
            mEtAccountConfirm.setText(userCard.getCode());
            mEtTrueName.setText(userCard.getName());
            // Tells the presenter this is a modify rather than an add, and relabels the confirm
            // button to match.
            mPresenter.setAddCard(false);
            mBtnConfirmAdd.setText("修改");
        } else {
            // In add mode, a flip-effect warning notification is also shown inside the ll_content
            // container.
            mPresenter.setAddCard(true);
            NiftyNotificationView.build(getActivity(),
                    ResourceUtil.getString(R.string.warm_prompt), Effects.flip, R.id.ll_content)
                    .setIcon(android.R.drawable.stat_sys_warning).show();
        }
    }
}
