/*
 * Pages of the part-time jobs or interviews screen. The type chosen in the constructor picks a
 * list of five or four tab titles, and each page is a MyInterviewOrJobFragment built from that
 * type and the page index.
 */
package cn.brarorix.client.user.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.brarorix.client.user.ui.fragment.MyInterviewOrJobFragment;

/**
 * 我的兼职及面试viewPager
 */
public class ParttimeJobAndInterviewPagerAdapter extends FragmentPagerAdapter {
    private String[] mParttimeJobTitles ={"已报名","已录取","未录取","待评价","已评价"};
    private String[] mInterviewTitles ={"已报名","待面试","待评价","已评价"};
    /**
     * Null gives no pages and empty titles.
     */
    private EnumType mType;
    public static enum EnumType{
        interview,parttimejob;
    }

    public ParttimeJobAndInterviewPagerAdapter(FragmentManager fm, EnumType type) {
        super(fm);
        this.mType=type;
    }

    @Override public CharSequence getPageTitle(int position) {
        return  mType == EnumType.interview ?mInterviewTitles[position]:
                (mType == EnumType.parttimejob ?mParttimeJobTitles[position] :"") ;
    }

    @Override public Fragment getItem(int position) {
        // The index means a status tab within the chosen list, e.g. index 1 is "已录取" for part-time
        // jobs but "待面试" for interviews.
        return MyInterviewOrJobFragment.newInstance(mType, position);
    }

    @Override public int getCount(){
        return  mType == EnumType.interview ?mInterviewTitles.length:
                (mType == EnumType.parttimejob ?mParttimeJobTitles.length :0) ;
    }
}
