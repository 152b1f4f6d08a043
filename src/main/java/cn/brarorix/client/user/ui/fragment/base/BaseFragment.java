/*
 * Base fragment that builds its view through hook methods and offers loading, error and empty
 * layers over a chosen target view. onCreateView gets the root view from createView, runs initView
 * and then handleSelfLogic, and only after that wraps getLoaddingTargetView in a
 * VaryViewHelperController. The helper therefore exists only when a subclass returns a non-null
 * target. setUserVisibleHint turns the visibility hint into the isVisible flag and calls the
 * lazyLoad or onInvisible hook. The showLayer methods do nothing until the helper exists, and
 * clicking their error or empty layer calls reload.
 */
package cn.brarorix.client.user.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brarorix.commonlib.loadding.VaryViewHelperController;
import cn.brarorix.sdk.fragment.BaseSDKFragment;

public abstract class BaseFragment extends BaseSDKFragment {


    // 来自inflate的view
    protected View mFragmentView;

    /**
     * Mirrors getUserVisibleHint after each setUserVisibleHint call and stays false until the
     * first call.
     */
    protected boolean isVisible;

    /**
     * Stays null when getLoaddingTargetView returns null, which the default does, so every
     * showLayer method then does nothing.
     */
    protected VaryViewHelperController mViewHelperController;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentView = createView(inflater, container, savedInstanceState);
        // findViewByid, butterknifebind, etc.
        initView(mFragmentView);
        handleSelfLogic();
        // 为了页面的展示, 一定要在上面所有初始化做完
        if (getLoaddingTargetView() != null) {
            mViewHelperController = new VaryViewHelperController(getLoaddingTargetView());
        }
        return mFragmentView;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    protected void handleSelfLogic() {
    }

    protected void initView(View view) {
    }

    /**
     * Returning null means no layer helper is built for this fragment.
     */
    protected View getLoaddingTargetView() {
        return null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Once this field is cleared, the parent removal in onDestroyView is skipped for this
        // view.
        mFragmentView = null;
        super.onSaveInstanceState(outState);
    }

    protected void reload() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The branch reads the hint back from super instead of the argument, and that value
        // decides which hook runs.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }

    }

    /**
     * lazyLoad runs on every change to visible, not only on the first one.
     */
    private void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    protected void onInvisible() {

    }


    @Override
    public void onStart() {
        super.onStart();

    }


    public void freeMemory() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 将缓存的视图从其父布局中移除
        if (mFragmentView != null && mFragmentView.getParent() != null) {
            if (mFragmentView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) mFragmentView.getParent();
                parent.removeView(mFragmentView);
            }
        }


    }

    public interface OnInteractHostCallback {

        void onNoParamsNoResponse();

    }


    public void showLayerLoadding(String msg) {
        if (mViewHelperController != null) {
            mViewHelperController.showLoading(msg);
        }
    }

    protected void showLayerError(String errorInfo) {
        if (mViewHelperController != null) {
            // Clicking the error layer calls reload, which subclasses override to fetch again.
            mViewHelperController.showError(errorInfo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reload();
                }
            });
        }
    }

    public void showLayyerEmpty(String msg) {
        if (mViewHelperController != null) {
            mViewHelperController.showEmpty(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reload();
                }
            });
        }
    }


}
