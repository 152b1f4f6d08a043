/*
 * Drives the real-name verification screen: it loads the stored licence, lets the user photograph
 * or pick both sides of an ID card, and submits the name and ID number. onCreate shows a loading
 * view and asks the presenter for the licence, which comes back through setUserLicence or
 * getUserLicenceError. Tapping a card image records the side in isReverse and opens a
 * camera-or-gallery dialog. CapturePhotoHelper returns the file to onFileReturn, which uploads it
 * and previews it on that side. isReverse and the helper's state are saved and restored so a photo
 * returned after the activity is recreated still lands on the right side.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.UserLicenceResponse;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.UserLicencePresenter;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.capturepic.CapturePhotoHelper;
import cn.brarorix.client.user.ui.activities.base.BasePresenterActivity;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.LogUtils;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;
import cn.brarorix.commonlib.widget.TouchImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Acts as the view for the licence presenter and as the file callback for CapturePhotoHelper.
 */
public class IdentityCertificationActivity extends BasePresenterActivity<UserModelImp,UserLicencePresenter> implements UserContract.IUserLicenceView,CapturePhotoHelper.OnFileCallback{


    @Bind(R.id.iv_idcard_positive)//身份证正面
    TouchImageView mIvIdcardPositive;
    @Bind(R.id.iv_idcard_reverse)//身份证反面
    TouchImageView mIvIdcardReverse;
    @Bind(R.id.et_input_true_name)//输入真实名字
    ForbidEmojiEditText mEtInputTrueName;
    @Bind(R.id.et_input_idcard)//输入身份证
    ForbidEmojiEditText mEtInputIdcard;
    @Bind(R.id.tv_current_status)
    TextView mTvCurrentStatus;//当前状态

    /**
     * Created in onCreate and used by the picker dialog, activity results and state save and
     * restore, so none of those may run before onCreate.
     */
    private CapturePhotoHelper mCapturePhotoHelper;

    /**
     * Side the next photo belongs to: false is the front, true is the reverse; read by
     * onFileReturn and by the presenter through getCurrentUploadType.
     */
    private boolean isReverse = false;

    /**
     * Server status string that is shown as "under review".
     */
    private static final String STATUS_AWAITING_VALUE = "waiting";

    @Override
    public void setUserLicence(UserLicenceResponse response) {
        // Restores the content that showLoadding replaced before any field is filled in.
        mVaryViewHelperController.restore();
        // A null response is treated as nothing uploaded yet, the same as an empty status below.
        if (response == null) {
            mTvCurrentStatus.setVisibility(View.VISIBLE);
            mTvCurrentStatus.setText(R.string.await_upload_info);
        }else {
            //idName 真实名，idCard 身份证号，idCardImgA 证件照正面，idCardImgB 证件照反面，status 审核状态 （waiting 审核中, failed 审核未通过, success 审核通过）
            String idName = response.getIdName();
            // Each field is written only when non-empty, so missing server values leave whatever
            // the user or layout already has.
            if (!TextUtils.isEmpty(idName)) {
                mEtInputTrueName.setText(idName);
                CommonUtil.moveSetionToRight(mEtInputTrueName);
            }

            String idCard = response.getIdCard();
            if (!TextUtils.isEmpty(idCard)) {
                mEtInputIdcard.setText(idCard);
                CommonUtil.moveSetionToRight(mEtInputIdcard);
            }

            String idCardImgA = response.getIdCardImgA();
            if (!TextUtils.isEmpty(idCardImgA)){
                Glide.with(this).load(idCardImgA).into(mIvIdcardPositive);
            }

            String idCardImgB = response.getIdCardImgB();
            if (!TextUtils.isEmpty(idCardImgB)) {
                Glide.with(this).load(idCardImgB).into(mIvIdcardReverse);
            }

            String status = response.getStatus();
            if (TextUtils.isEmpty(status)) {
                mTvCurrentStatus.setVisibility(View.VISIBLE);
                mTvCurrentStatus.setText(R.string.await_upload_info);
            }else{//说明已经至少上传过认证
                mTvCurrentStatus.setVisibility(View.VISIBLE);
                // A status outside these four values still makes the view visible but leaves its
                // text as it was.
                if (status.equals(STATUS_AWAITING_VALUE)) {
                    mTvCurrentStatus.setText("审核中");
                }else if (status.equals("failed")) {
                    mTvCurrentStatus.setText("审核未通过，请重新上传");
                }else if (status.equals("readonly")) {
                    mTvCurrentStatus.setText("审核状态");
                }else if (status.equals("success")) {
                    mTvCurrentStatus.setText("审核通过");
                }
            }

        }

    }

