/*
 * Login screen that reads the phone and password from two bound inputs and hands them to the login
 * presenter, or asks the host activity to switch to the register or forgotten-password screen. The
 * contract methods give the presenter a loading dialog on the host activity and access to that
 * activity, and the presenter is told to stop when the fragment stops. Views are bound when the
 * layout is created and unbound when it is destroyed.
 */
package cn.brarorix.client.user.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.LoginModelImp;
import cn.brarorix.client.user.mvp.presenter.LoginPresenterImp;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;

/**
 * 登录界面
 */
public class LoginFragment extends BasePresenterFragment<LoginModelImp, LoginPresenterImp> implements UserContract.ILoginView {

    @Bind(R.id.et_phone)
    public EditText et_phone;
    @Bind(R.id.et_pwd)
    public EditText et_pwd;
    @Bind(R.id.btn_login)
    public Button btn_login;
    @Bind(R.id.tv_register_now)
    public TextView tv_register_now;
    @Bind(R.id.tv_forget_pwd)
    public TextView tv_forget_pwd;

    @Override
    public void showProgressLoadding(String loadding) {
        // The dialog goes on the host activity through PromptManager's shared instance, so the
        // fragment must be attached.
        PromptManager.getInstance().showLoaddingDialog(getActivity(), loadding, false);
    }

    @Override
    public Activity getHostActivty() {
        return getActivity();
    }

    @OnClick({R.id.btn_login,R.id.tv_register_now,R.id.tv_forget_pwd})
    public void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both texts are passed exactly as typed, with no trimming or empty check here.
                mPresenter.login(et_phone.getText().toString(), et_pwd.getText().toString());
                break;
            case R.id.tv_register_now:
                // The screen switch happens only if the host implements OnSwitchFragmentListener;
                // otherwise the tap is ignored.
                if (getContext() instanceof FragmentBridge.OnSwitchFragmentListener){
                    ((FragmentBridge.OnSwitchFragmentListener) getContext()).onSwitch(FragmentBridge.TYPE_REGISTER,null);
                }
                break;
            case R.id.tv_forget_pwd:
                // Same host check as for register, but switches to the forgotten-password screen.
                if (getContext() instanceof FragmentBridge.OnSwitchFragmentListener){
                    ((FragmentBridge.OnSwitchFragmentListener) getContext()).onSwitch(FragmentBridge.TYPE_FORGET_PWD,null);
                }
                break;
        }
    }


    @Override
    public void onStop() {
        // The presenter is stopped before the base onStop runs. The null check skips that call
        // when no presenter is set.
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_login,container,false);
        // Fills the five public view fields from the inflated layout.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the five view fields are null.
        ButterKnife.unbind(this);
    }
}
