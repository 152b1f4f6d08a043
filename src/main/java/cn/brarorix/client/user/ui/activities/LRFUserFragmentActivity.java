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

/**
 * Hosts login, registration and web view fragments. Fragments request navigation through onSwitch
 * with integer type codes.
 */
public class LRFUserFragmentActivity extends BaseFragmentActivity implements FragmentBridge.OnSwitchFragmentListener {

    @Override
    protected boolean isNeedMvpFramework() {
        // Returns false, so this screen runs without a presenter.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_fragment);
        // Login is the first fragment shown.
        addDefaultFragment(new LoginFragment(),R.id.fl_fragment_container, ResourceUtil.getString(R.string.login));
    }

    @Override
    protected void popFragment() {
        super.popFragment();
        // With one back stack entry or fewer left, the toolbar back arrow is hidden.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            mToolbar.setBackVisible(false);
        }
    }

    @Override
    public void onSwitch(int type, Object extraData) {
        // Codes 8 and 9 both pop. 10 opens the user agreement, using the overload without a
        // container id. 12 opens registration and 13 opens password reset. Any other code does
        // nothing.
        if (type == 8) {
           popFragment();
        }else if (type == 9) {
            popFragment();
        }else if (type == 10) {
            switchFragment(WebViewFragment.newInstance(ConfigFactory.getUserAgreementUrl()),"用户协议");
        }else if (type == 12) {
            switchFragment(RegisterFragment.newInstance(RegisterFragment.FunctionType.register),R.id.fl_fragment_container,"注册");
        }else if (type == 13) {
            switchFragment(RegisterFragment.newInstance(RegisterFragment.FunctionType.reset_loginpwd),R.id.fl_fragment_container,"忘记密码");
        }
    }
}