    @Override
    public String getUserTruename() {
        // Trimmed, so input made only of spaces comes back as an empty string.
        return mEtInputTrueName.getText().toString().trim();
    }

    @Override
    public String getIdCardNum() {
        return mEtInputIdcard.getText().toString().trim();
    }


    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void getUserLicenceError(String errorInfo) {
        showError(errorInfo);
    }

    @Override
    public boolean getCurrentUploadType() {
        return isReverse;
    }

    @OnClick({R.id.iv_idcard_positive,R.id.iv_idcard_reverse,R.id.btn_confirm})
    public void onUserEvent(View v){
        // Both image taps share one dialog; only the isReverse value set just before it tells
        // their uploads apart.
        switch (v.getId()){
            case R.id.iv_idcard_positive:
                isReverse = false;
                showChoosePicTypeDialog();
                break;
            case R.id.iv_idcard_reverse:
                isReverse = true;
                showChoosePicTypeDialog();
                break;
            case R.id.btn_confirm:
                commitAction();
                break;
        }
    }

    private void showChoosePicTypeDialog(){
        // A checked index of -1 preselects nothing, so the first tap on any item fires the
        // listener.
        String[] chooseTypeArray = ResourceUtil.getStringArray(R.array.choose_pic_type);
        AlertDialog chooseTypeDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(chooseTypeArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the camera or gallery opens; index 0
                        // means camera and any other index means gallery.
                        dialog.dismiss();
                        if (which == 0) {
                            mCapturePhotoHelper.capture(false);//打开相机
                        }else{
                            mCapturePhotoHelper.callGallery(false);//打开相册
                        }
                    }
                })
                .create();
        chooseTypeDialog.show();
    }

    private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";


    private void commitAction(){
        // The presenter does the submit; it can read the entered values back through
        // getUserTruename and getIdCardNum.
        mPresenter.updateUserLicence();
    }

    @Override
    protected View getLoaddingTargetView() {
        return findViewById(R.id.sv_scrollview);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.real_name_auth;
    }

    @Override
    public void onFileReturn(int type, File file) {
        mPresenter.uploadPic(file);
        Glide.with(this).load(file).into(isReverse ? mIvIdcardReverse : mIvIdcardPositive);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hj_activity_identityauth);

        // The loading view stays up until setUserLicence restores it.
        showLoadding(ResourceUtil.getString(R.string.get_licence_ing));
        mPresenter.fetchUserLicence();

        // The helper is created before the saved-state restore below, which needs it.
        mCapturePhotoHelper = new CapturePhotoHelper(this);
        mCapturePhotoHelper.setCallback(this);

        // The same keys are read again in onRestoreInstanceState, so both paths end with the same
        // value.
        if (savedInstanceState != null) {
            isReverse = savedInstanceState.getBoolean("isReverse");
            mCapturePhotoHelper.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can handle the camera or gallery result and report the file back
        // through onFileReturn.
        mCapturePhotoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.w("onSaveInstanceState method called");
        // The "isReverse" key must match the reads in onCreate and onRestoreInstanceState.
        outState.putBoolean("isReverse", isReverse);
        mCapturePhotoHelper.onSaveInstanceCalled(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.w("onRestoreInstanceState method called");
        isReverse = savedInstanceState.getBoolean("isReverse");
        mCapturePhotoHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void reloadAction() {
        // Reload repeats the startup fetch, with the same loading view.
        showLoadding(ResourceUtil.getString(R.string.get_licence_ing));
        mPresenter.fetchUserLicence();
    }
}
