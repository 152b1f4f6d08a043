/*
 * Supplies DefaultHolderAdapter with a new AttentionHolder, built from the inherited context, on
 * every createHolder call; binding rows is left to that holder and the base class.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.AttentionHolder;
import cn.brarorix.client.user.ui.holder.BaseHolder;

public class AttentionAdapter extends DefaultHolderAdapter {

    public AttentionAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createHolder() {
        return new AttentionHolder(mContext);
    }

}
