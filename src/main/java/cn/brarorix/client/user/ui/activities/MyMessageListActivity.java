/*
 * Hosts the system message list as a single fragment in the frame container, and shows a back
 * button in the toolbar. The fragment is created with argument 1 and added under the title "系统消息".
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseFragmentActivity;
import cn.brarorix.client.user.ui.fragment.MyMessageListFragment;

// 我的通知列表
public class MyMessageListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because it provides fl_fragment_container, the view the
        // fragment is added to.
        setContentView(R.layout.hj_activity_fragment);
        addDefaultFragment(MyMessageListFragment.newIntance(1),R.id.fl_fragment_container,"系统消息");
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        mToolbar.setBackVisible(true);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
    }
}
