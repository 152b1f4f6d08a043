/*
 * List adapter whose rows are RelatedMyJobHolder objects, each built with the context, callback
 * and status given to the constructor.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.BaseHolder;
import cn.brarorix.client.user.ui.holder.RelatedMyJobHolder;

/**
 * 相关工作adapter
 */

public class RelatedMyJobAdapter extends DefaultHolderAdapter{
    private int mStatus;
    private RelatedMyJobHolder.Callback mCallback;
    public RelatedMyJobAdapter(Context context,RelatedMyJobHolder.Callback callback,int status) {
        super(context);
        this.mCallback=callback;
        this.mStatus=status;
    }

    /**
     * Every holder shares the same callback and status.
     */
    @Override protected BaseHolder createHolder() {
        return new RelatedMyJobHolder(mContext, mCallback,mStatus);
    }
}
