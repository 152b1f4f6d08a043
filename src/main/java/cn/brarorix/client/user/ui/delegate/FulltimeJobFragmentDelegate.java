/*
 * Builds the filter drop-down for a job list. Four ListView panels, tagged 0 to 3, are handed to
 * DropDownMenu with tab titles from a string array. The shopkeeper and wage panels are filled at
 * build time from BeanConverse. The job-type and region panels start empty and are filled later
 * through refreshMenuContent by tag. Tapping a row marks it selected, closes the menu and passes
 * the item to the registered listener.
 */
package cn.brarorix.client.user.ui.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.toolwrap.BeanConverse;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.client.user.ui.adapter.selectpop.ScreeningAdapter;
import cn.brarorix.client.user.ui.assembleview.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 全职职位界面代理类
 */
public class FulltimeJobFragmentDelegate {
    protected DropDownMenu mDropDownMenu;
    protected onMenuContentViewItemListener mOnItemClickCalback;

    public FulltimeJobFragmentDelegate(DropDownMenu dropDownMenu) {
        this.mDropDownMenu = dropDownMenu;
    }

    /**
     * 填充下拉菜单的Tab和弹窗内容
     *
     * @param args
     */
    public void fillDropMenuData(Object... args) {
        // The args are ignored; subclasses change the result by overriding getTabTexts or
        // getSelectPopContentView.
        mDropDownMenu.setDropDownMenu(getTabTexts(), getSelectPopContentView());
    }

    public void refreshMenuContent(List dataList, Object tag) {
        // tag must be an Integer panel tag, e.g. 2 for the region list; a missing or non-ListView
        // view is skipped, and the adapter is cast to DefaultAdapter.
        View contentView = mDropDownMenu.getMenuViewByTag((Integer) tag);
        if (contentView != null && contentView instanceof ListView) {
            ListView listView = (ListView) contentView;
            DefaultAdapter adapter = (DefaultAdapter) listView.getAdapter();
            adapter.refreshData(dataList);
        }
    }

    /**
     * 获取弹窗内容视图
     *
     * @return
     */
    protected List<View> getSelectPopContentView() {
        // Insertion order follows the tags 0 to 3: shopkeeper, job type, region, wage level.
        List<View> views = new ArrayList<View>();
        views.add(getShopkeeperListView());
        views.add(getJobTypeListView());
        views.add(getRegionListView());
        views.add(getWageLevelListView());
        return views;
    }

    /**
     * 获取Tab显示的内容
     *
     * @return
     */
    protected String[] getTabTexts() {
        return ResourceUtil.getStringArray(R.array.screening_tab);
    }

    protected View getWageLevelListView() {
        ListView listView = generateListView(3);
        DefaultAdapter adapter = (DefaultAdapter) listView.getAdapter();
        adapter.refreshData(BeanConverse.generateSalaryFilterData());
        return listView;
    }

    protected View getRegionListView() {
        return generateListView(2);
    }

    protected View getJobTypeListView() {
        return generateListView(1);
    }

    protected View getShopkeeperListView() {
        ListView listView = generateListView(0);
        DefaultAdapter adapter = (DefaultAdapter) listView.getAdapter();
        adapter.refreshData(BeanConverse.generateShopkeeperFilterData());
        return listView;
    }

    protected ListView generateListView(int tag) {
        // Each panel gets its own ScreeningAdapter, and the tag lets refreshMenuContent find the
        // panel through getMenuViewByTag.
        final ListView listView = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.hj_screen_listview, null);
        final ScreeningAdapter adapter = new ScreeningAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setTag(tag);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is recorded and the menu closed before the tapped item is read from
                // the adapter and forwarded.
                adapter.setCurrentSelected(position);
                mDropDownMenu.closeMenu();
                Object item = adapter.getItem(position);
                onItemLogic(item);
            }
        });
        return listView;
    }

    protected void onItemLogic(Object item) {
        // With no listener set, a tap only updates the selection and closes the menu.
        if (this.mOnItemClickCalback != null) {
            mOnItemClickCalback.onItemClicked(item);
        }
    }

    public void resetAllFilter() {
        mDropDownMenu.resetAllFilterDefaultSelect();
    }

    protected Context getContext() {
        // Panels inflate against the drop-down menu view's context.
        return mDropDownMenu.getContext();
    }

    public void setOnItemClickCalback(onMenuContentViewItemListener onMenuContentViewItemListener) {
        this.mOnItemClickCalback = onMenuContentViewItemListener;
    }

    /**
     * Receives the adapter item of the tapped row; its type depends on which panel's data was
     * loaded.
     */
    public interface onMenuContentViewItemListener {
        void onItemClicked(Object item);
    }
}
