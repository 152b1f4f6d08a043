/*
 * Binds each list row through a new WithDrawalRecordHolder built from the adapter's context, while
 * DefaultHolderAdapter handles row reuse and data binding.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.BaseHolder;
import cn.brarorix.client.user.ui.holder.WithDrawalRecordHolder;

public class WithDrawalRecordAdapter extends DefaultHolderAdapter {
    public WithDrawalRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createHolder() {
        return new WithDrawalRecordHolder(mContext);
    }
}
