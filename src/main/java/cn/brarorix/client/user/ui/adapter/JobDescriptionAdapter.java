/*
 * Job description list adapter whose rows are all built by JobAttrHolder, one new holder per
 * created row, with the adapter's context.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.BaseHolder;
import cn.brarorix.client.user.ui.holder.JobAttrHolder;

/**
 * 工作描述
 */

public class JobDescriptionAdapter extends DefaultHolderAdapter{

    public JobDescriptionAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createHolder() {
        return new JobAttrHolder(mContext);
    }
}
