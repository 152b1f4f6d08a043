/*
 * A list page of part-time jobs or interviews, selected by the EnumType and status that
 * newInstance puts into the arguments. Both go to JobInterviewsStatusPresenter before the base
 * list fragment sets up its view. onViewCreated starts the first load with execute, and lazyLoad
 * loads again later, reloading when isLayer is true and pulling to refresh otherwise.
 */
package cn.brarorix.client.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.JobContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.JobInterviewsStatusPresenter;
import cn.brarorix.client.user.ui.adapter.ParttimeJobAndInterviewPagerAdapter;
import cn.brarorix.client.user.ui.fragment.base.BaseListFragment;
import cn.brarorix.commonlib.utils.DensityUtil;

public class MyInterviewOrJobFragment extends BaseListFragment<JobModelImp, JobInterviewsStatusPresenter>
        implements JobContract.IJobInterviewsStatusFragment {

    private static final String _TYPE = "type";
    private static final String _STATUS = "status";

    public static MyInterviewOrJobFragment newInstance(ParttimeJobAndInterviewPagerAdapter.EnumType enumType, int status) {
        MyInterviewOrJobFragment fragment = new MyInterviewOrJobFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", enumType);
        bundle.putInt(_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Returns early when the view is gone or the presenter is already loading, so repeated
        // calls do not start overlapping requests.
        if (getView() == null || mPresenter.isLoadding()) {
            return;
        }

        if (isLayer()) {
            reload();
        } else {
            mPresenter.autoPullRefresh();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter gets type and status before super.onViewCreated, so anything started by
        // the base class already sees them.
        Bundle bundle = getArguments();
        mPresenter.setEnumTypeAndStatus(((ParttimeJobAndInterviewPagerAdapter.EnumType) bundle.getSerializable("data")), bundle.getInt(_STATUS));
        super.onViewCreated(view, savedInstanceState);
        // A transparent divider of 7dp spaces the rows apart instead of drawing a line between
        // them.
        mLoadMoreListView.setDivider(getResources().getDrawable(android.R.color.transparent));
        mLoadMoreListView.setDividerHeight(DensityUtil.dip2px(getContext(), 7));
        execute();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hj_fragment_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected View getLoaddingTargetView() {
        return mRefreshLayout;
    }
}
