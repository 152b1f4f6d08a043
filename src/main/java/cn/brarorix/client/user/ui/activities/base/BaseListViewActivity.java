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
        // Posted through a Handler, not the list: the loading layer may detach the list.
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

    @Override
    public boolean isLayer() {
        return mVaryViewHelperController != null ? mVaryViewHelperController.isLayyer() : false;
    }

    @Override
    public void switchLayer(boolean isSuccess, String errorInfo) {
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
