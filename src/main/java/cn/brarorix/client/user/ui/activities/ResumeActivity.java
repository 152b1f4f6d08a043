/*
 * Shows the current user's resume: header details, a video thumbnail with a play action, and a
 * paged list of experience entries. The activity is the view for a presenter. onStart asks the
 * presenter for user info and resume, which come back through refreshUserResume. onCreate asks for
 * the first page of experiences, which comes back through onListDataCallback or onGetListError. A
 * footer row under the list shows the loading state and asks for further pages when tapped. When
 * the resume has a video URL, the presenter is asked for its first frame, which arrives through
 * getVideoThumbnail.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.UserResume;
import cn.brarorix.client.user.bean.response.ExperienceListResponse;
import cn.brarorix.client.user.bean.wrap.WrapUserInfoAndResume;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.UserResumePresenter;
import cn.brarorix.client.user.toolwrap.ImageLoader;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.activities.base.BasePresenterActivity;
import cn.brarorix.client.user.ui.adapter.ExperienceAdapter;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.brarorix.commonlib.widget.ScrollListView;
import cn.brarorix.commonlib.widget.TouchImageView;

import java.util.List;

public class ResumeActivity extends BasePresenterActivity<UserModelImp,UserResumePresenter> implements UserContract.IUserResume {

    @Bind(R.id.iv_layyer)
    TouchImageView mIvLayyer;

    @Bind(R.id.tv_right)
    TextView mTvRight;

    @Bind(R.id.iv_head_pic)
    ImageView mRivHeaderPic;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.tv_motto)
    TextView mTvMotto;

    @Bind(R.id.tv_sex_age)
    TextView mTvSexAge;
    @Bind(R.id.tv_height_weight)
    TextView mTvHeightWeight;
    @Bind(R.id.tv_university_major)
    TextView mTvUniversityMajor;
    @Bind(R.id.lv_listview)
    ScrollListView mLvListview;


    private ExperienceAdapter mAdapter;
    /**
     * Set on every resume refresh, even to an empty value, and read when the play button is
     * tapped.
     */
    private String mVideoUrl;

    /**
     * Created in addFooterView. onCreate calls it before the first list request, so the list
     * callbacks can use these views.
     */
    private ProgressBar footerPbLoadding;
    private TextView footerTvContent;

    @Override
    public void showLoaddingDialog(int showInfoId) {
        PromptManager.getInstance().showLoaddingDialog(this,showInfoId,false);
    }

    @Override
    public void refreshUserResume(WrapUserInfoAndResume userInfo) {

        UserBean userBean = userInfo.mUserBean;
        UserResume userResume = userInfo.mUserResume;

        //1 头像
        String url = userBean.getAvatar();
        ImageLoader.loadUserAvater(this,url,mRivHeaderPic);
        //2 用户名
        String name = userBean.getName();
        // An empty name leaves the layout's current text in place instead of clearing it. The same
        // holds for the motto below.
        if(!TextUtils.isEmpty(name)) mTvUsername.setText(name);
        //3 评分
        mTvScore.setText(String.format("%.1f",userBean.getGrade())+"分");
        //4 简介
        String motto = userResume.getSummary();

        if(!TextUtils.isEmpty(motto))   mTvMotto.setText(motto);

        //5 性别/年龄
        String sex = userResume.getSex();
        // Maps the server values male and female to their Chinese labels. Any other value, empty
        // or null falls back to 未知. For example, female becomes 女.
        if(!TextUtils.isEmpty(sex)){
            if(sex.equals("male")){
                sex = "男";
            }else if(sex.equals("female")){
                sex = "女";
            }else{
                sex = "未知";
            }

        }else{
            sex = "未知";
        }
        int age = userResume.getAge();
        // Shown as sex, a slash, then age with 岁; male aged 22 gives 男/22岁.
        mTvSexAge.setText(sex+"/"+age+"岁");
        //6 身高
        int height = userResume.getHeight();
        userResume.getWeight();
        // Only the height goes into this view; for example, 175 gives 175cm.
        mTvHeightWeight.setText(height + "cm");
        //7 大学/专业
        String school = userResume.getSchool();
        String major = userResume.getMajor();
        // The school comes first and the major is added after a slash. School A and major B give
        // A/B, and a major alone gives /B.
        String schoolMajor = "";
        if(!TextUtils.isEmpty(school)) schoolMajor += school;
        if(!TextUtils.isEmpty(major)) schoolMajor += "/"+major;
        mTvUniversityMajor.setText(schoolMajor);
        //8 需要根据视频地址获取该视频的第一帧图片
        if(!TextUtils.isEmpty(userResume.getVideo())){
            // The presenter makes the first-frame image, which arrives later through
            // getVideoThumbnail.
            refreshVideo(userResume.getVideo());
        }
        mVideoUrl = userResume.getVideo();
    }

    @Override
    public void getVideoThumbnail(Bitmap bitmap) {
        mIvLayyer.setImageBitmap(bitmap);
    }


    @Override
    public void onListDataCallback(List<ExperienceListResponse> datas, boolean isRefresh) {
        // A non-empty page replaces the list on a refresh and is appended otherwise. Then the
        // footer goes back to offering more.
        if(!datas.isEmpty()){

            if(isRefresh){
                mAdapter.refreshData(datas);
            }else{
                mAdapter.appendData(datas);
            }
            footerPbLoadding.setVisibility(View.GONE);
            footerTvContent.setText("点击加载更多");
        }else{
            footerPbLoadding.setVisibility(View.GONE);
            if(isRefresh){
                mAdapter.refreshData(datas);
            }
            footerTvContent.setText("暂无实践经历");
        }
    }

    @Override
    public void onGetListError(String error) {
        footerPbLoadding.setVisibility(View.GONE);
        // The error text is put in front of the retry hint. Tapping the footer asks for the next
        // page again.
        footerTvContent.setText(error+"点击加载更多");
    }

    private void refreshVideo(String videoUrl) {
        mPresenter.getViedioFirstThumbnail(videoUrl);
    }
    @OnClick({R.id.iv_play,R.id.tv_right})
    public void onUserEvent(View view){
        switch (view.getId()){
            case R.id.iv_play:
                //点击播放按钮后，获取视频url，进行播放
                if(!TextUtils.isEmpty(mVideoUrl)){
                    // The MIME type is guessed from the URL's extension. If the extension is
                    // unknown the type is null, and the intent carries only the URI for a viewer
                    // app to handle.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(mVideoUrl);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    mediaIntent.setDataAndType(Uri.parse(mVideoUrl), mimeType);
                    startActivity(mediaIntent);
                }else{
                    PromptManager.getInstance().showToast(ResourceUtil.getString(R.string.can_not_get_videourl));
                }
                

                break;
            // Opens the profile edit screen. On return, onStart fetches the resume again, so edits
            // appear.
            case R.id.tv_right:
                //编辑跳转下一个页面
                SkipActivityUtil.readyGo(this,UpdateUserInfoActivity.class,false);
                break;
        
        }


    }

    @Override
    protected void onStart() {
        // Fetching here rather than in onCreate reloads the resume each time the screen becomes
        // visible again.
        super.onStart();
        //获取用户简历
        mPresenter.fetchUserInfoAndResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_myresume);

        //默认设置右边按钮为编辑
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.edit);

        // The footer is added before the adapter is set and before the first experience request.
        // Its views must exist when the list callbacks run.
        addFooterView();       //add footer
        
        mAdapter = new ExperienceAdapter(this);
        mLvListview.setAdapter(mAdapter);

        //获取用户经历列表
        mPresenter.getUserExperience(true);
    }

    private void addFooterView() {
        // Inflated with no parent because addFooterView attaches it to the list.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_rv_load_more, null);
        footerPbLoadding = ((ProgressBar) footerView.findViewById(R.id.pb_loadding));
        footerPbLoadding.setVisibility(View.GONE);
        footerTvContent = ((TextView) footerView.findViewById(R.id.tv_content));
        footerTvContent.setText("点击加载更多");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows the loading state and asks for the next page; false means this is
                // not a refresh.
                footerTvContent.setText("加载中...");

                footerPbLoadding.setVisibility(View.VISIBLE);
                mPresenter.getUserExperience(false);
            }
        });
        mLvListview.addFooterView(footerView);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.my_resume;
    }
}
