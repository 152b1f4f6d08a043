/*
 * Owns one loading dialog and one reused toast behind a lazily created singleton. The
 * showLoaddingDialog overloads create a dialog only when none is showing, so repeated calls while
 * it is visible keep the first message. closeLoaddingDialog dismisses the dialog and drops the
 * reference. The showToast overloads reuse a single Toast built on the application context and
 * replace its text, so quick successive messages do not queue up. Both do nothing when called off
 * the main thread.
 */
package cn.brarorix.client.user.toolwrap;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.commonlib.widget.LoaddingDialog;

/**
 * 提示信息控制类，主要用于展示加载框、展示错误提示等
 */

public class PromptManager {

    private static volatile PromptManager sInstance;
    private LoaddingDialog mLoaddingDialog;
    private Toast mToast;

    private PromptManager(){}

    public static PromptManager getInstance(){
        if (sInstance == null){
            synchronized (Object.class){
                if (sInstance == null){
                    sInstance = new PromptManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 展示加载框，已在展示时不重复创建
     * @param context
     * @param loaddingMsg
     */
    public void showLoaddingDialog(Activity context, String loaddingMsg, boolean cancelable) {
        // The dialog is tied to the given Activity. A previous dialog that is no longer showing is
        // replaced with a fresh one for this activity.
        if (mLoaddingDialog == null || !mLoaddingDialog.isShowing()) {
            mLoaddingDialog = new LoaddingDialog(context);
            mLoaddingDialog.setLoaddingDes(loaddingMsg);
            mLoaddingDialog.setCancelable(cancelable);
            mLoaddingDialog.setCanceledOnTouchOutside(cancelable);
            mLoaddingDialog.show();
        }
    }

    /**
     * 展示加载框，已在展示时不重复创建
     * @param context
     * @param loadMsgId
     */
    public void showLoaddingDialog(Activity context, int loadMsgId,boolean cancelable) {
        if (mLoaddingDialog == null || !mLoaddingDialog.isShowing()) {
            mLoaddingDialog = new LoaddingDialog(context);
            mLoaddingDialog.setLoaddingDes(loadMsgId);
            mLoaddingDialog.setCancelable(cancelable);
            mLoaddingDialog.setCanceledOnTouchOutside(cancelable);
            mLoaddingDialog.show();
        }
    }

    public void closeLoaddingDialog() {
        if (mLoaddingDialog != null && mLoaddingDialog.isShowing()) {
            mLoaddingDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so the next show call
        // always builds a new dialog.
        mLoaddingDialog = null;
    }

    public void showToast(int tipsId) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mToast == null) {
                mToast = Toast.makeText(HuntingJobApplication.sInstance, tipsId, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(tipsId);
            }
            mToast.show();
        }
    }

    public void showToast(String tips) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mToast == null) {
                mToast = Toast.makeText(HuntingJobApplication.sInstance, tips, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(tips);
            }
            mToast.show();
        }

    }
}
