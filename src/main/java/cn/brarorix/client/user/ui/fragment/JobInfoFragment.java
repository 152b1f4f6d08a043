/*
 * Shows the details of one job, builds display text for salary, dates and counts from the loaded
 * job, and sends the user's taps to a presenter or to another screen. The host activity must
 * implement OnBusinessBrigeCallback; onAttach keeps it, and the job id and part-time flag are read
 * from it on demand. Once the view exists, reload shows a loading layer and asks the presenter for
 * the job. The results come back through the contract methods: getJobInfoSuc fills the bound
 * views, onError shows the error layer, and signStatus and the location callbacks later update
 * single views. The seller id captured from the loaded job feeds the call action.
 */
package cn.brarorix.client.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.JobBean;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.bean.response.DetailFulltimeJobResponse;
import cn.brarorix.client.user.bean.response.DetailPartimeJobResponse;
import cn.brarorix.client.user.mvp.contract.JobDetailContract;
import cn.brarorix.client.user.mvp.model.JobModelImp;
import cn.brarorix.client.user.mvp.presenter.JobInfoFragmentPresenter;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.ShareWrapper;
import cn.brarorix.client.user.ui.activities.HasAdmissonListActivity;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.glide.GlideUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class JobInfoFragment extends BasePresenterFragment<JobModelImp, JobInfoFragmentPresenter>
        implements JobDetailContract.IJobInfoFragment {
    /**
     * Host activity cast in onAttach. getJobId, isPartimeJob and skipHasAdmissionAct all read
     * through it, so they need the fragment to be attached.
     */
    private OnBusinessBrigeCallback mListener;

    @Bind(R.id.iv_keeper_pic)
    ImageView mIvKeeperPic;
    @Bind(R.id.tv_job_title)
    TextView mTvJobTitle;
    @Bind(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @Bind(R.id.tv_work_loc)
    TextView mCompanyLoc;
    @Bind(R.id.tv_salary)
    TextView mTvSalary;
    @Bind(R.id.tv_company_name)
    TextView mTvCompanyName;
    @Bind(R.id.tv_job_type)
    TextView mTvJobType;
    @Bind(R.id.tv_person_count)
    TextView mTvPersonCount;
    @Bind(R.id.tv_work_date)
    TextView mTvWorkDate;
    @Bind(R.id.tv_work_time)
    TextView mTvWorkTime;
    @Deprecated
    @Bind(R.id.tv_salary_instruction)
    TextView mTvSalaryInstruction;//工资说明
    @Bind(R.id.tv_work_loc_detail)
    TextView mTvWorkLocDetail;
    @Bind(R.id.tv_job_requirement)
    TextView mTvJobRequirement;
    @Bind(R.id.tv_work_content)
    TextView mTvWorkContent;
    @Bind(R.id.tv_endtime)
    TextView mTvEndtime;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.tv_has_admission_count)
    TextView mTvHasAdmissionCount;
    @Bind(R.id.job_interaction)
    TextView mJobInteraction;

    @Bind(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Seller of the loaded job, set in getJobInfoSuc only for the two detail response types. It
     * stays 0 until then and is what the call action passes to the presenter.
     */
    private long mCurrentSellerId;

    /**
     * Set alongside mCurrentSellerId from the same detail response.
     */
    private String mLocation;

    @Override
    public void onError(String errorInfo) {
        showLayerError(errorInfo);
    }

    @Override
    public long getJobId() {
        return mListener.getJobId();
    }

    @Override
    public boolean isPartimeJob() {
        return mListener.getIsPartimeJob();
    }

    @Override
    public void getSellerInfoSuc(Merchant merchant) {
        // A null or empty avatar leaves the image view unchanged; otherwise the image is loaded
        // rounded, with 15 passed as the rounding argument.
        String mIcon = merchant.getAvatar();
        if (!TextUtils.isEmpty(mIcon)){
            GlideUtils.getInstance().LoadContextRoundBitmap(getContext(), mIcon, mIvKeeperPic, 15);
        }
    }

    @Override
    public void getJobInfoSuc(JobBean jobBean) {
        // Returns the view helper from the loading state that reload set, before any field is
        // filled.
        mViewHelperController.restore();
        String title = jobBean.getTitle();
        String publishTime = jobBean.getCreatedAt();
        // The raw unit is the fallback label. The chain below calls equals on getSalaryUnit, so it
        // expects a non-null unit.
        String unit = jobBean.getSalaryUnit();
        // Known units map to Chinese labels and any other value is shown unchanged.
        if (jobBean.getSalaryUnit().equals("hour")) {
            unit = "小时";
        } else if (jobBean.getSalaryUnit().equals("day")) {
            unit = "天";
        } else if (jobBean.getSalaryUnit().equals("month")) {
            unit = "月";
        } else if (jobBean.getSalaryUnit().equals("piece")) {
            unit = "件";
        }


        String salary = null;
        // A positive maximum turns the salary into a range. With converted amounts A and B and
        // unit "day" the text is "A-B元/天"; with a maximum of 0 it is "A元/天".
        if (jobBean.getSalaryMax() > 0) {
            salary = CommonUtil.converseAmount(jobBean.getSalary() + "") + "-" + CommonUtil.converseAmount
                    (jobBean.getSalaryMax() + "") + "元/" + unit;
        } else {
            salary = CommonUtil.converseAmount(jobBean.getSalary() + "") + "元/" + unit;
        }


        String recruitmentType = null;
        String recruitmentCount = jobBean.getPersonCount() + "";
        // Dashes become dots inside each date, so a "yyyy-MM-dd" pair reads
        // "yyyy.MM.dd-yyyy.MM.dd".
        String date = jobBean.getStartDate().replace("-", ".") + "-" + jobBean.getEndDate().replace("-", ".");

        // Start and end times are joined with a dash and are not reformatted.
        String time = jobBean.getStartTime() + "-" + jobBean.getEndTime();
        String jobRequirment = jobBean.getSummary();
        String workContent = null;
        // Uses the same dash-to-dot change as the work dates. The result is later cut to its first
        // 11 characters, so it must be at least that long.
        String endDate = jobBean.getExpiryDate().replace("-", ".");
        // The passed count gets the 人 suffix, so 3 shows as "3人".
        String passPerson = jobBean.getPassedCount() + "人";
        // Stays false for a JobBean that is neither detail type, which leaves the sign-up label on
        // the button.
        boolean isTakeIn = false;
        // Seller, location, type name and joined flag exist only on the two detail subclasses.
        if (jobBean instanceof DetailFulltimeJobResponse) {
            DetailFulltimeJobResponse response = (DetailFulltimeJobResponse) jobBean;
            mCurrentSellerId = response.getSeller();
            mLocation = response.getLocation();
            recruitmentType = response.getFulltimeJobType().getName();
            workContent = recruitmentType;
            isTakeIn = response.getJoin() > 0;
            refreshJobTag(response.getJobTag());
        } else if (jobBean instanceof DetailPartimeJobResponse) {
            DetailPartimeJobResponse response = (DetailPartimeJobResponse) jobBean;
            mCurrentSellerId = response.getSeller();
            mLocation = response.getLocation();
            recruitmentType = response.getPartimeJobType().getName();
            workContent = recruitmentType;
            isTakeIn = response.getJoin() > 0;
            refreshJobTag(response.getJobTag());
        }

        // The title fills both the job title view and the company name view. An empty title leaves
        // both showing their layout text.
        if (!TextUtils.isEmpty(title)) {
            mTvJobTitle.setText(title);
            mTvCompanyName.setText(title);
        }
        if (!TextUtils.isEmpty(publishTime)) {
            mTvPublishTime.setText(publishTime);
        }
        mTvSalary.setText(salary);
        if (!TextUtils.isEmpty(recruitmentType)) {
            mTvJobType.setText(recruitmentType);
        }
        mTvPersonCount.setText(recruitmentCount);
        mTvWorkDate.setText(date);
        mTvWorkTime.setText(time);
        if (!TextUtils.isEmpty(jobRequirment)) {
            mTvJobRequirement.setText(jobRequirment);
        }
        if (!TextUtils.isEmpty(workContent)) {
            mTvWorkContent.setText(workContent);
        }
        // Keeps characters 0 to 10 of the dotted expiry text. A string shorter than 11 characters
        // throws StringIndexOutOfBoundsException.
        mTvEndtime.setText(endDate.substring(0, 11));
        mTvHasAdmissionCount.setText(passPerson);
        // A join value above 0 offers to cancel; 0 or below offers to sign up.
        mJobInteraction.setText(isTakeIn ? "取消参加" : "报名参加");
        // The address fills both location views. getDetailLocationSuc or getLocationError may
        // later replace the detail text.
        mTvWorkLocDetail.setText(jobBean.getAddress());

        mCompanyLoc.setText(jobBean.getAddress());
    }


    /**
     * Company info is accepted but leaves the screen unchanged.
     */
    @Override
    public void getCompanyInfoSuc(Company<BaseJobType> company) {
    }


    @Override
    public void signStatus(int status) {
        // Only status 0 switches the button to its cancel label; every other value shows the
        // sign-up label.
        if (status == 0) {
            // 可取消报名
            mJobInteraction.setText("取消报名");
        } else {
            mJobInteraction.setText("报名参加");
        }
    }

    @Override
    public void getDetailLocationSuc(String res) {
        mTvWorkLocDetail.setText(res);
    }

    @Override
    public void getLocationError() {
        // Replaces the address text with a prompt to tap and fetch it again.
        mTvWorkLocDetail.setText("获取失败，点击重新获取");
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Sets a new tag adapter on each call. The list is raw, so every element must be a BaseJobType
     * or getView fails on the cast. Each tag is inflated without attaching it to the parent, since
     * the flow layout adds it, and the tag view keeps its BaseJobType as the view tag.
     */
    private void refreshJobTag(List tags) {
        mFlowLayout.setAdapter(new TagAdapter<BaseJobType>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, BaseJobType object) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.hj_item_jobtag, parent, false);
                tv.setText(object.getName());
                tv.setTag(object);
                return tv;
            }
        });
    }


    @OnClick({R.id.ll_location, R.id.rl_has_admission, R.id.job_interaction, R.id.tv_call, R.id.tv_share})
    public void onUserEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_has_admission:
                // 跳转已录取
                skipHasAdmissionAct();
                break;
            case R.id.job_interaction:
                mPresenter.signUpOrCancelJob();
                break;
            case R.id.tv_call:
                // Passes the seller id from the last loaded job, or 0 if no job has loaded yet.
                mPresenter.callMerchatPhone(mCurrentSellerId);
                break;

            case R.id.tv_share:
                // The share URL comes from ConfigFactory with no job data passed in.
                ShareWrapper.shareAction(getContext(), ConfigFactory.getShareUrl());
                break;
        }
    }

    /**
     * Opens the admitted list under the extra keys "id" and "isPartimeJob". Both values are read
     * from the host at tap time rather than cached.
     */
    private void skipHasAdmissionAct() {
        Intent intent = new Intent(getContext(), HasAdmissonListActivity.class);
        intent.putExtra("id", mListener.getJobId());
        intent.putExtra("isPartimeJob", mListener.getIsPartimeJob());
        startActivity(intent);
    }


    /**
     * Takes no arguments, because the job to show comes from the host activity rather than a
     * bundle.
     */
    public static JobInfoFragment newInstance() {
        return new JobInfoFragment();
    }

    public JobInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails the cast, which is rethrown as
        // HuntingJobException, so attaching stops at once.
        try {
            mListener = (OnBusinessBrigeCallback) context;
        } catch (Exception e) {
            throw new HuntingJobException("Host Activity must imp OnBusinessBrigeCallback");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view exists. reload overrides a base-class method.
        reload();
    }

    @Override
    protected void reload() {
        // The loading layer goes up first, so the restore in getJobInfoSuc or the error layer from
        // onError replaces it when the presenter answers.
        showLayerLoadding(ResourceUtil.getString(R.string.go_heart_loadding));
        mPresenter.getJobDetailInfo();
    }

    @Override
    protected View getLoaddingTargetView() {
        // The whole fragment view is the area the loading and error layers cover.
        return mFragmentView;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_jobinfo, container, false);
        // Binding here fills the view fields before onViewCreated starts the load that writes to
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so a presenter callback that arrives later finds
        // no views.
        ButterKnife.unbind(this);
    }


    /**
     * Contract the host activity must implement. Its values are read on each call instead of being
     * stored in the fragment.
     */
    public interface OnBusinessBrigeCallback {
        long getJobId();

        boolean getIsPartimeJob();
    }
}
