/*
 * Shows a job list with a drop-down filter menu, for either part-time or full-time jobs, picked by
 * the "jobtype" argument that onCreate reads. onViewCreated hides the city and message controls
 * for full-time jobs, builds a ParttimeJobFragmentDelegate over the menu and list, shows a loading
 * layer and starts the presenter. The contract callbacks (initHeader, refreshJobType,
 * onRegionDataCallback) pass data into that delegate, and a menu pick goes back to the presenter
 * as a filter condition. All of them depend on the delegate, so they must run only after
 * onViewCreated.
 */
package cn.brarorix.client.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.MyRegion;
import cn.brarorix.client.user.bean.location.Region;
import cn.brarorix.client.user.mvp.contract.JobContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.JobListFragmentPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.activities.AllCityActivity;
import cn.brarorix.client.user.ui.activities.ChatContainerActivty;
import cn.brarorix.client.user.ui.activities.FuzzySearchActivity;
import cn.brarorix.client.user.ui.assembleview.DropDownMenu;
import cn.brarorix.client.user.ui.delegate.FulltimeJobFragmentDelegate;
import cn.brarorix.client.user.ui.delegate.ParttimeJobFragmentDelegate;
import cn.brarorix.client.user.ui.fragment.base.BaseListFragment;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.bingoogolapple.badgeview.BGABadgeImageView;

import java.util.List;

public class JobFilterListFragment extends BaseListFragment<JobModelImp, JobListFragmentPresenter> implements JobContract.IJobFilterListFragment {

    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.ddm_menu)
    DropDownMenu mDdmMenu;
    @Bind(R.id.iv_sys_msg)
    BGABadgeImageView mBGAChatMsg;

    @Bind(R.id.ll_layyer)
    LinearLayout ll_layyer;

    /**
     * Defaults to true. onCreate overwrites it, and it stays true when there are no arguments or
     * the key is absent.
     */
    private boolean isPartimeJobFlag = true;

    private ParttimeJobFragmentDelegate delegate;

    /**
     * Stores the flag under "jobtype", the same key onCreate reads back, so the two must stay in
     * step.
     */
    public static JobFilterListFragment newInstance(boolean isPartimeJob){
        JobFilterListFragment fragment = new JobFilterListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("jobtype", isPartimeJob);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onRegionDataCallback(List<MyRegion> data) {
        // Region data fills menu slot 2, while refreshJobType fills slot 1.
        delegate.refreshMenuContent(data, 2);
    }

    @Override
    public void initHeader(){

        mTvCity.setText(mPresenter.getLocationCity());
        delegate.entrustToAddListViewHeader();
        delegate.suspensionDropmenu();
        // The selected menu item is passed as a raw Object to the presenter, which turns it into
        // filter conditions.
        delegate.setOnItemClickCalback(new FulltimeJobFragmentDelegate.onMenuContentViewItemListener() {
            @Override
            public void onItemClicked(Object data) {
                mPresenter.filterConditions(data);
            }
        });
    }

    @Override
    public boolean isPartimeJob() {
        return isPartimeJobFlag;
    }

    @Override
    public void refreshJobType(List<BaseJobType> data) {
        // The grid gets the list before "全部" is added, so only the menu shows that entry.
        delegate.refreshFunctionGridItem(data, isPartimeJobFlag);
        //在筛选菜单首位插入“全部”选项
        BaseJobType jobType = new BaseJobType();
        // The id -1 marks the "all" choice. Inserting at index 0 makes it first, but it changes
        // the caller's list in place, so a second call on the same list would add it twice.
        jobType.setName("全部");
        jobType.setId(-1);
        jobType.setSummary("全部");
        data.add(0, jobType);
        delegate.refreshMenuContent(data, 1);
    }

    public void changeCity(String locationCity) {

    }


    /**
     * Runs before the delegate is built and relies on isPartimeJobFlag having been set in
     * onCreate.
     */
    private void onViewController(){

        //如果是全职岗位，隐藏部分控件
        if(!isPartimeJobFlag) {
            mTvCity.setVisibility(View.GONE);
            mBGAChatMsg.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_city, R.id.iv_sys_msg, R.id.ll_search})
    public void onUserClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                Intent cityIntent = new Intent(getContext(), AllCityActivity.class);
                // Started through the hosting activity, so the request code 1 result goes to the
                // activity's onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(cityIntent, 1);
                break;
            case R.id.iv_sys_msg:
                SkipActivityUtil.readyGo(getActivity(), ChatContainerActivty.class, false);
                break;
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), FuzzySearchActivity.class);
                // A true flag sends partimejob and a false flag sends fulltimejob, so the search
                // screen matches this list.
                intent.putExtra("type", isPartimeJobFlag ? FuzzySearchActivity.SearchType.partimejob : FuzzySearchActivity.SearchType.fulltimejob);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hj_fragment_parttimejob;
    }

    @Override
    protected void reload() {
        // Shows the loading layer again before asking the presenter to retry, mirroring the first
        // load in onViewCreated.
        showLayerLoadding(ResourceUtil.getString(R.string.go_heart_loadding));
        mPresenter.reloadAction();
    }

    @Override
    protected View getLoaddingTargetView() {
        return ll_layyer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: hide controls, create the delegate from mDdmMenu and the base class's
        // mLoadMoreListView, fill the menu, then start loading, so the delegate exists before any
        // data callback.
        onViewController();
        delegate = new ParttimeJobFragmentDelegate(mDdmMenu, mLoadMoreListView);
        delegate.fillDropMenuData();

        showLayerLoadding(ResourceUtil.getString(R.string.go_heart_loadding));
        mPresenter.executeFuse();
    }

    //切换地区之后通知删除之前筛选项目内容
    public void changeCity(Region region) {

        // The dialog and the new label show up right away, before the presenter reloads for the
        // chosen region.
        PromptManager.getInstance().showLoaddingDialog(getActivity(), ResourceUtil.getString(R.string.go_heart_loadding), false);
        mTvCity.setText(region.getName());

        //重置所有筛选条件后切换城市
        delegate.resetAllFilter();
        mPresenter.switchCity(region.getId());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so any creation steps in the base class already
        // see the right job type.
        if(getArguments() != null)
            isPartimeJobFlag = getArguments().getBoolean("jobtype", true);

        super.onCreate(savedInstanceState);
    }


}
