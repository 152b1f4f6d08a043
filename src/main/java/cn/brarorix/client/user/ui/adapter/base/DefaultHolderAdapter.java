/*
 * Turns the holder pattern into list row views. A subclass supplies fresh holders, and createView
 * then reuses or creates one, gives it the position and the item, and returns the holder's view.
 */
package cn.brarorix.client.user.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brarorix.client.user.ui.holder.BaseHolder;

public abstract class DefaultHolderAdapter extends DefaultAdapter {

    public DefaultHolderAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            holder = createHolder();
        } else {
            // This relies on the recycled view's tag being its holder, because createView never
            // sets that tag itself.
            holder = (BaseHolder) convertView.getTag();
        }
        holder.setPosition(position);
        holder.bindData(getItem(position));
        return holder.getConvertView();
    }

    protected abstract BaseHolder createHolder();


}
