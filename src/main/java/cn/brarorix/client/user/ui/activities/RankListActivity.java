/*
 * Ranking list built on the shared list screen. preSubclassImp sets its own layout, removes row
 * dividers, and shows the ll_suspension bar only while the first visible item is index 2 or later.
 * fl_layyer is the loading target view.
 */
package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.model.RankModeImp;
import cn.brarorix.client.user.mvp.presenter.RankListPresenter;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity;

@Deprecated
public class RankListActivity extends BaseListViewActivity<RankModeImp, RankListPresenter> {
    @Bind(R.id.fl_layyer)
    FrameLayout fl_layyer;
    @Bind(R.id.ll_suspension)
    LinearLayout ll_suspension;

    @Override
    protected void preSubclassImp() {
        setContentView(R.layout.hj_activity_ranklist);
        // A divider height of 0 removes the lines drawn between rows.
        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts header rows too; at 0 or 1 the bar is hidden, and from 2
                // on it shows, so it appears once two rows have scrolled off the top.
                if(firstVisibleItem>=2){
                    ll_suspension.setVisibility(View.VISIBLE);
                }else {
                    ll_suspension.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.rank_level_title;
    }

    @Override
    protected View getLoaddingTargetView() {
        return fl_layyer;
    }
}
