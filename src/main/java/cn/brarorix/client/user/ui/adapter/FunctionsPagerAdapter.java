/*
 * Shows a fixed list of ready-made views as ViewPager pages. Each page object is the View itself,
 * which is added to the pager when it is created and removed when it is destroyed.
 */
package cn.brarorix.client.user.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成的视图作为页面的ViewPager适配器（职位类别九宫格的各页）
 */
public class FunctionsPagerAdapter extends PagerAdapter {

    private List<? extends View> mViews;

    public FunctionsPagerAdapter(List<? extends View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the View itself as the page key, so an identity check is enough
        // to match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The same View instance is added each time, so it must not still be attached to another
        // parent when the page is created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only taken off the container and stays in mViews, so it can be added again
        // when the page comes back.
        container.removeView((View) object);
    }
}
