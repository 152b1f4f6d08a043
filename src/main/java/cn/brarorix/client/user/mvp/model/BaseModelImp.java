package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.api.HuntingApi;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.mvp.model.base.IBaseModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the models: holds the API, and wrapObservable puts a request on the io scheduler with
 * its result delivered on the main thread.
 */
public class BaseModelImp implements IBaseModel {

    protected HuntingApi mApi = RetrofitManager.newInstance().getApi();

    protected <T> Observable<T> wrapObservable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
