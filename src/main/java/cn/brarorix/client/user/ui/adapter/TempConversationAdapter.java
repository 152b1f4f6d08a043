/*
 * Adapter whose rows are only the inflated temporary message layout; no item data is bound to
 * them.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

public class TempConversationAdapter extends DefaultAdapter {
    public TempConversationAdapter(Context context) {
        super(context);
    }

    /**
     * A view offered for reuse is returned unchanged, since rows carry no per-item content.
     */
    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        return 	(convertView == null ? LayoutInflater.from(mContext).inflate(
                R.layout.hj_item_tempmsg, parent, false) : convertView);
    }
}
