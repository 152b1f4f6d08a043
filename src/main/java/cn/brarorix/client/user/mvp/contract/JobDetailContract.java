/*
 * Sets out what the job-detail screens offer their presenters and receive back. Three of the four
 * views supply the job key. The job-info view also reports the sign-up status and gets the job,
 * company and merchant results. The company view gets company and merchant results, the admission
 * view adds the key to the shared list view, and the published-job view takes an empty message or
 * pages of JobListData.
 */
package cn.brarorix.client.user.mvp.contract;

import android.app.Activity;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.JobBean;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.mvp.view.IBaseListView;
import cn.brarorix.client.user.mvp.view.MvpView;

import java.util.List;

/**
 * View contracts for a job's detail, company, admission and published-job screens. Most are keyed
 * by getJobId() together with isPartimeJob().
 */
public interface JobDetailContract {

    interface IJobInfoFragment extends MvpView {

        long getJobId();

        boolean isPartimeJob();

        Activity getHostActivity();

        // 根据签到(报名)了状态来动态显示提示面板
        void signStatus(int status);

        void getJobInfoSuc(JobBean jobBean);

        void getCompanyInfoSuc(Company<BaseJobType> company);

        void getSellerInfoSuc(Merchant merchant);

        @Deprecated
        void getDetailLocationSuc(String location);

        @Deprecated
        void getLocationError();

    }

    interface ICompanyInfoFragment extends MvpView {

        long getJobId();

        boolean isPartimeJob();

        void onGetCompanyInfoSuc(Company<BaseJobType> companyInfo);

        void onGetSellerInfoSuc(Merchant merchant);

    }

    interface IHasAdmissionListView extends IBaseListView {

        long getJobId();

        boolean isPartimeJob();
    }

    interface IHasPublishJobView extends MvpView {

        void showListEmptyView(String emptyStr);

        void appendList(List<JobListData> jobLists);

        void showContentView(List<JobListData> jobLists);

    }
}
