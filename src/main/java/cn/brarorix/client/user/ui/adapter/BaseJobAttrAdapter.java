/*
 * Gives DefaultHolderAdapter a new JobAttrHolder, built with the inherited context, on each
 * createHolder call; rows are bound by that holder and the base class.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.BaseHolder;
import cn.brarorix.client.user.ui.holder.JobAttrHolder;

public class BaseJobAttrAdapter extends DefaultHolderAdapter {
    public BaseJobAttrAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createHolder() {
        return new JobAttrHolder(mContext);
    }
}
