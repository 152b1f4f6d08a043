/*
 * Supplies DefaultHolderAdapter with a new DetailSalaryHolder, built from the inherited context,
 * each time createHolder runs; binding rows is left to that holder and the base class.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.BaseHolder;
import cn.brarorix.client.user.ui.holder.DetailSalaryHolder;

public class DetailSalaryAdapter extends DefaultHolderAdapter {
    public DetailSalaryAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createHolder() {
        return new DetailSalaryHolder(mContext);
    }
}
