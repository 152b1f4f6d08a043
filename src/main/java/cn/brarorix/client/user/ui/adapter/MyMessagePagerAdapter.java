/*
 * Pages of the message screen: two tabs, each a MyMessageListFragment created for its page index.
 */
package cn.brarorix.client.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.brarorix.client.user.ui.fragment.MyMessageListFragment;

/**
 * 消息列表viewPager
 */
public class MyMessagePagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count and its order sets the tab titles.
     */
    private String[] mMsgTitles ={"工作消息","系统消息"};


    public MyMessagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override public CharSequence getPageTitle(int position) {
        return mMsgTitles[position];
    }

    @Override public Fragment getItem(int position) {
        // The index, 0 or 1, is passed to the fragment unchanged.
        return MyMessageListFragment.newIntance(position);
    }

    @Override public int getCount() {
        return mMsgTitles.length;
    }
}
