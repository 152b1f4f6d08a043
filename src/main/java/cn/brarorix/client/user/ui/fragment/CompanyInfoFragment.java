/*
 * Shows a company's profile for a job: logo, name, summary, four rated scores with their average,
 * a tabbed pager built for the seller, and a link to the seller's comment list. The host activity
 * must implement JobInfoFragment.OnBusinessBrigeCallback, which answers getJobId and isPartimeJob
 * for the contract. Each view creation calls reload, which shows a loading layer and asks the
 * presenter for merchant info. The presenter reports back through onGetSellerInfoSuc, which stores
 * mSellerId, onGetCompanyInfoSuc, which fills the views and builds the pager with the current
 * mSellerId, and onError.
 */
package cn.brarorix.client.user.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.mvp.contract.JobDetailContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.CompanyInfoPresenter;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.activities.CommentListActivity;
import cn.brarorix.client.user.ui.adapter.CompanyIssuePagerAdapter;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.glide.GlideUtils;

@SuppressWarnings("ALL")
public class CompanyInfoFragment extends BasePresenterFragment<JobModelImp, CompanyInfoPresenter> implements JobDetailContract.ICompanyInfoFragment {
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.iv_company_logo)
    ImageView mIvCompanyLogo;
    @Bind(R.id.tv_company_name)
    TextView mTvCompanyName;
    @Bind(R.id.tv_auth)
    TextView mTvAuth;
    @Bind(R.id.tv_total_score)
    TextView mTvTotalScore;
    @Bind(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @Bind(R.id.tv_summary)
    TextView mTvSummary;
    @Bind(R.id.rb_salary)
    RatingBar mRbSalary;
    @Bind(R.id.rb_environment)
    RatingBar mRbEnvironment;
    @Bind(R.id.rb_workload)
    RatingBar mRbWorkload;
    @Bind(R.id.rb_atmpsphere)
    RatingBar mRbAtmpsphere;

    /**
     * Set in onAttach; getJobId and isPartimeJob dereference it, so they only work while the
     * fragment is attached.
     */
    private JobInfoFragment.OnBusinessBrigeCallback mListener;
    /**
     * Stays 0 until onGetSellerInfoSuc runs; onUserEvent treats 0 as "seller not loaded yet".
     */
    private long mSellerId;

    @Override
    public long getJobId() {
        return mListener.getJobId();
    }

    @Override
    public boolean isPartimeJob() {
        return mListener.getIsPartimeJob();
    }

    @Override
    public void onGetCompanyInfoSuc(Company<BaseJobType> company) {
        mViewHelperController.restore();

        String avatar = company.getLogo();
        // The logo is loaded only for a non-empty URL, drawn with rounded corners of radius 15;
        // otherwise the image view keeps what the layout gave it.
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtils.getInstance().LoadContextRoundBitmap(getContext(), avatar, mIvCompanyLogo, 15);
        }

        String name = company.getName();
        // An empty name leaves the layout's existing text in place, unlike the summary, which
        // always gets a value.
        if (!TextUtils.isEmpty(name)) {
            mTvCompanyName.setText(name);
        }

        String summary = company.getSummary();
        mTvSummary.setText(TextUtils.isEmpty(summary) ? "暂无简介" : summary);

        float salaryScrore = company.getSalary();
        float environmentScore = company.getEnvironment();
        float workload = company.getWorkload();
        float atmpsphereScore = company.getAtmpsphere();

        // Plain mean of the four scores, e.g. 4, 3, 5, 4 gives 16 / 4 = 4.0, shown as "4.0" plus
        // the score unit; 3.5, 4, 4.5, 3 gives 3.75, shown as "3.8".
        float average = (salaryScrore + environmentScore
                + workload + atmpsphereScore) / 4;
        mTvTotalScore.setText(String.format("%.1f", average) + "分");

        mRbSalary.setRating(salaryScrore);
        mRbEnvironment.setRating(environmentScore);
        mRbWorkload.setRating(workload);
        mRbAtmpsphere.setRating(atmpsphereScore);

        // Passes whatever mSellerId holds at this moment, which is 0 if onGetSellerInfoSuc has not
        // run yet.
        bindPage(mSellerId);
    }

    @Override
    public void onGetSellerInfoSuc(Merchant merchant) {
        mSellerId = merchant.getId();
    }

    @Override
    public void onError(String errorInfo) {
        showLayerError(errorInfo);
    }

    /**
     * A new adapter is created on each call, so a repeated success replaces the pager's pages for
     * the given seller id.
     */
    protected void bindPage(long id) {
        CompanyIssuePagerAdapter adapter = new CompanyIssuePagerAdapter(getChildFragmentManager(), id);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // After setupWithViewPager links the tabs to the pager, this rebuilds the tab list from
        // the adapter's pages.
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @OnClick(R.id.ll_go_comment)
    public void onUserEvent(View view) {
        // Without a seller id the comment list cannot be opened, so the tap triggers a fresh load
        // instead; otherwise the id goes to CommentListActivity under the "id" extra.
        if (0L == mSellerId) reload();
        else {
            Intent intent = new Intent(getContext(), CommentListActivity.class);
            intent.putExtra("id", mSellerId);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the callback makes the cast throw ClassCastException,
        // which is rethrown as HuntingJobException, so attaching fails at once.
        try {
            mListener = (JobInfoFragment.OnBusinessBrigeCallback) context;
        } catch (Exception e) {
            throw new HuntingJobException("host activity imp");
        }
    }

    @Override
    protected void reload() {
        showLayerLoadding(ResourceUtil.getString(R.string.go_heart_loadding));
        mPresenter.getMerchatInfoByJobId();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts on every view creation, so a recreated view always fetches the data
        // again.
        reload();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_company_info, container, false);
        // Runs the matching ViewBinder, which fills the @Bind fields and the click handler; the
        // fields are null before this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View getLoaddingTargetView() {
        // Loading, error and empty layers are placed over the fragment's whole view rather than
        // over one child.
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields before the base class tears down the view, so none of them
        // outlives it.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
