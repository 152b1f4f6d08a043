/*
 * Base for a self-contained UI piece whose view is built during construction. The constructor runs
 * initView first. If a subclass returns a host view from getLayerHostView, it then wraps that view
 * in a VaryViewHelperController. Last, it calls handleSelfLogic. The loading, error and empty
 * layers are drawn through that controller, and clicks on the error and empty layers go to
 * onReload. The lifecycle hooks and getId are empty defaults for subclasses to override.
 */
package cn.brarorix.client.user.ui.chip.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.brarorix.commonlib.loadding.VaryViewHelperController;

public abstract class BaseChip {
    protected View mShowChipView;
    protected Context mContext;
    private VaryViewHelperController mViewHelperController;
    protected Bundle mBundle;

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    /**
     * initView and getLayerHostView run before any subclass field initializer or constructor body,
     * so overrides must not rely on subclass fields.
     */
    public BaseChip(Context context) {
        this.mContext = context;
        this.mShowChipView = initView();
        if (getLayerHostView() != null) {
            this.mViewHelperController = new VaryViewHelperController(getLayerHostView());
        }
        handleSelfLogic();
    }

    //处理子类逻辑
    protected void handleSelfLogic() {

    }

    protected void showLoaddingLayerView(String msg) {
        // With no host view the controller stays null and each of the three layer methods does
        // nothing.
        if (mViewHelperController != null) {
            this.mViewHelperController.showLoading(msg);
        }
    }

    protected void showErrorLayerView(String errorInfo) {
        if (mViewHelperController != null) {
            this.mViewHelperController.showError(errorInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReload();
                }
            });
        }
    }

    protected void showEmptyLayerView(String msg) {
        if (mViewHelperController != null) {
            mViewHelperController.showEmpty(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReload();
                }
            });
        }
    }

    protected void onReload() {
    }

    protected View getLayerHostView() {
        return null;
    }

    /**
     * 整个界面区域在此处填充，在构造方法中被调用
     *
     * @return
     */
    protected abstract View initView();

    public View getShowChipView() {
        return mShowChipView;
    }

    public int getId() {
        return 0;
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onDestory() {
    }
}
