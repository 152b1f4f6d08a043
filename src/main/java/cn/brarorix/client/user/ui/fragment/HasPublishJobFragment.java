/*
 * Lists the jobs a seller has published, part-time when the type is 0 and full-time otherwise,
 * loading further pages as the user scrolls to the end. newInstance packs the type and seller id
 * into the arguments; onViewCreated reads them, starts the first load, then builds the adapter and
 * a scroll listener that asks for the next page. The presenter answers through showContentView,
 * which replaces the list, appendList, which adds a page or, given an empty page, marks the end of
 * the data, and showListEmptyView. The host activity must implement
 * JobInfoFragment.OnBusinessBrigeCallback.
 */
package cn.brarorix.client.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.mvp.contract.JobDetailContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.HasPublishJobPresenter;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.adapter.HasPublishJobAdapter;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.RecyclerViewUtil;
import cn.brarorix.commonlib.widget.OnRecycleViewScrollListener;

import java.util.List;

@SuppressWarnings("ALL")
public class HasPublishJobFragment extends BasePresenterFragment<JobModelImp, HasPublishJobPresenter> implements JobDetailContract.IHasPublishJobView {
    /**
     * Argument key for the type; 0 selects part-time jobs, any other value full-time.
     */
    public static final String _INDEX_KEY = "current_index";

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private HasPublishJobAdapter mHasPublishJobAdapter;

    private JobInfoFragment.OnBusinessBrigeCallback mListener;

    /**
     * Stays 0, and so selects part-time, when no arguments are set.
     */
    private int mType = 0;
    private long mSellerId;

    public static HasPublishJobFragment newInstance(int type, long sellerId) {
        HasPublishJobFragment fragment = new HasPublishJobFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("sellerId", sellerId);
        bundle.putInt(_INDEX_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the callback makes this cast fail, and attaching
            // throws HuntingJobException.
            mListener = (JobInfoFragment.OnBusinessBrigeCallback) context;
        } catch (Exception e) {
            throw new HuntingJobException("HasPublishJobFragment listener host activity not imp OnBusinessBrigeCallback");
        }
    }

    @Override
    protected View getLoaddingTargetView() {
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments nothing is loaded, mType stays 0 and mSellerId stays 0.
        if (getArguments() != null) {
            Bundle argument = getArguments();
            mType = argument.getInt(_INDEX_KEY);
            mSellerId = argument.getLong("sellerId");
            reload();
        }

        RecyclerViewUtil.setDefaultAttr(mRecyclerView);
        // The adapter is told whether the list holds part-time jobs.
        mHasPublishJobAdapter = new HasPublishJobAdapter(mType == 0);
        mRecyclerView.setAdapter(mHasPublishJobAdapter);

        // More data is assumed until appendList receives an empty page.
        mHasPublishJobAdapter.setHasMoreData(true);
        mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                // Shows the footer and scrolls to the last position so it is visible while the
                // next page loads.
                mHasPublishJobAdapter.setHasFooter(true);
                mRecyclerView.scrollToPosition(mHasPublishJobAdapter.getItemCount() - 1);

                // The false flag asks for a following page rather than the first; the type string
                // is chosen from mType as in reload.
                mPresenter.getMerchatPublishJob(false, mType == 0 ? "partimejob" : "fulltimejob", mSellerId);
            }
        });
    }

    @Override
    protected void reload() {
        showLayerLoadding(ResourceUtil.getString(R.string.go_heart_loadding));

        // The 200 ms delay lets onViewCreated finish creating mHasPublishJobAdapter, which is set
        // up after reload is called, before the first page can arrive. onDestroy may have dropped
        // the presenter by then.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    mPresenter.getMerchatPublishJob(true, mType == 0 ? "partimejob" : "fulltimejob", mSellerId);
                }
            }
        }, 200);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_haspublishjob, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showListEmptyView(String info) {
        showLayyerEmpty(info);
    }

    @Override
    public void showContentView(List<JobListData> data) {
        // Replaces the adapter's contents, then restores the content view over the loading layer
        // shown by reload.
        mHasPublishJobAdapter.refreshData(data);
        mViewHelperController.restore();
    }

    @Override
    public void appendList(List<JobListData> data) {
        // An empty page only stops further paging; the existing rows are kept.
        if (data.isEmpty()) mHasPublishJobAdapter.setHasMoreData(false);
        else  mHasPublishJobAdapter.appendData(data);
    }
}
