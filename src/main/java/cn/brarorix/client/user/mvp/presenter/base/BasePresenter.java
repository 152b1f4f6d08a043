/*
 * Holds the view, model and an RxJava subscription group for one screen. attachView must run
 * before any request is added, and detachView unsubscribes every pending request and drops the
 * group.
 */
package cn.brarorix.client.user.mvp.presenter.base;

import android.content.Context;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.mvp.view.MvpView;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<Model,View extends MvpView> {

    protected Context mContext;
    protected View mView;
    protected Model mModel;
    protected CompositeSubscription mCompositeSubscription;

    public BasePresenter() {
        // The context is the application instance, not the screen, so it does not tie the
        // presenter to an activity.
        mContext = HuntingJobApplication.sInstance;
    }

    public void attachView(View view, Model model) {
        this.mView = view;
        this.mModel = model;
        this.mCompositeSubscription = new CompositeSubscription();
    }

    public void detachView() {
        mCompositeSubscription.unsubscribe();
        mCompositeSubscription = null;
    }
}
