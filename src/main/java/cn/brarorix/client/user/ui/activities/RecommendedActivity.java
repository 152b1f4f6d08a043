/*
 * Hosts a fragment container that opens on the recommendation screen. When a hosted fragment asks
 * for a URL switch, it replaces that screen with a web page of the invite rules. The base toolbar
 * is reused with its back button shown.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.ui.activities.base.BaseFragmentActivity;
import cn.brarorix.client.user.ui.fragment.RecommendFragment;
import cn.brarorix.client.user.ui.fragment.WebViewFragment;

public class RecommendedActivity extends BaseFragmentActivity implements FragmentBridge.OnSwitchFragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_fragment);
        addDefaultFragment(new RecommendFragment(), R.id.fl_fragment_container, "推荐有奖");
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        mToolbar.setBackVisible(true);
    }

    @Override
    public void onSwitch(int type, Object object) {
        //邀请规则
        if (type == FragmentBridge.TYPE_URL) {
            // The object argument is ignored, and the page address comes from ConfigFactory. The
            // second argument is the fragment's title.
            switchFragment(WebViewFragment.newInstance(ConfigFactory.getInviteInstructionUrl()), "邀请规则");
        }
    }
}
