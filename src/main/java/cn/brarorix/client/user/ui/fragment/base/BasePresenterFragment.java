/*
 * Adds a presenter and model to BaseFragment. onCreate builds both from the class's type arguments
 * through TUtil and attaches this fragment as the presenter's view, and onDestroy detaches and
 * drops the presenter. Both steps run only while isCreateMvpApi returns true. Errors reported to
 * the view are shown as toasts.
 */
package cn.brarorix.client.user.ui.fragment.base;

import android.os.Bundle;

import cn.brarorix.client.user.mvp.model.base.IBaseModel;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.mvp.view.MvpView;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.commonlib.utils.TUtil;

public abstract class BasePresenterFragment<Model extends IBaseModel, P extends BasePresenter> extends BaseFragment implements MvpView {

    public P mPresenter;

    public Model mModel;

    public void createMvpApi() {
        // Index 1 selects P and index 0 selects Model, following the <Model, P> order. Any
        // exception is swallowed and can leave mPresenter or mModel null, which is why callers
        // null-check mPresenter.
        try {
            mPresenter = (P) TUtil.getT(this, 1);
            mModel = (Model) TUtil.getT(this, 0);
            mPresenter.attachView(this, mModel);
        } catch (Exception e) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isCreateMvpApi()) {
            createMvpApi();
        }
    }


    protected boolean isCreateMvpApi() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (isCreateMvpApi()) {
            destoryMvpApi();
        }
        super.onDestroy();
    }

    @Override
    public void onError(String errorInfo) {
        PromptManager.getInstance().showToast(errorInfo);
    }


    public void destoryMvpApi() {

        // The null check makes a second call do nothing.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }


}
