package cn.brarorix.commonlib.widget;

import android.widget.AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The list that loads its next page at the end, with a footer. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreListViewTest {

    /** The footer stays after a failed load; scrolling to the end again loads again under the same one footer. */
    @Test
    public void aFailedLoadThenTheEndAgainKeepsOneFooter() {
        final LoadMoreListView list = new LoadMoreListView(RuntimeEnvironment.getApplication());
        final int[] loads = {0};
        list.setLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 10, 10, 20);
        list.onLoadMoreComplete(false, "网络错误");
        list.onScroll(list, 11, 10, 21);
        assertEquals(2, loads[0]);
        assertEquals(1, list.getFooterViewsCount());
    }
}
