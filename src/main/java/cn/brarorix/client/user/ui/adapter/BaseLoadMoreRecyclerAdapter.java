/*
 * Holds a list of items and can add one footer row after them. Subclasses create and bind the item
 * rows, and the footer row is built here. The footer is counted and typed only while hasFooter is
 * set. hasMoreData chooses what the footer shows: a spinner with loading text, or the no-more-data
 * text. refreshData and appendData both turn the footer off, so it appears again only after
 * another setHasFooter(true).
 */
package cn.brarorix.client.user.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brarorix.client.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with an optional footer row after the items. The footer shows a spinner
 * while more data may come, and "没有更多数据了" once setHasMoreData(false) is called.
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType, which onCreateViewHolder uses to choose between
     * the footer and the subclass's item holder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private List<T> mDatas = new ArrayList<>();
    /**
     * Decides whether the extra row exists at all, while hasMoreData only decides what that row
     * shows.
     */
    private boolean hasFooter;
    /**
     * Starts false, so a footer shown before setHasMoreData(true) shows the no-more-data text
     * without a spinner.
     */
    private boolean hasMoreData;

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Replaces the items; the footer is hidden.
     */
    public void refreshData(List<T> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        hasFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a loaded page; the footer that showed the loading is hidden.
     */
    public void appendData(List<T> datas) {
        mDatas.addAll(datas);
        hasFooter = false;
        notifyDataSetChanged();
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        notifyDataSetChanged();
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer adds one row after the data, so 10 items with the footer give 11 rows and 10
        // items without it give 10.
        return mDatas.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer can only be at the index just past the last item, so with 10 items position
        // 10 is the footer and positions 0 to 9 are items.
        return hasFooter && position == mDatas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_load_more, parent, false);
            return new FooterViewHolder(view);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is the only holder type this class creates itself, so the holder's class is
        // enough to tell the two cases apart.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            footer.pb_loadding.setVisibility(hasMoreData ? View.VISIBLE : View.GONE);
            footer.tv_content.setText(hasMoreData ? "加载中..." : "没有更多数据了");
        } else {
            // Items come before the footer, so the adapter position is also the index into the
            // data list and is passed on unchanged.
            onBindItemViewHolder((VH) holder, position);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pb_loadding;
        TextView tv_content;

        FooterViewHolder(View itemView) {
            super(itemView);
            pb_loadding = (ProgressBar) itemView.findViewById(R.id.pb_loadding);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
