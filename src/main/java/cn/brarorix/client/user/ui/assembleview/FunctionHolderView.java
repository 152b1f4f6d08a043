/*
 * Splits a list of job types into pages of up to eight items, shows each page as a four-column
 * GridView inside a ViewPager, and keeps a row of dot indicators in step with the current page.
 * Construction inflates the layout and looks up the pager and dot container. setAttrsLogic then
 * rebuilds the pages and dots from the list and gives each item an icon from one of two fixed
 * drawable tables. Tapping an item opens FilterJobTypeActivity with that item. The page listener
 * is removed on detach and added again on attach.
 */
package cn.brarorix.client.user.ui.assembleview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.ui.activities.FilterJobTypeActivity;
import cn.brarorix.client.user.ui.adapter.FunctionGridAdapter;
import cn.brarorix.client.user.ui.adapter.FunctionsPagerAdapter;
import cn.brarorix.commonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * function grid view holder
 * */
public class FunctionHolderView extends FrameLayout {

    /**
     * Set by findView during initView; every later method assumes it is non-null.
     */
    private ViewPager mViewPager;
    private LinearLayout ll_indicator_container;

    public FunctionHolderView(Context context) {
        super(context);
        initView();
    }

    public FunctionHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FunctionHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**dot change listener*/
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        // Disables every dot, then enables only the one at the selected position, so one dot shows
        // the enabled state of selector_oval_bg; this relies on the container holding one dot per
        // pager page, as setAttrsLogic builds them.
        public void onPageSelected(int position) {
            FunctionsPagerAdapter adapter = (FunctionsPagerAdapter) mViewPager.getAdapter();
            for (int i = 0; i < adapter.getCount(); ++i) {
                ll_indicator_container.getChildAt(i).setEnabled(false);
            }
            ll_indicator_container.getChildAt(position).setEnabled(true);
        }
    };

    /**
     * Eighteen part-time icons; item index k takes entry k modulo 18, so a 19th item reuses the
     * first icon.
     */
    private int[] mPartimeJobTypeImgId = new int[]{R.drawable.iconfont_nearby,
            R.drawable.iconfont_promote_register, R.drawable.iconfont_send_receipt, R.drawable.icon_promotion,
            R.drawable.iconfont_sale_signbill, R.drawable.iconfont_audience, R.drawable.iconfont_research, R.drawable.iconfont_service, R.drawable.iconfont_waiter,
            R.drawable.icon_teach, R.drawable.icon_model, R.drawable.icon_host, R.drawable.icon_school, R.drawable.icon_nanny_cleaning, R.drawable.icon_hurry,
            R.drawable.icon_drvier, R.drawable.icon_welfare, R.drawable.icon_partimejob_otherthing};

    /**
     * Twelve full-time icons; a 13th item at index 12 maps to 12 % 12 = 0 and reuses the first.
     */
    private int[] mFulltimeJobTypeImgId = new int[]{R.drawable.fulltime_one, R.drawable.fulltime_two,
            R.drawable.fulltime_three, R.drawable.fulltime_four, R.drawable.fulltime_five, R.drawable.fulltime_six,
            R.drawable.fulltime_seven, R.drawable.fulltime_eight, R.drawable.fulltime_nine,
            R.drawable.fulltime_clerk, R.drawable.fulltime_education, R.drawable.fulltime_eleven};

    private void initView() {
        // Inflates into this view itself, so findView can search this for the pager and dot
        // container.
        inflate(getContext(), R.layout.hj_functions_pager, this);
        findView(this);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * @param jobTypes parttime job type/full job type
     * @param isPartimeJob class pk flag,
     *                     true, part time job types; false,full time job types;
     * */
    public void setAttrsLogic(List<BaseJobType> jobTypes, boolean isPartimeJob) {
        //  clear old icons
        ll_indicator_container.removeAllViews();
        //  create new ui
        ArrayList<GridView> gridViews = new ArrayList<>();
        // Shared by every dot except the first, giving a 5dp left gap between dots.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtil.dip2px(getContext(), 5), 0, 0, 0);
        int count;
        // Page count is the ceiling of size / 8: 16 items give 2 pages, 5 give 1, and 18 give 18 /
        // 8 + 1 = 3; an empty list matches the first branch and yields zero pages and no dots.
        if (jobTypes.size() % 8 == 0) {
            // 8 grid items per gridview
            count = jobTypes.size() / 8;
        } else if (jobTypes.size() <= 8) {
            // only one page
            count = 1;
        }
        else {
            count = jobTypes.size() / 8 + 1;
        }
        for (int i = 0; i < count; ++i) {
            GridView gridView = new GridView(getContext());
            // change attr
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(DensityUtil.dip2px(getContext(), 4));
            gridView.setHorizontalSpacing(DensityUtil.dip2px(getContext(), 4));
            gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setVerticalFadingEdgeEnabled(false);
            gridView.setHorizontalScrollBarEnabled(false);
            gridView.setHorizontalFadingEdgeEnabled(false);
            gridView.setSelector(android.R.color.transparent);
            //  set  gird items
            List<BaseJobType> tmp = new ArrayList<>();
            // Takes items i*8 through i*8+7 and stops early on the last partial page; the third
            // page of 18 items holds only indices 16 and 17.
            for (int k = i * 8; k < (i + 1) * 8; ++k) {
                if (k >= jobTypes.size())
                    break;
                //  set icon id
                BaseJobType jobType = jobTypes.get(k);
                // Writes the icon into the caller's BaseJobType object using its overall index k,
                // not its position on the page, so icons follow list order across pages.
                jobType.setImageId(isPartimeJob ? mPartimeJobTypeImgId[k % mPartimeJobTypeImgId.length] : mFulltimeJobTypeImgId[k % mFulltimeJobTypeImgId.length]);
                tmp.add(jobTypes.get(k));
            }
            final FunctionGridAdapter adapter = new FunctionGridAdapter(getContext(), tmp);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is relative to this page's adapter, which holds only this page's
                    // slice, so the item is looked up there rather than in jobTypes.
                    BaseJobType item = (BaseJobType) adapter.getItem(position);
                    Intent intent = new Intent(getContext(), FilterJobTypeActivity.class);
                    intent.putExtra("data", item);
                    getContext().startActivity(intent);
                }
            });
            //  add gridView to view list
            gridViews.add(gridView);
            ImageView iv_indicator = new ImageView(mViewPager.getContext());
            iv_indicator.setImageResource(R.drawable.selector_oval_bg);
            // Only the first dot starts enabled, matching the pager's initial page 0 until
            // onPageSelected runs.
            iv_indicator.setEnabled(i == 0);
            if (i != 0) {
                iv_indicator.setLayoutParams(lp);
            }
            ll_indicator_container.addView(iv_indicator);
        }

        FunctionsPagerAdapter pagerAdapter = new FunctionsPagerAdapter(gridViews);
        // A new adapter replaces all earlier pages, which together with removeAllViews above makes
        // repeated calls rebuild rather than append.
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(mPageChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the page listener so the pager stops calling into this view after it leaves the
        // window; onAttachedToWindow adds it back.
        freeRefrence();
    }

    public void freeRefrence() {
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
    }


    private void findView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.vp_viewpager);
        ll_indicator_container = (LinearLayout) view.findViewById(R.id.ll_indicator_container);
    }
}
