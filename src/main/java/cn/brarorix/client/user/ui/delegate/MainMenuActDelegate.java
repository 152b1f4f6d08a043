/*
 * Lifecycle delegate for the main screen. onCreate subscribes to kick-offline events on RxBus and
 * starts a version check, and onDestroy cancels that subscription.
 */
package cn.brarorix.client.user.ui.delegate;

import android.content.Context;
import android.os.Bundle;

import cn.brarorix.client.user.toolwrap.QuitLogicTransaction;
import cn.brarorix.client.user.toolwrap.event.KickOfflineEvent;
import cn.brarorix.commonlib.utils.rx.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主界面菜单委托模型
 */
public class MainMenuActDelegate extends BaseDelegateImp {
    private Subscription mKickOffSubscription;

    public MainMenuActDelegate(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册踢下线事件
        mKickOffSubscription = RxBus.getInstance().toObserverable(KickOfflineEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<KickOfflineEvent>() {
                    @Override
                    public void call(KickOfflineEvent kickOfflineEvent) {
                        QuitLogicTransaction.handleOtherTransaction(mContext);
                    }
                }).subscribe();
        // The version check runs once per onCreate, after the subscription is already in place.
        CheckVersionDelegate delegate = new CheckVersionDelegate();
        delegate.checkVersion(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops events from reaching a destroyed screen's
        // context; the null check covers onDestroy without a prior onCreate.
        if (mKickOffSubscription != null) {
            mKickOffSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
