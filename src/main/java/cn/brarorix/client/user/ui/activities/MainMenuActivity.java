/*
 * Hosts the main tabs. A RadioGroup selects which fragment MainSwitchFragmentUtil shows, and the
 * tab state is saved into the bundle that is passed back on recreation. MainMenuActDelegate
 * follows the activity's create, start, stop and destroy calls. A city chosen from the city list
 * is forwarded to the part-time list fragment.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.location.Region;
import cn.brarorix.client.user.toolwrap.MainSwitchFragmentUtil;
import cn.brarorix.client.user.ui.activities.base.BaseActivity;
import cn.brarorix.client.user.ui.delegate.MainMenuActDelegate;
import cn.brarorix.client.user.ui.fragment.JobFilterListFragment;

/**
 * 主界面：底部四个标签（兼职、全职、排行榜、我的）由 MainSwitchFragmentUtil 切换到 fl_fragment_container
 */
public class MainMenuActivity extends BaseActivity {

    // 与 JobFilterListFragment 打开城市列表时的请求码一致
    private static final int REQUEST_CODE_CITY = 1;

    private MainMenuActDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_mainmenu);

        // 踢下线监听和版本检测
        mDelegate = new MainMenuActDelegate(this);
        mDelegate.onCreate(savedInstanceState);

        // The manager is final so the listener below can use the same one.
        final FragmentManager fm = getSupportFragmentManager();
        RadioGroup rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);
        // 界面重建时恢复上次选中的标签（选中状态由RadioButton自身恢复），否则默认显示兼职。
        // 先选中再设监听：RadioGroup.check 会回调两次，会添加两个兼职列表
        if (MainSwitchFragmentUtil.getInstance().avoidOverLap(fm, savedInstanceState)) {
            rg_main_tab.check(R.id.tab_jz);
            MainSwitchFragmentUtil.getInstance().switchFragment(fm, R.id.tab_jz);
        }
        rg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each later tab tap switches the container to that tab's fragment, chosen by the
                // checked button id.
                MainSwitchFragmentUtil.getInstance().switchFragment(fm, checkedId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 城市列表返回的城市交给兼职列表
        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK && data != null) {
            // The city list returns a Serializable Region under the "data" key.
            Region region = (Region) data.getSerializableExtra("data");
            // The fragment is found by tag, so it is null when the part-time tab was never added;
            // the chosen city is then dropped.
            JobFilterListFragment fragment = (JobFilterListFragment) getSupportFragmentManager()
                    .findFragmentByTag(MainSwitchFragmentUtil._PARTTIMEJOB_FRAGMENT_TAG);
            if (region != null && fragment != null) {
                fragment.changeCity(region);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab state that the next onCreate hands back through avoidOverLap.
        MainSwitchFragmentUtil.getInstance().saveFragmentIndex(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDelegate.onStart();
    }

    @Override
    protected void onStop() {
        // Teardown runs the delegate before super, which is the reverse of onStart, where super
        // comes first.
        mDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();
        super.onDestroy();
    }
}
