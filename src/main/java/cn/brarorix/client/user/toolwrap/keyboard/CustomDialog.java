/*
 * Shows a password dialog whose GridPasswordView and two buttons report through one listener.
 * Filling every cell or tapping confirm passes the typed text to onOK, and the forgot link calls
 * onForgetPwd. The listener is set after construction by setListener, and until then every input
 * is ignored.
 */
package cn.brarorix.client.user.toolwrap.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.brarorix.client.user.R;

/**
 * 输入提现密码的对话框。布局需包含 gpv_password（GridPasswordView）、tv_forget_pwd 和 btn_confirm。
 */
public class CustomDialog extends Dialog {

    private GridPasswordView mPasswordView;
    private InputDialogListener mListener;

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // The layout must be set before the findViewById calls below, because without it they
        // would return null.
        setContentView(layoutResId);
        mPasswordView = (GridPasswordView) findViewById(R.id.gpv_password);
        // 填满格子或点击确定都提交输入的密码
        mPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                if (mListener != null) {
                    mListener.onOK(psw);
                }
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Confirm sends whatever is typed, so onOK can receive fewer digits than the
                    // grid holds, or an empty string.
                    mListener.onOK(mPasswordView.getPassWord());
                }
            }
        });
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onForgetPwd();
                }
            }
        });
    }

    public void setListener(InputDialogListener listener) {
        mListener = listener;
    }

    public interface InputDialogListener {

        void onOK(String inputText);

        void onForgetPwd();
    }
}
