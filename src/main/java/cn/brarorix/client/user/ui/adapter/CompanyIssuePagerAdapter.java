/*
 * Feeds a two-tab pager whose pages are job lists for one seller, each built by
 * HasPublishJobFragment from its tab index.
 */
package cn.brarorix.client.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.brarorix.client.user.ui.fragment.HasPublishJobFragment;

/**
 * 公司发布职位列表的适配器
 */

public class CompanyIssuePagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles = {"发布过的兼职岗位", "发布过的全职岗位"};
    private long mSellerid;

    public CompanyIssuePagerAdapter(FragmentManager fm, long sellerid) {
        super(fm);
        mSellerid = sellerid;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // The tab index is handed to the fragment with the seller id, so page i belongs with
        // mTitles[i].
        return HasPublishJobFragment.newInstance(position, mSellerid);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

}
