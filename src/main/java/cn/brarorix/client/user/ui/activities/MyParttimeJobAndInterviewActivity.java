/*
 * Shows a tabbed pager whose pages come from ParttimeJobAndInterviewPagerAdapter. The launching
 * intent supplies the adapter type, the starting tab index and the toolbar title. onCreate first
 * reads the saved state, then the intent extras, and only then sets the layout and builds the
 * pager. That order matters because setAdapter both uses the type and selects mCurrentTabIndex.
 * The tab index is written to the saved state under _SAVE_TAB_KEY.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.activities.base.BaseActivity;
import cn.brarorix.client.user.ui.adapter.ParttimeJobAndInterviewPagerAdapter;

public class MyParttimeJobAndInterviewActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    private static final String _SAVE_TAB_KEY = "tabindex";
    /**
     * Tab selected when the pager is built; it stays 0 when neither saved state nor intent
     * provides one.
     */
    private int mCurrentTabIndex=0;
    private ParttimeJobAndInterviewPagerAdapter.EnumType mEnumType;
    private String mTitle;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(_SAVE_TAB_KEY, mCurrentTabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, so setAdapter in onCreate has already used the index
        // by the time it is set here.
        mCurrentTabIndex = savedInstanceState.getInt(_SAVE_TAB_KEY);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentTabIndex = savedInstanceState.getInt(_SAVE_TAB_KEY);
        }

        Bundle bundle = getIntent().getExtras();
        // When extras exist, getInt("index") returns 0 if the key is absent, so the intent's value
        // replaces any saved index.
        if(bundle != null){
            mEnumType = (ParttimeJobAndInterviewPagerAdapter.EnumType)bundle.getSerializable("type");
            mCurrentTabIndex = bundle.getInt("index");
            mTitle = bundle.getString("title");
        }
        // setAdapter touches the pager and tabs from this layout, so it must run after
        // setContentView.
        setContentView(R.layout.hj_activity_tabviewpager);
        setAdapter();
    }

    @Override
    protected void setToolbar() {
        // mTitle is null when the intent carried no extras.
        mToolbar.setTitle(mTitle);
    }

    private void setAdapter() {
        // 兼职fragment的时候，缓存5个Fragment，消息的时候缓存4个fragment
        if(mEnumType == ParttimeJobAndInterviewPagerAdapter.EnumType.parttimejob){
            mViewPager.setOffscreenPageLimit(5);
        }else {
            mViewPager.setOffscreenPageLimit(4);
        }
        ParttimeJobAndInterviewPagerAdapter pa = new ParttimeJobAndInterviewPagerAdapter(getSupportFragmentManager(), mEnumType);
        mViewPager.setAdapter(pa);
        // This links the tabs to the pager so that selecting a tab and swiping a page stay in
        // step; the next call then fills the tabs from the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(pa);
        // Called after the adapter is attached; ViewPager clamps an out-of-range index to the
        // nearest valid page.
        mViewPager.setCurrentItem(mCurrentTabIndex);
    }
}
