package cn.brarorix.client.user.ui.activities.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.brarorix.client.user.R;

/**
 * Hosts a stack of fragments. Every fragment, the first one included, goes on the back stack
 * under its title, so back and the toolbar's back control pop to the previous fragment and its
 * title, and finish the activity from the first one.
 */
public class BaseFragmentActivity extends BasePresenterActivity {

    protected void addDefaultFragment(Fragment fragment, int containerId, String title) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(title)
                .commit();
        mToolbar.setTitle(title);
    }

    /**
     * Uses the default container, fl_fragment_container.
     */
    protected void switchFragment(Fragment fragment, String title) {
        switchFragment(fragment, R.id.fl_fragment_container, title);
    }

    protected void switchFragment(Fragment fragment, int containerId, String title) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(title)
                .commit();
        mToolbar.setTitle(title);
        mToolbar.setBackVisible(true);
    }

    protected void popFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 1) {
            fm.popBackStack();
            mToolbar.setTitle(fm.getBackStackEntryAt(count - 2).getName());
        } else {
            finish();
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        mToolbar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }
}
