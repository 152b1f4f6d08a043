/*
 * Shows banner images as ViewPager pages inside a frame of fixed height. setAttrsLogic builds one
 * image view per banner, starts loading its image with Glide, and hands the views to a new
 * FunctionsPagerAdapter.
 */
package cn.brarorix.client.user.ui.assembleview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.brarorix.client.user.bean.response.HomeBannerResponse;
import cn.brarorix.client.user.ui.adapter.FunctionsPagerAdapter;
import cn.brarorix.commonlib.utils.DensityUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图（已废弃），每张图片一页
 */
@Deprecated
public class BannerHolderView extends FrameLayout {

    private ViewPager mViewPager;

    public BannerHolderView(Context context) {
        super(context);
        mViewPager = new ViewPager(context);
        // 作为列表头部时高度不能为wrap_content
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 150)));
    }

    public void setAttrsLogic(List<HomeBannerResponse> banners) {
        // An empty banner list gives a pager with no pages.
        List<ImageView> imageViews = new ArrayList<>();
        for (HomeBannerResponse banner : banners) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the image in the background, so a page may appear before its picture is
            // ready.
            Glide.with(getContext()).load(banner.getUrl()).into(imageView);
            imageViews.add(imageView);
        }
        // A new adapter is set on each call, so the pages from an earlier call are replaced, not
        // added to.
        mViewPager.setAdapter(new FunctionsPagerAdapter(imageViews));
    }
}
