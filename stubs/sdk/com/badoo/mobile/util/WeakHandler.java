/*
 * Stand-in for Badoo's WeakHandler (android-weak-handler): hands each call on to an
 * android.os.Handler built on the same looper and callback.
 */
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WeakHandler {
    private final Handler mHandler;

    public WeakHandler(Looper looper, Handler.Callback callback) {
        mHandler = new Handler(looper, callback);
    }

    public final boolean sendMessage(Message msg) {
        return mHandler.sendMessage(msg);
    }
}
