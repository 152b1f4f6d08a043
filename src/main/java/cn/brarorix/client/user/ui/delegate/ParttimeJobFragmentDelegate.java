/*
 * Extends the full-time filter delegate for a list that scrolls beneath a floating drop-down. Two
 * headers, a function grid and a strip of four filter buttons, are added to a LoadMoreListView.
 * Once the strip scrolls away, the drop-down is shown in its place. Tapping a strip button either
 * scrolls back or hides the list and opens the matching panel, and dismissing the drop-down brings
 * the list back.
 */
package cn.brarorix.client.user.ui.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.response.HomeBannerResponse;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.client.user.ui.assembleview.BannerHolderView;
import cn.brarorix.client.user.ui.assembleview.DropDownMenu;
import cn.brarorix.client.user.ui.assembleview.FunctionHolderView;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.LogUtils;
import cn.brarorix.commonlib.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职职位界面代理类
 */
public class ParttimeJobFragmentDelegate extends FulltimeJobFragmentDelegate {
    private FunctionHolderView mFunctionHeader;
    @Deprecated
    private BannerHolderView mBannerHeader;
    protected LoadMoreListView mLoadMoreListView;

    public ParttimeJobFragmentDelegate(DropDownMenu dropDownMenu, LoadMoreListView loadMoreListView) {
        super(dropDownMenu);
        this.mLoadMoreListView = loadMoreListView;
        // Closing the drop-down always restores the list, undoing the swap made by the strip
        // buttons.
        mDropDownMenu.setDismissListener(new DropDownMenu.OnDissmissListener() {
            @Override
            public void onDismiss() {
                LogUtils.w("onDismiss + mDrop will dismiss");
                mDropDownMenu.setVisibility(View.GONE);
                mLoadMoreListView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 兼职界面刷新轮播图数据
     */
    @Deprecated
    public void refreshBanner(List<HomeBannerResponse> bannerDatas) {
        if (mBannerHeader != null) {
            mBannerHeader.setAttrsLogic(bannerDatas);
        }
    }

    /**
     * 兼职界面刷新九宫格数据和显示区域
     */
    public void refreshFunctionGridItem(List<BaseJobType> datas,boolean isPartimeJobFlag) {
        if (mFunctionHeader != null) {
            // Copying keeps the caller's list unchanged; with the flag set, an entry with id -1
            // goes first, so 8 items become 9 with the nearby entry at index 0.
            List<BaseJobType> tmp = new ArrayList<>(datas);
            if(isPartimeJobFlag){
                BaseJobType type = new BaseJobType();
                type.setId(-1);
                type.setFlag(isPartimeJobFlag);
                type.setName("周围附近");
                tmp.add(0,type);
            }
            mFunctionHeader.setAttrsLogic(tmp,isPartimeJobFlag);
        }
    }

    /**
     * 为ListView添加头视图，所以必须在设置之前就绑定好ListView
     */
    public void entrustToAddListViewHeader() {
        // This order fixes the header positions, grid at 0 and strip at 1, which the position 2
        // checks below rely on.
        mLoadMoreListView.addHeaderView(getFunctionHeader());
        mLoadMoreListView.addHeaderView(getSelectTypeHeader());
    }

    public void suspensionDropmenu() {
        mLoadMoreListView.setScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top of the list nothing changes. From position 2 on, the strip is off
                // screen and the drop-down is shown. Above that, the drop-down is hidden unless
                // the list is GONE, which means the drop-down was opened from the strip.
                boolean canScrollUp = CommonUtil.canChildScrollUp(view);
                if (canScrollUp) {
                    if(firstVisibleItem >= 2){
                        mDropDownMenu.setVisibility(View.VISIBLE);
                    }else if(mLoadMoreListView.getVisibility() != View.GONE) {
                        mDropDownMenu.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected View getJobTypeListView() {
        // Unlike the base, no data is loaded here; the panel waits for refreshMenuContent with tag
        // 1.
        ListView listView = generateListView(1);
        DefaultAdapter adapter = (DefaultAdapter) listView.getAdapter();
        listView.setAdapter(adapter);
        return listView;
    }

    public View getBannerHeader() {
        if (mBannerHeader == null) {
            mBannerHeader = new BannerHolderView(getContext());

        }
        return mBannerHeader;
    }

    public View getFunctionHeader() {
        // Created lazily once, so repeated calls return the same header.
        if (mFunctionHeader == null) {
            mFunctionHeader = new FunctionHolderView(getContext());
        }
        return mFunctionHeader;
    }

    /**
     * 获取选择职位类型选项视图，本视图需要加入到ListView的头视图
     *
     * @return
     */
    public View getSelectTypeHeader() {
        // Each call inflates a new view whose four buttons share mClickListener.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hj_select_job_type, null);
        view.findViewById(R.id.tv_shopkeeper).setOnClickListener(mClickListener);
        view.findViewById(R.id.tv_jobs).setOnClickListener(mClickListener);
        view.findViewById(R.id.tv_area).setOnClickListener(mClickListener);
        view.findViewById(R.id.tv_salary).setOnClickListener(mClickListener);
        return view;
    }

    /**
     * 用于动态设置类型
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean canScrollUp = CommonUtil.canChildScrollUp(mLoadMoreListView);
            int firstVisiblePosition = mLoadMoreListView.getFirstVisiblePosition();
            // Past position 2 the list first scrolls back so the strip is at the top, e.g. first
            // visible 5 scrolls to 2; otherwise the list is hidden and the drop-down shown.
            if (canScrollUp && firstVisiblePosition > 2) {
                //大于2就滚动到2
                mLoadMoreListView.smoothScrollToPositionFromTop(2, 0);
            } else {
                mLoadMoreListView.setVisibility(View.GONE);
                mDropDownMenu.setVisibility(View.VISIBLE);
            }
            int[] tempIds = new int[]{R.id.tv_shopkeeper, R.id.tv_jobs, R.id.tv_area, R.id.tv_salary};
            // Button order matches panel tags, so tapping the area button opens panel 2, the
            // region list.
            for (int i = 0; i < tempIds.length; i++) {
                if (v.getId() == tempIds[i]) {
                    mDropDownMenu.showTabPop(i);
                }
            }
        }
    };

    public void releaseRef() {
        // Only the function header is released, and only if it was created.
        if (mFunctionHeader != null) {
            mFunctionHeader.freeRefrence();
        }
    }
}
