/*
 * Plugs AdmissionPersonHolder into DefaultHolderAdapter: each createHolder call returns a new
 * holder built with the inherited context, so this adapter adds no row logic of its own.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.AdmissionPersonHolder;
import cn.brarorix.client.user.ui.holder.BaseHolder;

public class AdmissionPersonAdapter extends DefaultHolderAdapter {
    public AdmissionPersonAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createHolder() {
        return new AdmissionPersonHolder(mContext);
    }
}
