/*
 * One screen for three password flows chosen by an int type: changing the login password, changing
 * the withdrawal password, or setting a withdrawal password for the first time. The type comes
 * from the arguments written by newInstance or from saved state, and onViewCreated adapts rows,
 * button text and keyboards to it. The button passes the trimmed input to PasswordPresenter, which
 * reports back through modifySuc or setWithDrawalPwdSuc. Those show a toast and ask the host
 * activity, cast in onAttach, to switch fragments.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.PasswordPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.CryptUtils;
import cn.brarorix.commonlib.utils.DensityUtil;
import cn.brarorix.commonlib.utils.ViewUtil;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;

public class ModifyPwdFragment extends BasePresenterFragment<UserModelImp, PasswordPresenter> implements UserContract.IPasswordView {

    /**
     * Values stored under the "type" key in both the arguments and the saved state.
     */
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_WITHDRAWAL = 2;
    public static final int TYPE_SET_WITHDRAWALPWD = 3;

    @Bind(R.id.et_origin_pwd)
    ForbidEmojiEditText mEtOriginPwd;
    @Bind(R.id.et_newpwd)
    ForbidEmojiEditText mEtNewpwd;
    @Bind(R.id.et_newpwd_confirm)
    EditText mEtNewpwdConfirm;
    @Bind(R.id.btn_modify_pwd)
    Button mBtnModifyPwd;
    @Bind(R.id.ll_old_pwd)
    LinearLayout ll_old_pwd;
    @Bind(R.id.ll_new_pwd)
    LinearLayout ll_new_pwd;

    //类型  1 代表的是修改 登陆密码
    private int mType;
    /**
     * Set in onAttach from the host activity; the success callbacks call it directly, so the host
     * must implement the interface.
     */
    private FragmentBridge.OnSwitchFragmentListener mSwitchFragmentListener;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void modifySuc() {
        // Only the login and withdrawal-change types act here; the first-time withdrawal flow
        // reports through setWithDrawalPwdSuc instead.
        if (mType == TYPE_LOGIN) {
            mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_MODIFY_LOGINPWD_SUC, null);

            // The confirmed new password, trimmed and passed through CryptUtils.encryption,
            // replaces the password kept by SharePrefrenceHelper.
            String newPwdMd5 = CryptUtils.encryption(mEtNewpwdConfirm.getText().toString().trim());
            SharePrefrenceHelper.newInstance().saveUserPwd(newPwdMd5);
            PromptManager.getInstance().showToast("修改登陆密码成功");
        } else if (mType == TYPE_WITHDRAWAL) {
            mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_MODIFY_WITHDRAWAL_SUC, null);
            PromptManager.getInstance().showToast("修改提现密码成功");
        }
    }

    @Override
    public void setWithDrawalPwdSuc() {
        PromptManager.getInstance().showToast("提现密码设置成功");
        mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_NORMAL_POP, null);
    }

    /**
     * Keeping the type in the arguments lets it survive the system recreating the fragment.
     */
    public static ModifyPwdFragment newInstance(int type) {
        ModifyPwdFragment fragment = new ModifyPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.btn_modify_pwd)
    public void onButtonClicked(View view) {
        // Setting a withdrawal password needs no old password, so only the new and confirm fields
        // go to the presenter; the other types also send the type and the old password.
        if (mType == TYPE_SET_WITHDRAWALPWD) {
            mPresenter.setWithDrawalPwd(mEtNewpwd.getText().toString().trim(), mEtNewpwdConfirm.getText().toString().trim());
        } else {
            mPresenter.modifyPassword(mType, mEtOriginPwd.getText().toString().trim(), mEtNewpwd.getText().toString().trim(), mEtNewpwdConfirm.getText().toString().trim());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
        }

        // Saved state wins over the arguments, and both use the key written by
        // onSaveInstanceState. Without either, mType stays 0, which matches no branch below and
        // leaves the layout as inflated.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("type");
        }

        //设置提现密码
        if (mType == TYPE_SET_WITHDRAWALPWD) {
            ll_old_pwd.setVisibility(View.GONE);
            // The old-password row is hidden, so the new-password row gets a 10dp top margin
            // instead.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) ll_new_pwd.getLayoutParams();
            layoutParam.setMargins(0, DensityUtil.dip2px(getContext(), 10), 0, 0);
            ll_new_pwd.setLayoutParams(layoutParam);
            mBtnModifyPwd.setText("设置提现密码");
            ViewUtil.setNumberPwdKeyboardAttr(mEtNewpwd);
            ViewUtil.setNumberPwdKeyboardAttr(mEtNewpwdConfirm);
        } else {
            // The login type keeps the default keyboards; only withdrawal passwords switch all
            // their fields to the number keyboard.
            if (mType == TYPE_WITHDRAWAL) {
                //修改提现密码
                mBtnModifyPwd.setText("修改提现密码");
                ViewUtil.setNumberPwdKeyboardAttr(mEtOriginPwd);
                ViewUtil.setNumberPwdKeyboardAttr(mEtNewpwd);
                ViewUtil.setNumberPwdKeyboardAttr(mEtNewpwdConfirm);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with HuntingJobException at
        // attach time, not later on the first success.
        try {
            mSwitchFragmentListener = (FragmentBridge.OnSwitchFragmentListener) context;
        } catch (Exception e) {
            throw new HuntingJobException("host activity must imp OnSwitchFragmentListener ");
        }

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_modifypwd, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", mType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
