/*
 * Profile-editing screen that shows the user's avatar, name, sex, age, height, school, major,
 * self-introduction and intro video, and lets each be changed. onCreate binds the views, creates a
 * CapturePhotoHelper with this activity as its file callback, and asks mPresenter to fetch the
 * data, which comes back through refreshUserResume. A tap goes through onUserEvent to a dialog
 * that checks the input and calls a presenter modify method; the result returns as an
 * UpdateInfoEvent to modifyUserCallback, which updates only the affected item. Camera, gallery and
 * video recording run through the helper, which relies on the activity-result and saved-state
 * forwarding below and hands files back to onFileReturn for upload.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.UserResume;
import cn.brarorix.client.user.bean.response.ExperienceListResponse;
import cn.brarorix.client.user.bean.wrap.WrapUserInfoAndResume;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.UpdateUserPresenter;
import cn.brarorix.client.user.toolwrap.ImageLoader;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.capturepic.CapturePhotoHelper;
import cn.brarorix.client.user.toolwrap.event.UpdateInfoEvent;
import cn.brarorix.client.user.ui.activities.base.BasePresenterActivity;
import cn.brarorix.client.user.ui.assembleview.EditItemLayout;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.glide.GlideUtils;
import cn.brarorix.commonlib.widget.ForbidEmojiEditText;
import cn.brarorix.commonlib.widget.TouchImageView;

import java.io.File;
import java.util.List;

/**
 * 修改用户信息
 */
