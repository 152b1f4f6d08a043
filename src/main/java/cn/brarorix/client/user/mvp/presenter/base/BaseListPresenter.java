/*
 * Drives a paged list shown inside a pull-to-refresh layout. After attachView, a subclass calls
 * setLoadMoreListView, which installs the refresh handler, the load-more listener (unless
 * disabled) and the adapter from initAdapter. Both gestures end in fetchData, which subclasses
 * override. The inner callback classes send request results to listSucCallback or
 * listFailureCallback. The fields isPullRefresh and canPullRefresh are shared by the gesture
 * handlers and those callbacks: the first decides whether a result replaces or appends the list,
 * and the second blocks a refresh while a load-more is running.
 */
package cn.brarorix.client.user.mvp.presenter.base;

import android.content.Context;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.mvp.view.IBaseListView;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.PtrRefreshLayoutAttrUtil;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 使用List展示数据的Presenter
 */
public abstract class BaseListPresenter<Model, View extends IBaseListView> extends BasePresenter<Model, View> {
    protected static final int PAGESIZE = 10;

    /**
     * These three stay null until setLoadMoreListView runs. getContext and the result callbacks
     * dereference them, so that call must come first.
     */
    protected PtrFrameLayout mPtrFrameLayout;
    protected LoadMoreListView mLoadMoreListView;
    protected DefaultAdapter mDefaultAdapter;
    //当前加载到了第几页
    protected int mCurrentPage = 1;
    //是否可以加载进行下拉刷新
    protected boolean canPullRefresh = false;
    //是否是下拉刷新
    protected boolean isPullRefresh = true;
    //是否禁用加载更多
    private boolean isForbidenPullMore = false;

    public void setIsPullRefresh(boolean isPullRefresh) {
        this.isPullRefresh = isPullRefresh;
    }

    /**
     * Only setLoadMoreListView reads this flag, so it has no effect unless it is set before that
     * call.
     */
    public void setForbidenPullMore(boolean isForbidenPullMore) {
        this.isForbidenPullMore = isForbidenPullMore;
    }

    /**
     * Returns null until setLoadMoreListView has created the adapter.
     */
    public Object getModelByPos(int pos) {
        if (mDefaultAdapter != null) {
            return mDefaultAdapter.getItem(pos);
        } else {
            return null;
        }
    }

    //子类初始化代码
    public void setLoadMoreListView(PtrFrameLayout ptrFrameLayout, final LoadMoreListView loadMoreListView) {
        mLoadMoreListView = loadMoreListView;
        mPtrFrameLayout = ptrFrameLayout;

        //设置下拉刷新
        PtrRefreshLayoutAttrUtil.setMaterialStyleRefreshStyle(mPtrFrameLayout);
        mPtrFrameLayout.setPtrHandler(getPullRefreshListener());

        //设置加载更多
        if (!isForbidenPullMore) {
            // When load-more is forbidden, no listener is attached, so only pull-to-refresh can
            // trigger fetchData.
            mLoadMoreListView.setLoadMoreListener(getLoadmoreListener());
        }

        // The adapter is created only after both listeners are wired. setListAdapter is a separate
        // overridable step, so a subclass can attach it differently.
        mDefaultAdapter = initAdapter();
        setListAdapter();
    }

    protected void setListAdapter() {
        mLoadMoreListView.setAdapter(mDefaultAdapter);
    }

