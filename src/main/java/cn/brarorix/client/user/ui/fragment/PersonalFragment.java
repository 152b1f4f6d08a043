/*
 * Shows the user's profile screen (avatar, name, phone, job count, balance and identity-check
 * state) and sends taps on its rows to other screens. createView inflates the layout and binds the
 * fields. onStart asks the presenter for user info and licence status, and refreshUserInfo and
 * setUserLicence, the contract's callbacks, write the results into the bound views. onClickAction
 * maps view ids to targets, and the two jump helpers open one list activity, passing a type, a
 * start index and a title in a bundle. Bound fields are usable only between createView and
 * onDestroyView.
 */
package cn.brarorix.client.user.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.response.UserLicenceResponse;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.PersonalPresenter;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.toolwrap.ShareWrapper;
import cn.brarorix.client.user.ui.activities.IdentityCertificationActivity;
import cn.brarorix.client.user.ui.activities.MyMessageListActivity;
import cn.brarorix.client.user.ui.activities.MyParttimeJobAndInterviewActivity;
import cn.brarorix.client.user.ui.activities.MyWallentActivity;
import cn.brarorix.client.user.ui.activities.ResumeActivity;
import cn.brarorix.client.user.ui.activities.SettingActivity;
import cn.brarorix.client.user.ui.adapter.ParttimeJobAndInterviewPagerAdapter;
import cn.brarorix.client.user.ui.assembleview.CustomItemViewLayout;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.brarorix.commonlib.widget.RoundImageView;

import com.bumptech.glide.Glide;

public class PersonalFragment extends BasePresenterFragment<UserModelImp, PersonalPresenter> implements UserContract.IPersonFragment {
    /**
     * These fields are filled by ButterKnife.bind in createView and set back to null by unbind in
     * onDestroyView.
     */
    @Bind(R.id.iv_head_pic)
    RoundImageView mIvHeadPic;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_parttime_count)
    TextView mTvParttimeCount;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.civ_auth)
    CustomItemViewLayout mCivAuth;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_personal, container, false);
        // Binding happens before the view is returned, so the fields are set before onViewCreated
        // or onStart can touch them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first clears the six fields before the base class tears the view down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void refreshUserInfo(UserBean userBean) {
        // A null or empty avatar skips the load, so whatever image is already shown stays.
        String url = userBean.getAvatar();
        if(!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(mIvHeadPic);
        }
        String name = userBean.getName();
        // A null or empty name likewise leaves the previous text in place.
        if(!TextUtils.isEmpty(name))
            mTvUsername.setText(name);
        String phone = userBean.getPhone();
        // The phone is set without a check; a null value shows as empty text.
        tv_phone.setText(phone);
        //兼职个数
        int count =  userBean.getPartimeCount();
        // The count is turned into a string by concatenation, for example 3 becomes "3".
        mTvParttimeCount.setText(count + "");
        //余额
        UserBean.UserAccountEntity account = userBean.getUserAccount();
        // With no account entity the balance text keeps its previous value.
        if(account != null) {
            float money = account.getMoney();
            // The value is rounded to two decimals, for example 12.5 gives "12.50" and 3.456 gives
            // "3.46"; the default locale picks the decimal separator.
            mTvBalance.setText(String.format("%.2f", money));
        }
    }

    @Override
    public void setUserLicence(UserLicenceResponse response) {
        // A null response means nothing has been uploaded yet.
        if(response != null){
            // The four known status codes are replaced by display labels, and any other code is
            // shown exactly as received.
            String status = response.getStatus();
            if(status.equals("waiting")){
                status = "待审核";
            }else if(status.equals("success")){
                status = "通过审核";
            }else if (status.equals("failed")){
                status = "审核未通过";
            }else if (status.equals("readonly")){
                status = "审核状态";
            }
            mCivAuth.refreshCloseArrow(status);
        }else{
            // A null response gets the not-uploaded label instead.
            mCivAuth.refreshCloseArrow("待上传");
        }

    }

    @OnClick({R.id.rl_parttimejob_count, R.id.rl_money, R.id.civ_my_parttimejob, R.id.tv_has_sign, R.id.tv_has_admission, R.id.tv_await_pay, R.id.tv_await_comment, R.id.civ_my_wallent, R.id.civ_my_interview, R.id.civ_auth, R.id.civ_resume, R.id.civ_recommend_prize, R.id.civ_setting, R.id.civ_my_msg})
    public void onClickAction(View view){
        // Ids with no case below, such as rl_parttimejob_count and rl_money, leave the switch
        // without any action.
        switch (view.getId()){
            case R.id.civ_my_parttimejob:
            case R.id.tv_has_sign:                   //我的兼职view
                // The number sets the index passed to the job list. tv_has_sign and
                // civ_my_parttimejob send 0, tv_await_pay and tv_has_admission send 1, and
                // tv_await_comment sends 3.
                jumpPartimeJobAct(0);
                break;
            case R.id.tv_await_pay:
            case R.id.tv_has_admission:              //待支付兼职
                jumpPartimeJobAct(1);
                break;
            case R.id.tv_await_comment:              // 待评价兼职
                jumpPartimeJobAct(3);
                break;
            case R.id.civ_my_wallent:                //我的钱包
                SkipActivityUtil.readyGo(getActivity(), MyWallentActivity.class, false);
                break;
            case R.id.civ_my_msg:
                SkipActivityUtil.readyGo(getActivity(), MyMessageListActivity.class, false);
                break;
            case R.id.civ_my_interview:              //我的面试
                jumpMyInterviewAct(0);
                break;
            case R.id.civ_auth:                      //用户认证
                SkipActivityUtil.readyGo(getActivity(), IdentityCertificationActivity.class, false);
                break;
            case R.id.civ_resume:                    //我的简历
                SkipActivityUtil.readyGo(getActivity(), ResumeActivity.class, false);
                break;
            case R.id.civ_recommend_prize:           //推荐有奖
                // The invite link is the configured URL plus "?uid=" and the stored user id, so a
                // base X and id 42 give "X?uid=42".
                ShareWrapper.shareAction(getContext(), ConfigFactory.getInviteUrl()+"?uid="+SharePrefrenceHelper.newInstance().getUserId());
                break;
            case R.id.civ_setting:                   //设置
                SkipActivityUtil.readyGo(getActivity(),SettingActivity.class,false);
                break;
        }
    }


    private void jumpMyInterviewAct(int index) {
        Bundle bundle = new Bundle();
        // The bundle uses the same three keys as jumpPartimeJobAct and differs only in type and
        // title, so one activity serves both lists.
        bundle.putSerializable("type", ParttimeJobAndInterviewPagerAdapter.EnumType.interview);
        bundle.putInt("index", index);
        bundle.putString("title", ResourceUtil.getString(R.string.my_interview));
        SkipActivityUtil.readyGo(getActivity(), MyParttimeJobAndInterviewActivity.class, bundle , false);
    }


    private void jumpPartimeJobAct(int i) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ParttimeJobAndInterviewPagerAdapter.EnumType.parttimejob);
        bundle.putInt("index", i);
        bundle.putString("title", ResourceUtil.getString(R.string.my_parttimejob));
        SkipActivityUtil.readyGo(getActivity(), MyParttimeJobAndInterviewActivity.class, bundle , false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment is started again, not only on first creation, so
        // both requests repeat when the user comes back from a screen opened here.
        mPresenter.fetchUserInfo();
        mPresenter.getUserLicence();
    }
}
