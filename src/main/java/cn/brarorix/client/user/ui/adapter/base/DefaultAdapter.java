/*
 * Base for ListView and GridView adapters that keep their rows in an untyped list shared with
 * subclasses. Subclasses may fill mDatas directly or through the refresh, append and clear
 * methods, and each of these methods redraws the list. getView hands each row to createView.
 */
package cn.brarorix.client.user.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over an untyped list; subclasses build the rows in createView.
 */
public abstract class DefaultAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Untyped so subclasses can store any row type, and each subclass casts rows back in
     * createView.
     */
    protected List mDatas = new ArrayList();

    public DefaultAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void refreshData(List datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void appendData(List datas) {
        // Adds to the end of the current rows and keeps the ones already there.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAllData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are only positions, so the id of a row changes whenever rows are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    protected abstract View createView(int position, View convertView, ViewGroup parent);
}
