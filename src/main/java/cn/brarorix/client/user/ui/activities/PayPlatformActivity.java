/*
 * Hosts the wallet's payment pages in one fragment container. The caller's "top" value picks the
 * first page: the Alipay list, changing the withdrawal password, the usage instructions or
 * applying for a withdrawal. Later pages are pushed or popped when fragments report through
 * onSwitch with a FragmentBridge type. mFragmentStackTop is the only state kept. It is saved under
 * "top", so a recreated activity reads it from the bundle instead of the intent.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.UserCard;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.activities.base.BaseFragmentActivity;
import cn.brarorix.client.user.ui.fragment.AddPayPlatformFragment;
import cn.brarorix.client.user.ui.fragment.AlipayListFragment;
import cn.brarorix.client.user.ui.fragment.ApplyWithDrawalFragment;
import cn.brarorix.client.user.ui.fragment.ModifyPwdFragment;
import cn.brarorix.client.user.ui.fragment.RegisterFragment;
import cn.brarorix.client.user.ui.fragment.WebViewFragment;

public class PayPlatformActivity extends BaseFragmentActivity implements FragmentBridge.OnSwitchFragmentListener{

    // 我的支付宝
    public static final int _MY_ALIPAY = 1;
    // 修改提现密码
    public static final int _WITH_DRAWAL_PWD = 2;
    // 使用说明
    public static final int _INSTRUCTION = 3;
    // 申请提现
    public static final int _APPLY_WITHDRAWAL = 4;
    // 保存栈顶信息
    private int mFragmentStackTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_fragment);
        if(savedInstanceState != null){
            mFragmentStackTop = savedInstanceState.getInt("top");
        }else {
            // The default 0 matches no constant, so an intent without "top" shows no page at all.
            mFragmentStackTop = getIntent().getIntExtra("top",0);
        }

        if(mFragmentStackTop == _MY_ALIPAY){
            addDefaultFragment(new AlipayListFragment(),R.id.fl_fragment_container,"我的支付宝");
        }else if(mFragmentStackTop == _WITH_DRAWAL_PWD){
            addDefaultFragment(ModifyPwdFragment.newInstance(ModifyPwdFragment.TYPE_WITHDRAWAL),R.id.fl_fragment_container,"修改提现密码");
        }else if(mFragmentStackTop == _INSTRUCTION){
            // The instructions page is a web view that loads the URL supplied by ConfigFactory.
            addDefaultFragment(WebViewFragment.newInstance(ConfigFactory.getWallentUseIntructionUrl()),R.id.fl_fragment_container,"钱包使用说明");
        }else if(mFragmentStackTop == _APPLY_WITHDRAWAL){
            addDefaultFragment(new ApplyWithDrawalFragment(),R.id.fl_fragment_container,"提现");
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        mToolbar.setBackVisible(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("top",mFragmentStackTop);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mFragmentStackTop = savedInstanceState.getInt("top");
    }

    @Override
    public void onSwitch(int type, Object object) {
        if(type == FragmentBridge.TYPE_ADD_ACCOUNT){
            switchFragment(AddPayPlatformFragment.newInstance(null),R.id.fl_fragment_container,"添加账号");
        }else if(type == FragmentBridge.TYPE_MODIFY_ACCOUNT){
            // TYPE_MODIFY_ACCOUNT has to carry a BindPayPlatformAccountResponse; any other object
            // throws ClassCastException here, and null throws at getName.
            BindPayPlatformAccountResponse response = (BindPayPlatformAccountResponse)object;
            // The response's name and code are copied into a UserCard of type "alipay" for
            // AddPayPlatformFragment, while the add path passes null to it instead.
            UserCard userCard = new UserCard();
            userCard.setType("alipay");
            userCard.setName(response.getName());
            userCard.setCode(response.getCode());
            switchFragment(AddPayPlatformFragment.newInstance(userCard),R.id.fl_fragment_container,"修改账号");
        }else if(type == FragmentBridge.TYPE_ADD_SUC){
            // After a successful add, the current fragment is popped to go back one page.
            popFragment();
        }else if(type == FragmentBridge.TYPE_MODIFY_WITHDRAWAL_SUC){
            popFragment();
        }else if(type == FragmentBridge.TYPE_WITHDRWAL_SUC){
            popFragment();
        }else if(type == FragmentBridge.TYPE_GO_RESET_WITHDRAWALPWD){
            // 跳入重置提现密码
            switchFragment(RegisterFragment.newInstance(RegisterFragment.FunctionType.reset_withdrawalpwd, SharePrefrenceHelper.newInstance().getAccount()),"重置提现密码");
        }else if(type == FragmentBridge.TYPE_RESET_LOGINPWD_SUC){
            popFragment();
        }else if(type == FragmentBridge.TYPE_SET_WITHDRAWAL_PWD){
            // 跳入到创建提现密码的窗口
            switchFragment(ModifyPwdFragment.newInstance(ModifyPwdFragment.TYPE_SET_WITHDRAWALPWD),"创建提现密码");
        }else if(type == FragmentBridge.TYPE_NORMAL_POP){
            popFragment();
        }
    }
}
