/*
 * Shows a ranking list in the base list fragment's load-more list view. It adds a floating bar,
 * ll_suspension, that is shown once the list has scrolled past its first two rows. It supplies its
 * layout id and returns fl_layyer when the base asks for a loading target view, and it starts the
 * first load when its view is created.
 */
package cn.brarorix.client.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.RankContract;
import cn.brarorix.client.user.mvp.model.RankModeImp;
import cn.brarorix.client.user.mvp.presenter.RankListPresenter;
import cn.brarorix.client.user.ui.fragment.base.BaseListFragment;

public class RankListFragment extends BaseListFragment<RankModeImp, RankListPresenter> implements RankContract.IRankListView {

    @Bind(R.id.ll_suspension)
    LinearLayout ll_suspension;
    @Bind(R.id.fl_layyer)
    FrameLayout fl_layyer;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A divider height of zero draws the rows with no gap between them.
        mLoadMoreListView.setDividerHeight(0);
        mLoadMoreListView.setScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With firstVisibleItem at 1 the bar is gone, and from 2 on it is visible; it is
                // checked on every scroll callback, so scrolling back up hides it again.
                if(firstVisibleItem >= 2){
                    ll_suspension.setVisibility(View.VISIBLE);
                }else{
                    ll_suspension.setVisibility(View.GONE);
                }
            }
        });
        // reload is called only after the divider and the scroll listener are in place.
        reload();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.hj_fragment_ranklist;
    }

    @Override
    protected View getLoaddingTargetView() {
        return fl_layyer;
    }

}
