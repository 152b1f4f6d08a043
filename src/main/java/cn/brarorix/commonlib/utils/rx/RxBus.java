/*
 * Process-wide event bus: one lazily created instance wraps a serialized publish subject. send
 * pushes RxEvent objects to current subscribers, and toObserverable narrows the stream to one
 * event class. It also keeps a CompositeSubscription that callers fill and cancel together with
 * unSubscribe, after which a fresh set takes later additions.
 */
package cn.brarorix.commonlib.utils.rx;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class RxBus {

    private static RxBus bus = null;
    /**
     * SerializedSubject lets send be called from several threads; PublishSubject only reaches
     * subscribers present at send time, so earlier events are not replayed.
     */
    private final Subject _bus = new SerializedSubject(PublishSubject.create());
    private CompositeSubscription mSubscriptionSet = new CompositeSubscription();


    private RxBus(){}

    /**
     * 单例模式获得RxBus
     * @return
     */
    public static RxBus getInstance(){
        if (bus == null){
            synchronized (Object.class){
                if (bus == null){
                    bus = new RxBus();
                }
            }
        }
        return bus;
    }

    /**
     * 发送事件
     * @param o
     */
    public void send(RxEvent o){
        _bus.onNext(o);
    }

    /**
     * 将RxBus转化成一个Observable
     * @param eventType 接收的事件类型
     * @param <T>
     * @return
     */
    public <T>Observable<T> toObserverable(Class<T> eventType){
        return _bus.ofType(eventType);
    }

    public void addSubscription(Subscription subscription){
        if (subscription != null){
            mSubscriptionSet.add(subscription);
        }
    }

    /**
     * CompositeSubscription.remove also unsubscribes the removed subscription, not just drops it.
     */
    public void removeSubscription(Subscription subscription){
        mSubscriptionSet.remove(subscription);
    }

    public void unSubscribe(){
        if(!mSubscriptionSet.isUnsubscribed()){
            mSubscriptionSet.unsubscribe();
            mSubscriptionSet.clear();
            //已取消的集合不再接收订阅，以后的订阅放入新的集合
            mSubscriptionSet = new CompositeSubscription();
        }
    }

    /**
     * 判断是否存在观察者
     * @return
     */
    public boolean hasObservers(){
        return _bus.hasObservers();
    }
}
