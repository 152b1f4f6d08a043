/*
 * RxJava subscriber base that closes the shared PromptManager loading dialog on an error and after
 * each emitted item; completion does nothing.
 */
package cn.brarorix.client.user.api.common;

import cn.brarorix.client.user.toolwrap.PromptManager;

import rx.Subscriber;

/**
 * Description: 不太建议使用这个基类进行Observer的构建
 * 这种比较泛型化的东西，还是自定制比较好
 */
public class BaseObserverCallback<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        PromptManager.getInstance().closeLoaddingDialog();
    }

    @Override
    public void onNext(T t) {
        PromptManager.getInstance().closeLoaddingDialog();
    }
}