public class UpdateUserInfoActivity extends BasePresenterActivity<UserModelImp, UpdateUserPresenter>
        implements UserContract.IUpdateUserResume, CapturePhotoHelper.OnFileCallback {
    private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";
    @Bind(R.id.riv_header_pic)
    ImageView mRivHeaderPic;
    @Bind(R.id.eil_true_name)
    EditItemLayout mEilTrueName;
    @Bind(R.id.eil_sex)
    EditItemLayout mEilSex;
    @Bind(R.id.eil_birthday)
    EditItemLayout mEilBirthday;
    @Bind(R.id.eil_height)
    EditItemLayout mEilHeight;
    @Bind(R.id.eil_university)
    EditItemLayout mEilUniversity;
    @Bind(R.id.eil_major)
    EditItemLayout mEilMajor;
    @Bind(R.id.eil_introduction)
    EditItemLayout mEilIntroduction;
    @Bind(R.id.tv_is_show_video)
    TextView mTvIsShowVideo;
    @Bind(R.id.iv_layyer)
    TouchImageView mIvLayyer;
    @Bind(R.id.iv_play)
    ImageView mIvPlay;
    @Bind(R.id.fl_video_layer)
    FrameLayout mFlVideoLayer;
    /**
     * Created in onCreate before any click can reach it. Every camera, gallery and recording
     * request goes through this helper, and its result returns through onFileReturn.
     */
    private CapturePhotoHelper mCapturePhotoHelper;
    /**
     * Set in refreshUserResume and by event type 9 (a video uploaded here); the "view video"
     * choice plays this URL.
     */
    private String mVideoUrl;

    //消息更新
    @Override
    public void modifyUserCallback(UpdateInfoEvent event) {
        // Each case reads mCallbackObj from the event: the avatar case expects a File, and the
        // others call toString on it, so a null object makes those cases throw. Event types not
        // listed here are ignored.
        switch (event.type) {
            case UpdateInfoEvent.TYPE_MODIFY_AVATER:
                //头像
                File file = (File) event.mCallbackObj;
                // The new avatar is loaded straight from the local file as a circular image, so no
                // fresh fetch is needed to show it.
                GlideUtils.getInstance().LoadContextCircleBitmap(this, file, mRivHeaderPic);
                break;
            case UpdateInfoEvent.TYPE_MODIFY_NAME:
                //姓名
                mEilTrueName.setFillContent(event.mCallbackObj.toString());
                break;
            case UpdateInfoEvent.TYPE_MODIFY_SEX:
                //性别
                mEilSex.setFillContent(event.mCallbackObj.toString());
                break;
            case UpdateInfoEvent.TYPE_MODIFY_BIRTHDAY:
                //年龄
                mEilBirthday.setFillContent("" + event.mCallbackObj.toString());
                break;
            case UpdateInfoEvent.TYPE_MODIFY_HEIGHT:
                //身高
                mEilHeight.setFillContent(event.mCallbackObj.toString());
                break;
            case UpdateInfoEvent.TYPE_MODIFY_UNIVERSITY:
                //学校
                mEilUniversity.setFillContent(event.mCallbackObj.toString());
                break;
            case UpdateInfoEvent.TYPE_MODIFY_MAJOR:
                //专业
                mEilMajor.setFillContent(event.mCallbackObj.toString());
                break;
            case UpdateInfoEvent.TYPE_MODIFY_INTRODUCTION:
                //自我介绍
                mEilIntroduction.setFillContent(event.mCallbackObj.toString());
                break;
            case UpdateInfoEvent.TYPE_MODIFY_VIDEO:
                //视频
                mTvIsShowVideo.setVisibility(View.GONE);
                mFlVideoLayer.setVisibility(View.VISIBLE);
                mPresenter.getViedioFirstThumbnail(mVideoUrl = event.mCallbackObj.toString());
                break;
        }
    }

    @Override
    public void showLoaddingDialog(int showInfoId) {
        PromptManager.getInstance().showLoaddingDialog(this, showInfoId, false);
    }

    @Override
    public void refreshUserResume(WrapUserInfoAndResume wrapBean) {
        //用户实体
        UserBean userBean = wrapBean.mUserBean;
        //简历实体
        UserResume userResume = wrapBean.mUserResume;
        // Hands the fetched resume to the presenter so it holds the same data this screen shows.
        mPresenter.setUserResume(userResume);
        //显示
        String avatarUrl = userBean.getAvatar();
        ImageLoader.loadUserAvater(this, avatarUrl, mRivHeaderPic);
        String userName = userBean.getName();
        // An empty name leaves the item's current text unchanged instead of blanking it.
        if (!TextUtils.isEmpty(userName)) {
            mEilTrueName.setFillContent(userName);
        }
        String userSex = userResume.getSex();
        if (!TextUtils.isEmpty(userSex)) {
            //显示
            mEilSex.setFillContent(userSex.equals("male") ? "男" : "女");
        }
        int userBirthday = userResume.getAge();
        // Written without a check, so an age of 0 is shown as "0".
        mEilBirthday.setFillContent("" + userBirthday);

        int height = userResume.getHeight();
        // Any value of 0 or below counts as not filled in and shows the placeholder; a height of
        // 170, for example, is shown as "170cm".
        if (height <= 0) {
            mEilHeight.setFillContent("待完善");
        } else {
            mEilHeight.setFillContent(height + "cm");
        }

        String university = userResume.getSchool();
        if (!TextUtils.isEmpty(university)) {
            mEilUniversity.setFillContent(university);
        } else {
            mEilUniversity.setFillContent("待完善");
        }

        String major = userResume.getMajor();
        if (!TextUtils.isEmpty(major)) {
            mEilMajor.setFillContent(major);
        } else {
            mEilMajor.setFillContent("待完善");
        }

        String selfInstroduction = userResume.getSummary();
        if (!TextUtils.isEmpty(selfInstroduction)) {
            mEilIntroduction.setFillContent(selfInstroduction);
        } else {
            mEilIntroduction.setFillContent("待完善");
        }
        // The server value replaces any earlier URL. A non-empty URL switches to the video frame
        // and requests its first frame; an empty one shows the record prompt and hides the frame.
        mVideoUrl = userResume.getVideo();
        if (!TextUtils.isEmpty(mVideoUrl)) {
            mTvIsShowVideo.setVisibility(View.GONE);
            mFlVideoLayer.setVisibility(View.VISIBLE);
            mPresenter.getViedioFirstThumbnail(mVideoUrl);
        } else {
            mTvIsShowVideo.setVisibility(View.VISIBLE);
            mFlVideoLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void getVideoThumbnail(Bitmap bitmap) {
        // Presenter callback carrying the first frame of the video, shown as the cover of the
        // video frame.
        mIvLayyer.setImageBitmap(bitmap);
    }

    @Override
    public void onListDataCallback(List<ExperienceListResponse> datas, boolean isRefresh) {

    }

    @Override
    public void onGetListError(String errorMsg) {

    }

    @OnClick({R.id.rl_avater_container, R.id.eil_true_name, R.id.eil_sex, R.id.eil_birthday, R.id.eil_height,
            R.id.eil_university, R.id.eil_major, R.id.eil_introduction, R.id.iv_play, R.id.tv_is_show_video})
    public void onUserEvent(View view) {
        // The ids here match the @OnClick list and the listeners set in the view binder. The
        // record prompt starts recording at once, while the play icon opens a choice between
        // re-recording and viewing.
        switch (view.getId()) {
            case R.id.rl_avater_container:
                showChoosePicTypeDialog();
                break;
            case R.id.eil_true_name:
                showTrueNameEditDialog();
                break;
            case R.id.eil_sex:
                showChooseSexDialog();
                break;
            case R.id.eil_birthday:
                showDateDialog();
                break;
            case R.id.eil_height:
                showHeightDialog();
                break;
            case R.id.eil_university:
                showFillUniversityDialog();
                break;
            case R.id.eil_major:
                showUpdateMajorDialog();
                break;
            case R.id.eil_introduction:
                showUpdateIntroductionDialog();
                break;
            case R.id.iv_play:
                showEditVideoDialog();
                break;
            case R.id.tv_is_show_video:
                //录制视频
                mCapturePhotoHelper.callSystemRecordVideo();
                break;
        }
    }

    private void showEditVideoDialog() {
        String[] chooseItems = {"编辑视频", "查看视频"};
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so it
        // closes only through a choice or the cancel button. Passing -1 leaves no item
        // pre-checked.
        new AlertDialog.Builder(this).setCancelable(false).setTitle("编辑视频").setSingleChoiceItems(chooseItems, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Choice 0 records again. Any other choice plays the current mVideoUrl, or
                        // shows a toast when there is none.
                        if (which == 0) {
                            //编辑视频
                            mCapturePhotoHelper.callSystemRecordVideo();
                        } else {
                            if (!TextUtils.isEmpty(mVideoUrl)) {
                                // The MIME type is derived from the URL's extension: for example,
                                // a URL ending in ".mp4" gives "mp4", which gives "video/mp4". An
                                // unknown extension yields a null type.
                                String extension = MimeTypeMap.getFileExtensionFromUrl(mVideoUrl);
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                //跳转到系统播放器播放
                                Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                                mediaIntent.setDataAndType(Uri.parse(mVideoUrl), mimeType);
                                startActivity(mediaIntent);
                            } else {
                                PromptManager.getInstance().showToast("未找到视频资源");
                            }
                        }
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    //修改自我介绍
    private void showUpdateIntroductionDialog() {
        // The current introduction text is put in the box so the user edits it rather than
        // retyping it.
        String instrduction = mEilIntroduction.getContentText();
        final ForbidEmojiEditText editText = new ForbidEmojiEditText(UpdateUserInfoActivity.this);
        editText.setSingleLine();
        //设置长度
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(50)
        });
        if (!TextUtils.isEmpty(instrduction)) {
            editText.setText(instrduction);
            editText.setSelection(instrduction.length());
        }

        new AlertDialog.Builder(UpdateUserInfoActivity.this).setTitle(R.string.self_introduction).setView
                (editText).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Input is trimmed, so whitespace alone counts as empty; empty input shows a toast
                // and sends no request.
                String instrduction = editText.getText().toString().trim();
                if (TextUtils.isEmpty(instrduction)) {
                    PromptManager.getInstance().showToast("请输入自我介绍");
                } else {
                    dialog.dismiss();
                    mPresenter.modifyIntroduction(instrduction);
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //修改专业
    private void showUpdateMajorDialog() {
        String major = mEilMajor.getContentText();
        final ForbidEmojiEditText editText = new ForbidEmojiEditText(UpdateUserInfoActivity.this);
        editText.setSingleLine();
        //设置长度
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });
        if (!TextUtils.isEmpty(major)) {
            editText.setText(major);
            editText.setSelection(major.length());
        }

        new AlertDialog.Builder(UpdateUserInfoActivity.this).setTitle(R.string
                .modify_major).setView(editText).setPositiveButton(R.string.confirm, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed, non-empty input is sent to the presenter; empty input only shows a
                // toast.
                String major = editText.getText().toString().trim();
                if (TextUtils.isEmpty(major)) {
                    PromptManager.getInstance().showToast("请输入专业");
                } else {
                    dialog.dismiss();
                    mPresenter.modifyMajor(major);
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //修改学校
    private void showFillUniversityDialog() {
        String university = mEilUniversity.getContentText();
        final ForbidEmojiEditText editText = new ForbidEmojiEditText(UpdateUserInfoActivity.this);
        editText.setSingleLine();
        //设置长度
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });
        if (!TextUtils.isEmpty(university)) {
            editText.setText(university);
            editText.setSelection(university.length());
        }

        new AlertDialog.Builder(UpdateUserInfoActivity.this).setTitle(R.string
                .modify_user_university).setView(editText).setPositiveButton(R.string.confirm, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same rule as the major dialog: trimmed, non-empty text is sent to the presenter,
                // and empty text gets a toast.
                String university = editText.getText().toString().trim();
                if (TextUtils.isEmpty(university)) {
                    PromptManager.getInstance().showToast("请输入院校");
                } else {
                    dialog.dismiss();
                    mPresenter.modifyUserSchool(university);
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //修改身高
    private void showHeightDialog() {
        String height = mEilHeight.getContentText();
        final EditText editText = new EditText(UpdateUserInfoActivity.this);
        editText.setSingleLine();
        //设置数字输入
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only a digits-only current value is put in the box: for example "170" is prefilled,
        // while "170cm" or the placeholder is not, so the box starts empty.
        if (!TextUtils.isEmpty(height) && TextUtils.isDigitsOnly(height)) {
            editText.setText(height);
            editText.setSelection(height.length());
        }

        new AlertDialog.Builder(UpdateUserInfoActivity.this).setTitle(R.string
                .modify_user_height).setView(editText).setPositiveButton(R.string.confirm, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String height = editText.getText().toString().trim();
                if (TextUtils.isEmpty(height)) {
                    PromptManager.getInstance().showToast("请输入身高");
                } else {
                    int heightInt;
                    try {
                        // Input too large for an int, such as "99999999999", throws
                        // NumberFormatException and falls back to 0, so it is rejected by the
                        // range check below.
                        heightInt = Integer.valueOf(height);
                    } catch (NumberFormatException e) {
                        heightInt = 0;
                    }
                    // Only heights from 1 to 249 are accepted: for example, 180 is sent to the
                    // presenter, while 0 or 250 shows a toast.
                    if (heightInt <= 0 || heightInt >= 250) {
                        PromptManager.getInstance().showToast("身高不符合规范");
                    } else {
                        dialog.dismiss();
                        mPresenter.modifyUserHeight(heightInt);
                    }
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }


    //修改年龄
    private void showDateDialog() {
        String date = mEilBirthday.getContentText();
        final EditText editText = new EditText(UpdateUserInfoActivity.this);
        // The numeric input type limits the keyboard to digits, but the value is still parsed
        // defensively below.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine();
        if (!TextUtils.isEmpty(date)) {
            editText.setText(date);
            CommonUtil.moveSetionToRight(editText);
        }
        new AlertDialog.Builder(UpdateUserInfoActivity.this).setTitle("修改年龄")
                .setView(editText)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the input is checked, so empty input closes it without
                // a request and invalid input closes it with a toast.
                dialog.dismiss();
                String date = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(date)) {
                    int age;
                    try {
                        age = Integer.parseInt(date);
                    } catch (NumberFormatException e) {
                        age = 0;
                    }
                    // Any positive whole number is accepted: for example, "25" is sent as 25,
                    // while "0" or a number that does not fit in an int shows a toast.
                    if (age <= 0) {
                        PromptManager.getInstance().showToast("年龄不符合规范");
                    } else {
                        mPresenter.modifyUserAge(Integer.parseInt(date));
                    }

                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //选择性别
    private void showChooseSexDialog() {
        // Pre-checks the entry whose display text equals the item's current text; with no match,
        // defaultSection stays -1 and nothing is pre-checked.
        String[] sexArray = ResourceUtil.getStringArray(R.array.sex);
        String name = mEilSex.getContentText();
        int defaultSection = -1;
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < sexArray.length; i++) {
                if (sexArray[i].equals(name)) {
                    defaultSection = i;
                    break;
                }
            }
        }
        new AlertDialog.Builder(UpdateUserInfoActivity.this).setSingleChoiceItems(sexArray, defaultSection,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // R.array.sex_ids is read by the same index as R.array.sex, so the two
                        // arrays must list their entries in the same order for the chosen label to
                        // send the right code.
                        String[] sexIds = ResourceUtil.getStringArray(R.array.sex_ids);
                        mPresenter.modifyUserSex(sexIds[which]);
                    }
                }).create().show();
    }

    //修改姓名
    private void showTrueNameEditDialog() {
        String oldName = mEilTrueName.getContentText();

        final ForbidEmojiEditText editText = new ForbidEmojiEditText(UpdateUserInfoActivity.this);
        if (!TextUtils.isEmpty(oldName)) {
            editText.setText(oldName);
            CommonUtil.moveSetionToRight(editText);
        }
        editText.setSingleLine();

        new AlertDialog.Builder(UpdateUserInfoActivity.this).setView(editText)
                .setTitle(R.string.modify_true_name)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String newTruename = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(newTruename)) {
                            mPresenter.modifyUserTrueName(newTruename);
                        }
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    //弹出列表式dialog 选择类型
    private void showChoosePicTypeDialog() {
        String[] chooseTypeArray = ResourceUtil.getStringArray(R.array.choose_pic_type);
        // Index 0 of R.array.choose_pic_type opens the camera; any other index opens the gallery.
        // The helper returns the chosen file through onFileReturn.
        new AlertDialog.Builder(UpdateUserInfoActivity.this).setSingleChoiceItems(chooseTypeArray, -1, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            //拍照
                            mCapturePhotoHelper.capture(true);
                        } else {
                            //相册
                            mCapturePhotoHelper.callGallery(true);
                        }
                    }
                }).create().show();

    }

    @Override
    public void onFileReturn(int type, File file) {
        // Any type other than TYPE_AVATER is treated as a recorded video and uploaded as one.
        if (type == TYPE_AVATER) {
            //修改头像
            mPresenter.modifyUserAvater(file);
        } else {
            //修改视频
            mPresenter.modifyUserVideo(file);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the helper so that a camera, gallery or recording result can
        // become a file delivered to onFileReturn.
        mCapturePhotoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the helper store its own state in the same bundle, so a capture in progress
        // survives the activity being recreated.
        mCapturePhotoHelper.onSaveInstanceCalled(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCapturePhotoHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it. The helper must exist before any click or lifecycle call is forwarded to it.
        setContentView(R.layout.hj_activity_editinfo);
        ButterKnife.bind(this);
        mCapturePhotoHelper = new CapturePhotoHelper(this);
        mCapturePhotoHelper.setCallback(this);

        // The result arrives through refreshUserResume, which fills every item and decides which
        // video view is shown.
        mPresenter.fetchUserInfoAndResume();
        // The saved bundle is non-null only when the activity is being recreated, and in that case
        // the helper's state is restored.
        if (savedInstanceState != null) {
            mCapturePhotoHelper.onRestoreInstanceState(savedInstanceState);
        }
    }
}
