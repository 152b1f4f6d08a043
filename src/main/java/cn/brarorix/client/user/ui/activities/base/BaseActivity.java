package cn.brarorix.client.user.ui.activities.base;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.assembleview.HJToolbar;
import cn.brarorix.commonlib.loadding.VaryViewHelperController;
import cn.brarorix.sdk.activity.BaseSDKActivity;

/**
 * Base activity: binds its views and sets up the toolbar when the layout is set, and optionally
 * overlays loading and error layers on a target view.
 */
public abstract class BaseActivity extends BaseSDKActivity {

    /**
     * Null when the layout has no toolbar.
     */
    @Nullable
    @Bind(R.id.toolbar)
    protected HJToolbar mToolbar;

    protected VaryViewHelperController mVaryViewHelperController;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        if (mToolbar != null) {
            if (getToolbarTitle() != 0) {
                mToolbar.setTitle(getToolbarTitle());
            }
            setToolbar();
        }
        if (getLoaddingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoaddingTargetView());
        }
    }

    /**
     * String resource shown as the toolbar title; 0 keeps the layout's title.
     */
    protected int getToolbarTitle() {
        return 0;
    }

    /**
     * Runs after the title is set, only when the layout has a toolbar.
     */
    protected void setToolbar() {
    }

    protected View getLoaddingTargetView() {
        return null;
    }

    public void showLoadding(String msg) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showLoading(msg);
        }
    }

    protected void showError(String errorInfo) {
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.showError(errorInfo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reloadAction();
                }
            });
        }
    }

    protected void reloadAction() {
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
