/*
 * List fragment that inflates getContentViewId, binds the list and pull-refresh views with
 * ButterKnife, and hands both to the presenter once the view is created. It meets the list view
 * contract by sending success to the layer helper's restore, failure to the error layer and empty
 * results to the empty layer. reload shows the loading layer and schedules a pull-refresh fetch on
 * the presenter, and execute simply calls reload. The whole inflated root is the loading-layer
 * target.
 */
package cn.brarorix.client.user.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.model.base.IBaseModel;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.mvp.view.IBaseListView;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.commonlib.utils.LogUtils;
import cn.brarorix.commonlib.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * props : loadMoreListView refreshView
 */
public class BaseListFragment<Model extends IBaseModel, P extends BaseListPresenter> extends BasePresenterFragment<Model, P> implements IBaseListView {
    @Bind(R.id.lv_listview)
    public LoadMoreListView mLoadMoreListView;

    @Bind(R.id.pcf_refreshlayout)
    public PtrFrameLayout mRefreshLayout;

    @Override
    public boolean isLayer() {
        // With no layer helper there is no layer, so the answer is false.
        return mViewHelperController != null ? mViewHelperController.isLayyer() : false;
    }

    @Override
    public void switchLayer(boolean isSuccess, String errorInfo) {
        LogUtils.w("切换正确视图");
        if (isSuccess) {
            // mViewHelperController is used directly here; onCreateView sets it whenever the
            // inflated root is non-null.
            mViewHelperController.restore();
        } else {
            showLayerError(errorInfo);
        }
    }

    @Override
    public void switchEmptyLayer(String info) {
        showLayyerEmpty(info);
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    protected void reload() {
        // The loading layer is requested at once, and fetchData runs on the UI thread about 200 ms
        // later as a pull refresh, unless onDestroy has dropped the presenter by then.
        showLayerLoadding(ResourceUtil.getString(R.string.go_heart_loadding));
        //直接请求
        mPresenter.setIsPullRefresh(true);
        // The delayed fetch is posted through mLoadMoreListView, so reload works only while the
        // list view is bound, that is between createView and the unbind in onDestroyView.
        mLoadMoreListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    mPresenter.fetchData();
                }
            }
        }, 200);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the ButterKnife fields are already bound when
        // the presenter receives them.
        setPresenterAttr();
    }

    protected void setPresenterAttr() {
        // mPresenter is null when isCreateMvpApi returns false or when createMvpApi failed.
        if (mPresenter != null) {
            mPresenter.setLoadMoreListView(mRefreshLayout, mLoadMoreListView);
        }
    }


    protected void execute() {
        reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params. Subclasses must
        // override getContentViewId, because the default 0 names no layout resource.
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first clears the list and refresh fields before BaseFragment detaches
        // mFragmentView.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    protected View getLoaddingTargetView() {
        // Using the inflated root as the target means the layer helper is built whenever
        // createView returns a view.
        return mFragmentView;
    }
}
