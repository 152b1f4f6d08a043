/*
 * bindData only forwards to refreshView, and position is stored solely for callers through its
 * getter and setter.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.view.View;

/**
 * 构造时创建一次视图并以自身为tag，之后通过bindData刷新数据
 */
public abstract class BaseHolder<Data> {
    protected Context mContext;

    private View convertView;

    protected int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BaseHolder(Context context) {
        mContext = context;
        // initView runs inside this constructor, before any subclass field initializers or
        // constructor bodies, so it can rely only on mContext.
        convertView = initView();
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    protected abstract View initView();


    protected abstract void refreshView(Data object);


    public void bindData(Data object) {
        refreshView(object);
    }
}
