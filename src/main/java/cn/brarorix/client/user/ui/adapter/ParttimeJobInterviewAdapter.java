/*
 * List adapter whose rows are PartimeJobStatusHolder objects built with the status and type from
 * the constructor.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.BaseHolder;
import cn.brarorix.client.user.ui.holder.parttimejob.PartimeJobStatusHolder;

/**
 * 兼职或面试adapter
 */

public class ParttimeJobInterviewAdapter extends DefaultHolderAdapter{
    private int mStatus;
    private ParttimeJobAndInterviewPagerAdapter.EnumType mEnumType;
    public ParttimeJobInterviewAdapter(Context context,
                                       ParttimeJobAndInterviewPagerAdapter.EnumType type,
                                       int status) {
        super(context);
        this.mStatus=status;
        this.mEnumType=type;
    }

    /**
     * Interview lists pass false as the holder's last argument, while part-time job lists and a
     * null type pass true. Every holder gets the same status.
     */
    @Override protected BaseHolder createHolder() {
        return mEnumType==ParttimeJobAndInterviewPagerAdapter.EnumType.interview ? new PartimeJobStatusHolder(mContext,mStatus,false):
                new PartimeJobStatusHolder(mContext,mStatus,true);
    }
}
