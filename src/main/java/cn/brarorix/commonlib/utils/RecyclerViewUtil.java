/*
 * Applies one standard setup to a RecyclerView: a vertical, non-reversed LinearLayoutManager built
 * from the view's own context, plus the default item animator. Both replace anything set earlier.
 */
package cn.brarorix.commonlib.utils;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 的常用设置
 */
public class RecyclerViewUtil {

    /**
     * 纵向线性列表，默认动画
     */
    public static void setDefaultAttr(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
