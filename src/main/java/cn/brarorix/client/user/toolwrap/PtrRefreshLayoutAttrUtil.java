/*
 * Gives a pull-to-refresh layout a Material header that spans its width and sits in the header
 * slot.
 */
package cn.brarorix.client.user.toolwrap;

import android.content.Context;

import cn.brarorix.commonlib.utils.DensityUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 下拉刷新控件的样式设置
 */
public class PtrRefreshLayoutAttrUtil {

    /**
     * Material风格的下拉刷新头部
     */
    public static void setMaterialStyleRefreshStyle(PtrFrameLayout ptrFrameLayout) {
        Context context = ptrFrameLayout.getContext();
        MaterialHeader header = new MaterialHeader(context);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT,
                PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The padding is 15dp above and 10dp below, converted to pixels for the current screen
        // density.
        header.setPadding(0, DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 10));
        // 头部的动画需要拿到所在的刷新控件
        header.setPtrFrameLayout(ptrFrameLayout);
        ptrFrameLayout.setHeaderView(header);
        // The header is registered as a UI handler so it receives the layout's pull and refresh
        // callbacks; setHeaderView alone only places it.
        ptrFrameLayout.addPtrUIHandler(header);
    }
}
