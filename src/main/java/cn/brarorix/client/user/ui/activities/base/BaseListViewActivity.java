package cn.brarorix.client.user.ui.activities.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.model.base.IBaseModel;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.mvp.view.IBaseListView;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.commonlib.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * props : loadMoreListView refreshView
 */
public class BaseListViewActivity<Model extends IBaseModel, P extends BaseListPresenter> extends BasePresenterActivity<Model, P> implements IBaseListView {
    @Bind(R.id.lv_listview)
    public LoadMoreListView mLoadMoreListView;

    @Bind(R.id.pcf_refreshlayout)
    public PtrFrameLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: super creates the presenter, which preSubclassImp may use; the layout is
        // set in preSubclassImp or from getContentViewId; the presenter gets the views (and builds
        // its adapter) only after preSubclassImp has configured it; then the first page loads.
        super.onCreate(savedInstanceState);
        preSubclassImp();
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        }
        mPresenter.setLoadMoreListView(mRefreshLayout, mLoadMoreListView);
        reloadAction();
    }

    /**
     * Runs once the presenter exists and before the presenter gets the views. A subclass may set
     * its layout here instead of returning it from getContentViewId.
     */
    protected void preSubclassImp() {
    }

    /**
     * The layout must contain both lv_listview and pcf_refreshlayout, because the binder requires
     * them.
     */
    protected int getContentViewId() {
        return 0;
    }

    /**
     * As in BaseListFragment, the loading, empty and error layers cover the list (its refresh
     * layout); a subclass may name another view.
     */
    @Override
    protected View getLoaddingTargetView() {
        return mRefreshLayout;
    }

    /**
     * Called by a click on the empty layer.
     */
    protected void onEmptyLoad() {
        reloadAction();
    }

    @Override
    protected void reloadAction() {
        // The loading layer is requested at once, and fetchData runs on the UI thread about 200 ms
        // later as a pull refresh. A handler posts it, since the layer may take the list out of
        // the window, and a detached view would hold the post until it is attached again.
        showLoadding(ResourceUtil.getString(R.string.go_heart_loadding));
        mPresenter.setIsPullRefresh(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    mPresenter.fetchData();
                }
            }
        }, 200);
    }

    /**
     * Reports false when no layer controller was created.
     */
    @Override
    public boolean isLayer() {
        return mVaryViewHelperController != null ? mVaryViewHelperController.isLayyer() : false;
    }

    @Override
    public void switchLayer(boolean isSuccess, String errorInfo) {
        // Success restores the content view; failure shows the error layer, whose retry calls
        // reloadAction().
        if (isSuccess) {
            mVaryViewHelperController.restore();
        } else {
            showError(errorInfo);
        }
    }

    @Override
    public void switchEmptyLayer(String info) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showEmpty(info, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmptyLoad();
                }
            });
        }
    }

    @Override
    public Context getHostContext() {
        return this;
    }
}
