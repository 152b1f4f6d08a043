/*
 * Dialog built from a fixed style and layout in the constructor, whose description text can be set
 * from a string or a string resource.
 */
package cn.brarorix.commonlib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import cn.brarorix.commonlib.R;

public class LoaddingDialog extends Dialog {
    private TextView tv_des;
    /**
     *
     * @param context 传入的Activity
     */
    public LoaddingDialog(Activity context){
        super(context, R.style.loadding_dialog);
        setContentView(R.layout.loadding_dialog);
        // Looked up after setContentView, since the dialog has no views to search before that;
        // both setters use it.
        tv_des =(TextView) findViewById(R.id.content_tv);
    }

    /**
     * 设置loadding时显示的描述
     * @param des
     */
    public void setLoaddingDes(String des){
        tv_des.setText(des);
    }

    /**
     * 设置loadding时显示的描述
     * @param stringId  字符串的id(R.string.xxx)
     */
    public void setLoaddingDes(int stringId){
        // Resolves the id through the dialog's context, so an unknown id throws
        // Resources.NotFoundException here.
        tv_des.setText(getContext().getResources().getString(stringId));
    }
}
