/*
 * Implements every lifecycle callback of IActivityDelegate with an empty body and keeps the
 * context given at construction. A subclass overrides only the callbacks it needs.
 */
package cn.brarorix.client.user.ui.delegate;

import android.content.Context;
import android.os.Bundle;

import cn.brarorix.client.user.ui.delegate.listener.IActivityDelegate;

/**
 * Empty lifecycle callbacks for delegates; subclasses override the ones they need and call super.
 */
public class BaseDelegateImp implements IActivityDelegate {

    /**
     * Protected so subclasses can reach resources and start screens from the context given to the
     * constructor.
     */
    protected Context mContext;

    public BaseDelegateImp(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
