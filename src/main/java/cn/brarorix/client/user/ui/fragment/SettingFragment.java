/*
 * Settings screen whose rows and quit button all go through onUserEvent. Feedback, about and
 * password change ask the host to switch screens. Quit is passed to QuitLogicTransaction. Clearing
 * the cache only shows a loading dialog for two seconds and then a success toast. onAttach keeps
 * the host as the switch listener, but a host that does not implement it is skipped without error,
 * and the field stays null.
 */
package cn.brarorix.client.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.QuitLogicTransaction;
import cn.brarorix.client.user.ui.fragment.base.BaseFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * desc :设置
 */
public class SettingFragment extends BaseFragment {

    /**
     * Stays null when the host is not an OnSwitchFragmentListener.
     */
    private FragmentBridge.OnSwitchFragmentListener mSwitchFragmentListener;

    @OnClick({R.id.civ_modify_loginpwd, R.id.btn_quit, R.id.civl_feedback, R.id.civl_aboutus, R.id.civl_clean_cache})
    public void onUserEvent(View view) {
        switch (view.getId()) {
            case R.id.civl_feedback:
                mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_FEEDBACK, null);
                break;
            case R.id.civl_aboutus:
                mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_ABOUT_US, null);
                break;
            case R.id.civl_clean_cache:
                fakeTimeToCleanCache();
                break;
            case R.id.civ_modify_loginpwd:
                mSwitchFragmentListener.onSwitch(FragmentBridge.TYPE_GOTO_MODIFY_LOGINPWD, null);
                break;
            case R.id.btn_quit:

                // Quitting gets this fragment's context rather than going through the switch
                // listener.
                QuitLogicTransaction.requestQuit(getContext());

                break;
        }
    }

    /**
     * 模拟清除缓存：只显示加载框并延时2秒，然后提示清除成功
     */
    private void fakeTimeToCleanCache() {
        // Showing and closing the dialog both run on the main thread: subscribeOn for the doOnNext
        // step, and the delay's scheduler for onNext, which fires 2000 ms later.
        Observable.just(true).subscribeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Boolean>() {
            @Override public void call(Boolean aBoolean) {
                PromptManager.getInstance().showLoaddingDialog(getActivity(),"清除中...",false);
            }
        }).delay(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override public void onCompleted() {

            }

            // Closes the dialog on failure as well, so it never stays on screen.
            @Override public void onError(Throwable e) {
                PromptManager.getInstance().closeLoaddingDialog();
            }

            @Override public void onNext(Boolean aBoolean) {
                PromptManager.getInstance().closeLoaddingDialog();
                // Nothing is cleared; the toast only follows the delay.
                PromptManager.getInstance().showToast("清除成功");
            }
        });
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is caught and ignored, unlike in RegisterFragment, so attaching never
            // fails here.
            mSwitchFragmentListener = (FragmentBridge.OnSwitchFragmentListener) context;
        } catch (Exception e) {
            // 宿主未实现接口时忽略
        }
    }

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        // Unbinding runs before super.onDestroyView here; for this fragment the binder's unbind
        // has no fields to clear.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