    public void autoPullRefresh() {
        if (mPtrFrameLayout != null) {
            // Triggers the refresh 200 ms later through the layout's own message queue. It does
            // nothing if setLoadMoreListView has not run yet.
            mPtrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrameLayout.autoRefresh();
                }
            }, 200);
        }
    }

    protected Context getContext() {
        // Valid only after setLoadMoreListView. Before that the list view is null.
        return mLoadMoreListView.getContext();
    }

    protected PtrDefaultHandler getPullRefreshListener() {
        return new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // canPullRefresh starts false, and the shown code sets it true only once a list
                // result or failure arrives. Until then a pull is closed at once without fetching.
                if (!canPullRefresh) {
                    frame.refreshComplete();
                } else {
                    if (mLoadMoreListView != null) {
                        mLoadMoreListView.setCurrentLoadding(true);
                    }
                    // isPullRefresh must be set before fetchData, so the callbacks take the
                    // replace branch rather than the append branch.
                    isPullRefresh = true;
                    onRefreshChildHandle();
                    fetchData();
                }
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final android.view.View content, final android.view.View header) {
                // The list view is passed instead of the given content view, so whether a pull may
                // start depends on the list's own scroll position.
                return super.checkCanDoRefresh(frame, mLoadMoreListView, header);
            }
        };
    }

    protected void onRefreshChildHandle() {
    }

    //子类重写这个方法进行请求数据设置
    public void fetchData() {
    }

    protected LoadMoreListView.OnLoadMoreListener getLoadmoreListener() {
        return new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Blocks pull-to-refresh and selects the append branch until this page's result or
                // failure resets canPullRefresh.
                canPullRefresh = false;
                isPullRefresh = false;
                fetchData();
            }
        };
    }

    protected void listSucCallback(List data) {
        if (isPullRefresh) {
            // A refresh loads the first page, so the counter points to 2 afterward. Each finished
            // load-more adds one, even an empty one. For example, a refresh followed by two
            // load-mores leaves 4.
            mCurrentPage = 2;
            mDefaultAdapter.refreshData(data);
            layyerSwitchLogic(data.isEmpty());
        } else {
            ++mCurrentPage;
            // An empty page ends paging: the list shows the no-data text and stops offering more.
            // data must not be null on either branch.
            if (data.isEmpty()) {
                mLoadMoreListView.onLoadMoreComplete(false, getNoEmptyDataTis());
                mLoadMoreListView.setHasMoreData(false);
            } else {
                mLoadMoreListView.setHasMoreData(true);
                mDefaultAdapter.appendData(data);
                mLoadMoreListView.onLoadMoreComplete(true, null);
            }
        }

        // Runs on both branches, so the list leaves its loading state and pull-to-refresh is
        // re-enabled after every result.
        mLoadMoreListView.setCurrentLoadding(false);
        canPullRefresh = true;
    }

    protected String getNoEmptyDataTis() {
        return ResourceUtil.getString(R.string.no_data);
    }

    protected void layyerSwitchLogic(boolean isEmpty) {
        if (mView.isLayer()) {
            mView.switchLayer(true, null);
        } else {
            mPtrFrameLayout.refreshComplete();
        }
    }

    //子类可以重写这个方法处理为空的情况
    protected void normalHandleEmptyCallback(boolean isEmpty) {
        if (isEmpty) {
            mView.switchEmptyLayer(getNoEmptyDataTis());
        } else {
            if (mView.isLayer()) {
                mView.switchLayer(true, null);
            } else {
                //更新下拉刷新的状态
                mPtrFrameLayout.refreshComplete();
            }
        }
    }

    protected void listFailureCallback(String errorInfo) {
        if (isPullRefresh) {
            // A failed refresh goes to the overridable error-view hook. A failed load-more shows a
            // toast and marks the footer as failed with the same text.
            onHandleErrorView(errorInfo);
        } else {
            PromptManager.getInstance().showToast(errorInfo);
            mLoadMoreListView.onLoadMoreComplete(false, errorInfo);
        }

        mLoadMoreListView.setCurrentLoadding(false);
        canPullRefresh = true;
    }

    //子类可以重写这个方法控制什么时候显示加载失败的界面
    protected void onHandleErrorView(String errorInfo) {
        if (mView.isLayer()) {
            mView.switchLayer(false, errorInfo);
        } else {
            //更新下拉刷新的状态
            PromptManager.getInstance().showToast(errorInfo);
            mPtrFrameLayout.refreshComplete();
        }
    }

    protected abstract DefaultAdapter initAdapter();

    /**
     * This is an inner class bound to the presenter instance, so its callbacks reach this
     * presenter's list state directly.
     */
    public class OnCommonListSubscriber<T> extends NetworkDataCallback<List<T>> {
        @Override
        protected void dealSuccess(List<T> data) {
            listSucCallback(data);
            // Removing it from the composite also unsubscribes it in RxJava 1, so the finished
            // callback is not kept alive.
            mCompositeSubscription.remove(this);
        }

        @Override
        protected void throwErrorInfo(String msg) {
            listFailureCallback(msg);
            mCompositeSubscription.remove(this);
        }
    }

    public class OnListDataCallback<T> extends NetworkDataCallback<ListResponse<T>> {

        @Override
        protected void dealSuccess(ListResponse<T> data) {
            int count = data.getDataCount();
            // The server's total count goes to this hook before the page itself is handled. The
            // hook does nothing by default.
            onTotalCountCallback(count);
            listSucCallback(data.getData());
            mCompositeSubscription.remove(this);
        }

        protected void onTotalCountCallback(int count) {

        }

        @Override
        protected void throwErrorInfo(String msg) {
            listFailureCallback(msg);
            mCompositeSubscription.remove(this);
        }
    }
}
