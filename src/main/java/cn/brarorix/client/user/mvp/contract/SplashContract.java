package cn.brarorix.client.user.mvp.contract;

import android.widget.ImageView;

import cn.brarorix.client.user.mvp.model.base.IBaseModel;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.mvp.view.MvpView;

public interface SplashContract {

    interface ISplashView extends MvpView {
    }

    interface SplashModel extends IBaseModel {
    }

    abstract class SplashPresenter extends BasePresenter<SplashModel, ISplashView> {

        public abstract void getOpenSplashAnimation(ImageView rootView);

        public abstract String getCopyRight();
    }

}
