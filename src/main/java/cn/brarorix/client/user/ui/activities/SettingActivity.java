/*
 * Settings container that opens on the settings fragment. It is the switch listener for the
 * fragments it hosts and maps each request type to a new fragment or a pop of the current one. The
 * targets are a login-password change page, an about-us web page and a feedback page. Two types,
 * password change success and a unified pop, both go back one fragment.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.ui.activities.base.BaseFragmentActivity;
import cn.brarorix.client.user.ui.fragment.CommentActionFragment;
import cn.brarorix.client.user.ui.fragment.ModifyPwdFragment;
import cn.brarorix.client.user.ui.fragment.SettingFragment;
import cn.brarorix.client.user.ui.fragment.WebViewFragment;

public class SettingActivity extends BaseFragmentActivity implements FragmentBridge.OnSwitchFragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_fragment);
        addDefaultFragment(new SettingFragment(), R.id.fl_fragment_container, "设置");
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        mToolbar.setBackVisible(true);
    }

    /**
     * Types not listed here are ignored, and the object argument is never read.
     */
    @Override
    public void onSwitch(int type, Object object) {
        //修改登录密码
        if (type == FragmentBridge.TYPE_GOTO_MODIFY_LOGINPWD) {
            // Unlike the other switches here, this one passes the container id explicitly.
            switchFragment(ModifyPwdFragment.newInstance(ModifyPwdFragment.TYPE_LOGIN), R.id.fl_fragment_container, "修改登录密码");
        }
            //回退
        else if (type == FragmentBridge.TYPE_MODIFY_LOGINPWD_SUC) {
            popFragment();
        }
            //关于我们
        else if (type == FragmentBridge.TYPE_ABOUT_US) {
            switchFragment(WebViewFragment.newInstance(ConfigFactory.getAboutUsUrl()), "关于我们");
        }
            //回退
        else if (type == FragmentBridge.TYPE_UNIFIED_POP) {
            popFragment();
        }
            //意见反馈
        else if (type == FragmentBridge.TYPE_FEEDBACK) {
            switchFragment(new CommentActionFragment(), "意见反馈");
        }
    }
}
