/*
 * ListView that pages in more data when the user scrolls to the end, and pauses Glide image
 * requests during flings. It is its own scroll listener and forwards every event to an optional
 * listener set by setScrollListener. On reaching the bottom it shows a loading footer and calls
 * OnLoadMoreListener.onLoadMore. The loading flag blocks repeat scroll loads until the caller
 * reports back through onLoadMoreComplete: success removes the footer, and failure turns it into a
 * tap-to-retry label. hasMoreData, set by the caller, stops further automatic loads.
 */
package cn.brarorix.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brarorix.commonlib.R;

import com.bumptech.glide.Glide;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener{
    //当前页面的滚动状态
    private int mCurrentScrollState;

    /**
     * 当前是否在加载
     */
    private boolean isCurrentLoadding = false;

    private static final String TAG = "TAG";
    /**
     * 是否有更多数据
     */
    private boolean hasMoreData = true;

    /**
     * 底部view
     */
    private View mFooterView;

    /**
     * 加载更多的监听回调
     */
    private OnLoadMoreListener mLoadMoreListener;

    /**
     * 滚动事件监听
     */
    private AbsListView.OnScrollListener mScrollListener;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * @param hasMoreData 设置当前是否有更多的数据
     */
    public void setHasMoreData(boolean hasMoreData) {
        // Only onScroll reads this. While it is false, scrolling to the end never adds the footer
        // or calls onLoadMore, though the retry label still works.
        this.hasMoreData = hasMoreData;
    }

    /**
     * @param currentLoadding 设置当前是否正在加载
     */
    public void setCurrentLoadding(boolean currentLoadding) {
        // Lets the caller mark a load it started itself, so scrolling won't start a second one.
        isCurrentLoadding = currentLoadding;
    }

    /**
     * 设置加载更多的监听回调
     * @param loadMoreListener 回调
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    /**
     * 设置滚动事件监听
     * @param scrollListener
     */
    public void setScrollListener(OnScrollListener scrollListener) {
        // Use this rather than setOnScrollListener, which would replace the view as its own
        // listener and turn off load-more and the Glide pause.
        mScrollListener = scrollListener;
    }

    /**
     * 必要的初始化工作
     */
    private void init(Context context){
        // The footer is inflated once and reused; it joins the list only when a load starts.
        mFooterView = View.inflate(context, R.layout.listview_footer,null);
        bindFooterClickAction();
        setOnScrollListener(this);
    }

    private void bindFooterClickAction() {
        mFooterView.findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the retry label does nothing until a load-more listener is set.
                if (mLoadMoreListener != null){
                    mLoadMoreListener.onLoadMore();
                    flashLoaddingUi();
                    isCurrentLoadding = true;
                }
            }
        });
    }

    private void flashLoaddingUi() {
        mFooterView.findViewById(R.id.ll_loadding).setVisibility(View.VISIBLE);
        mFooterView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mCurrentScrollState = scrollState;
        if (mScrollListener != null){
            mScrollListener.onScrollStateChanged(view,scrollState);
        }
        // IDLE resumes and FLING pauses Glide requests for the whole context; touch scrolling
        // leaves them as they are.
        switch (scrollState){
            case OnScrollListener.SCROLL_STATE_IDLE:
                //滚动停止，加载图片
                Glide.with(getContext()).resumeRequests();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                //触摸滚动
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                //快速滚动，暂时关闭图片加载
                Glide.with(getContext()).pauseRequests();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null){
            mScrollListener.onScroll(absListView,firstVisibleItem,visibleItemCount,totalItemCount);
        }
        if(mLoadMoreListener != null){
            // totalItemCount includes the footer, so when every row is on screen there is nothing
            // to scroll to and the footer is dropped.
            if(visibleItemCount == totalItemCount){
                //说明全部显示完了
                //移除底部
                removeFooterView(mFooterView);
            }else {
                //列表滚动到底，当前未在加载，且有更多数据
                if(hasMoreData && firstVisibleItem+visibleItemCount >= totalItemCount
                        && !isCurrentLoadding && mCurrentScrollState != SCROLL_STATE_IDLE){
                    // Example: first 10, 8 visible, 18 total gives 18 >= 18, so a load starts.
                    // Requiring a non-idle scroll state means only actual scrolling triggers it,
                    // not callbacks that arrive while idle.
                    flashLoaddingUi();
                    //加载出错后底部仍在，先移除，避免重复添加
                    removeFooterView(mFooterView);
                    addFooterView(mFooterView);
                    mLoadMoreListener.onLoadMore();
                    isCurrentLoadding = true;
                }
            }
        }
    }
    /**
     * Must be called after every onLoadMore, because until then isCurrentLoadding stays true and
     * no further scroll-triggered load starts.
     */
    public void onLoadMoreComplete(boolean isSuccess,String info) {
        //加载更多完成
        isCurrentLoadding = false;
        if (isSuccess){
            //加载成功，移除加载视图
            removeFooterView(mFooterView);
        }else{
            //加载出错，显示点击加载更多
            mFooterView.findViewById(R.id.ll_loadding).setVisibility(View.GONE);
            // The footer stays attached on failure, which is why onScroll removes it before adding
            // it back.
            TextView tv = (TextView) mFooterView.findViewById(R.id.tv_reload);
            tv.setVisibility(View.VISIBLE);
            tv.setText("点击加载更多...");
        }
    }
}
