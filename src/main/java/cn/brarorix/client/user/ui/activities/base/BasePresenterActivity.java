/*
 * Gives an activity a presenter and a model typed by its generic arguments. onCreate obtains both
 * through TUtil, then attaches the activity as the view along with the model. onDestroy detaches
 * and drops the presenter before the base teardown, so subclasses must read mPresenter only after
 * super.onCreate.
 */
package cn.brarorix.client.user.ui.activities.base;

import android.os.Bundle;

import cn.brarorix.client.user.mvp.model.base.IBaseModel;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.mvp.view.MvpView;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.commonlib.utils.TUtil;

public abstract class BasePresenterActivity<Model extends IBaseModel, P extends BasePresenter> extends BaseActivity implements MvpView {

    public P mPresenter;

    public Model mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedMvpFramework()) {
            try {
                mPresenter = (P) TUtil.getT(this, 1);
                mModel = (Model) TUtil.getT(this, 0);
                mPresenter.attachView(this, mModel);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returning false leaves the activity without a presenter.
     */
    protected boolean isNeedMvpFramework() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is detached before the reference is dropped, so it stops holding this
            // activity before the base teardown.
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(String errorInfo) {
        PromptManager.getInstance().showToast(errorInfo);
    }
}
