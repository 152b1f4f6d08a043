/*
 * Supplies a row view inflated from hj_item_relatedmyjob, and keeps the status and Callback passed
 * to the constructor in fields.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.view.View;

import cn.brarorix.client.user.R;

/**
 * 相关的工作
 */

public class RelatedMyJobHolder extends BaseHolder {

    private Callback mListener;
    private int mStatus;

    public RelatedMyJobHolder(Context context, Callback listener, int status) {
        super(context);
        this.mStatus = status;
        this.mListener = listener;
    }

    @Override
    protected void refreshView(Object data) {

    }

    @Override
    protected View initView() {
        return View.inflate(mContext, R.layout.hj_item_relatedmyjob, null);
    }

    /**
     * Single-method listener type that the constructor takes and stores.
     */
    public interface Callback {
        void onCancel();
    }
}
