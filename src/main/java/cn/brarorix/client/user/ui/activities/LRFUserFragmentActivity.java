/*
 * Hosts login, registration, password reset and the user agreement as fragments in one container,
 * starting with login. Fragments ask for screen changes through onSwitch with a FragmentBridge
 * type code. The activity then either pushes a new titled fragment or pops back. popFragment hides
 * the toolbar back button once the back stack has at most one entry.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.activities.base.BaseFragmentActivity;
import cn.brarorix.client.user.ui.fragment.LoginFragment;
import cn.brarorix.client.user.ui.fragment.RegisterFragment;
import cn.brarorix.client.user.ui.fragment.WebViewFragment;

public class LRFUserFragmentActivity extends BaseFragmentActivity implements FragmentBridge.OnSwitchFragmentListener {

    @Override
    protected boolean isNeedMvpFramework() {
        // Returns false, so the base class is told this screen uses no MVP framework.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_fragment);
        addDefaultFragment(new LoginFragment(),R.id.fl_fragment_container, ResourceUtil.getString(R.string.login));
    }

    @Override
    protected void popFragment() {
        super.popFragment();
        // Example: popping register back to login leaves a count of 1, so the back button is
        // hidden on the login screen.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            mToolbar.setBackVisible(false);
        }
    }

    @Override
    public void onSwitch(int type, Object extraData) {
        if (type == FragmentBridge.TYPE_REGIST_AUTO_LOGIN_FAILURE) {
           // A failed auto-login after registering and a successful password reset both just
           // return to the previous fragment.
           popFragment();
        }else if (type == FragmentBridge.TYPE_RESET_LOGINPWD_SUC) {
            popFragment();
        }else if (type == FragmentBridge.TYPE_USER_AGREMENT) {
            // This call gives no container id, unlike the register and forgot-password cases
            // below.
            switchFragment(WebViewFragment.newInstance(ConfigFactory.getUserAgreementUrl()),"用户协议");
        }else if (type == FragmentBridge.TYPE_REGISTER) {
            switchFragment(RegisterFragment.newInstance(RegisterFragment.FunctionType.register),R.id.fl_fragment_container,"注册");
        }else if (type == FragmentBridge.TYPE_FORGET_PWD) {
            switchFragment(RegisterFragment.newInstance(RegisterFragment.FunctionType.reset_loginpwd),R.id.fl_fragment_container,"忘记密码");
        }
    }
}
