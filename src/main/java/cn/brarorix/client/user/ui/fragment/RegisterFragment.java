/*
 * One form serves three flows, chosen by the FunctionType passed in the arguments: registration,
 * login password reset and withdrawal password reset. onAttach takes the host as the switch
 * listener, createView inflates and binds the views, and onViewCreated reads the type and adapts
 * the form. Clicks send the trimmed phone, code and password to the presenter. The presenter then
 * calls back through the IRegisterView methods to run the countdown on the code button, show
 * errors and ask the host to switch screens. Instances must come from newInstance, because
 * onViewCreated reads the arguments without a null check.
 */
package cn.brarorix.client.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.RegisterModelImp;
import cn.brarorix.client.user.mvp.presenter.RegisterPresenterImp;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.LogUtils;

/**
 * desc :用户注册
 */

public class RegisterFragment extends BasePresenterFragment<RegisterModelImp,RegisterPresenterImp> implements UserContract.IRegisterView{
    @Bind(R.id.btn_getcode)
    Button btn_getcode;

    @Bind(R.id.et_input_phone)
    EditText et_input_phone;

    @Bind(R.id.et_input_code)
    EditText et_input_code;

    @Bind(R.id.et_input_pwd)
    EditText et_input_pwd;

    @Bind(R.id.btn_register)
    Button btn_register;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    @Bind(R.id.ll_instruction)
    LinearLayout ll_instruction;

    /**
     * Set to the host activity in onAttach and used for every screen switch this fragment asks
     * for.
     */
    private FragmentBridge.OnSwitchFragmentListener mSwitchFragmentListener;
    /**
     * Read from the arguments in onViewCreated, so it is set before any click on the bound views
     * can arrive.
     */
    private FunctionType mType;

    /**
     * With no "phone" key, onViewCreated leaves the phone field empty.
     */
    public static RegisterFragment newInstance(FunctionType type){
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The phone is put in the field on creation, for example a known number when resetting a
     * password.
     */
    public static RegisterFragment newInstance(FunctionType type,String phone){
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type",type);
        bundle.putString("phone",phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_register, container, false);
        // Binding must happen here, before onViewCreated touches ll_instruction, btn_register and
        // et_input_pwd, which stay null until bound.
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.btn_getcode,R.id.btn_register,R.id.tv_agreement}) public void onUserEventAction(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:

                // The flag is true only in the register flow; both reset flows pass false for the
                // same phone input.
                mPresenter.getSmsCode(et_input_phone.getText().toString().trim(),mType == FunctionType.register);
                break;
            case R.id.btn_register:
                // Every flow sends the same three trimmed fields, and only the presenter method
                // differs; if mType matched none of the three, the click would do nothing.
                if(mType == FunctionType.register) {
                    mPresenter.registerAction(
                            et_input_phone.getText().toString().trim(),
                            et_input_code.getText().toString().trim(),
                            et_input_pwd.getText().toString().trim());
                }else if(mType == FunctionType.reset_loginpwd){

                    mPresenter.resetLoginPwd(
                            et_input_phone.getText().toString().trim(),
                            et_input_code.getText().toString().trim(),
                            et_input_pwd.getText().toString().trim());

                }else if(mType == FunctionType.reset_withdrawalpwd){

                    mPresenter.resetWithDrawalPwd(
                            et_input_phone.getText().toString().trim(),
                            et_input_code.getText().toString().trim(),
                            et_input_pwd.getText().toString().trim());

                }

                break;

            case R.id.tv_agreement:
                // The agreement screen is opened by the host, with no extra data passed.
                mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_USER_AGREMENT,null);
                break;
        }
    }

    @Override public void onError(String errorInfo) {
        PromptManager.getInstance().showToast(errorInfo);
    }

    /**
     * With time 59, the button shows "59" followed by the how_much_to_getcode text.
     */
    @Override public void refreshTimeUnit(int time) {
        String append = getString(R.string.how_much_to_getcode);
        btn_getcode.setText(time+append);
    }

    /**
     * Ends the countdown that startTimer began: the button is enabled again and gets its fixed
     * label back.
     */
    @Override public void complete() {
        btn_getcode.setEnabled(true);
        btn_getcode.setText("获取验证码");
        LogUtils.w("btn_getcode.setEnabled(true)");
    }

    @Override public void startTimer() {
        // Disabling the button blocks new code requests while the presenter counts down through
        // refreshTimeUnit.
        btn_getcode.setEnabled(false);
        LogUtils.w("btn_getcode.setEnabled(false)");
    }

    @Override public Activity getHostActivty() {
        return getActivity();
    }

    @Override public void resetPwdSuc() {
        // Called by the presenter once a reset succeeds; the host decides which screen follows.
        mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_RESET_LOGINPWD_SUC,null);
    }

    @Override public void popLoginFragment() {
        // Named for the case where registration succeeded but the automatic login did not, so the
        // host goes to the login screen.
        mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_REGIST_AUTO_LOGIN_FAILURE,null);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is null for an instance not made by newInstance, and this line would then
        // throw.
        mType = (FunctionType) arguments.getSerializable("type");

        if(mType == FunctionType.register){

            // Only registration shows the instruction block; both reset flows hide it and relabel
            // the button as a confirm action.
            ll_instruction.setVisibility(View.VISIBLE);
        }else if(mType == FunctionType.reset_loginpwd){
            ll_instruction.setVisibility(View.GONE);
            btn_register.setText(ResourceUtil.getString(R.string.confirm_commit));
        }else if(mType == FunctionType.reset_withdrawalpwd){
            ll_instruction.setVisibility(View.GONE);
            btn_register.setText(ResourceUtil.getString(R.string.confirm_commit));
            // The withdrawal password input switches to a numeric keyboard.
            et_input_pwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        String phone = arguments.getString("phone");
        // isEmpty covers both a missing key, which gives null, and an empty string.
        if(!TextUtils.isEmpty(phone)) {
            et_input_phone.setText(phone);
            // Puts the cursor after the pre-filled number, for example at index 11 for an 11-digit
            // phone.
            et_input_phone.setSelection(phone.length());
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast throws ClassCastException when the host does not implement the listener,
            // and the catch turns it into HuntingJobException at attach time.
            mSwitchFragmentListener = (FragmentBridge.OnSwitchFragmentListener) context;
        } catch (Exception e) {
            throw new HuntingJobException("host act must imp interface");
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views after the view is destroyed, through the generated binder's
        // unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Stored as a Serializable under "type" and read back in onViewCreated.
     */
    public enum FunctionType{register,reset_loginpwd,reset_withdrawalpwd}
}
