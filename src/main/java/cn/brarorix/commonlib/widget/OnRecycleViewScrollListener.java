/*
 * Calls onLoadMore when a RecyclerView using a LinearLayoutManager (or a subclass) comes to rest
 * after a downward scroll with its last item visible. onScrolled records the direction of the
 * latest scroll, and onScrollStateChanged checks that direction when scrolling goes idle.
 */
package cn.brarorix.commonlib.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 加载更多：向下滑动后停在最后一项可见时回调 onLoadMore
 */
public abstract class OnRecycleViewScrollListener extends RecyclerView.OnScrollListener {
    //最近一次滑动是否向下
    private boolean isScrollDown = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        isScrollDown = dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !isScrollDown) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // With 10 items this fires once position 9 is visible; clearing isScrollDown stops a
            // later idle with no new downward scroll from loading again.
            if (lastPosition >= manager.getItemCount() - 1) {
                isScrollDown = false;
                onLoadMore();
            }
        }
    }

    public abstract void onLoadMore();
}
