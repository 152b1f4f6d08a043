/*
 * Edits the signed-in user's profile one field at a time and reports each change to the view as an
 * UpdateInfoEvent. Most edits set one field on the cached mUserResume, send the whole resume
 * through updateUserResume, and replace the cache with the first resume the server returns, so
 * setUserResume must run before any of them. Avatar and real name instead go through
 * updateUserInfo with a fresh UpdateUserRequest and leave the cache alone. Video and avatar first
 * upload the file and chain the profile update in a flatMap, with the work on the I/O scheduler
 * and results on the main thread.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.UserResume;
import cn.brarorix.client.user.bean.request.UpdateUserRequest;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.event.UpdateInfoEvent;
import cn.brarorix.commonlib.exception.HuntingJobException;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 更改用户个人信息
 */
public class UpdateUserPresenter extends UserResumePresenter<UserContract.IUpdateUserResume> {

    /**
     * Cached resume that field edits modify and send whole; after each successful resume update it
     * is replaced by the server's copy, so later edits build on the saved state.
     */
    private UserResume  mUserResume;

    public void setUserResume(UserResume userResume) {
        this.mUserResume = userResume;
    }

    /**
     * 更新个人视频
     * @param file
     */
    public void modifyUserVideo(File file) {
        mView.showLoaddingDialog(R.string.upload_ing);

        // subscribeOn(io) runs the upload and the chained update off the main thread, and
        // observeOn(mainThread) delivers the callback where the view can be touched.
        mCompositeSubscription.add(
                mModel.uploadVideo(file).
                        flatMap(new Func1<BaseResponseWrapper<List<String>>, Observable<BaseResponseWrapper<List<UserResume>>>>() {
                            @Override
                            public Observable<BaseResponseWrapper<List<UserResume>>> call(BaseResponseWrapper<List<String>> responseWrapper) {
                                List<String> fileUrls = responseWrapper.getData();
                                // Throwing inside flatMap turns into an error on the stream, so
                                // with no uploaded URL the resume update is never sent.
                                if (fileUrls.isEmpty()) {
                                    throw new HuntingJobException("视频上传失败");
                                }

                                // The server returns a path, and the host from
                                // ConfigFactory.getNoSSLHost is put in front of it; only the first
                                // returned path is used.
                                String url = ConfigFactory.getNoSSLHost() + fileUrls.get(0);
                                // The URL is written into the cached resume so the update request
                                // carries every other field unchanged.
                                mUserResume.setVideo(url);

                                return mModel.updateUserResume(mUserResume, false);
                            }
                        }).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new NetworkDataCallback<List<UserResume>>() {
                            @Override
                            protected void dealSuccess(List<UserResume> data) {
                                PromptManager.getInstance().showToast("视频上传成功");
                                // The first returned resume becomes the cache, and the video URL
                                // the server saved is what the view receives.
                                UserResume resume = data.get(0);
                                mUserResume = resume;
                                onCallback(resume.getVideo(), UpdateInfoEvent.TYPE_MODIFY_VIDEO);
                            }
                        })
        );
    }

    /**
     * 上传个人头像
     * @param file
     */
    public void modifyUserAvater(final File file) {
        mView.showLoaddingDialog(R.string.modify_ing);

        // Same upload-then-update chain and threading as the video upload.
        mCompositeSubscription.add(
                mModel.uploadPicFile(file).
                        flatMap(new Func1<BaseResponseWrapper<List<String>>, Observable<?>>() {
                            @Override
                            public Observable<?> call(BaseResponseWrapper<List<String>> responseWrapper) {
                                List<String> fileUrls = responseWrapper.getData();
                                if (fileUrls.isEmpty()) {
                                    throw new HuntingJobException("头像上传失败");
                                }

                                // A fresh request holding only the avatar URL, so only that field
                                // is sent through updateUserInfo and mUserResume is not changed.
                                UpdateUserRequest request = new UpdateUserRequest();
                                request.setAvatar(
                                        ConfigFactory.getNoSSLHost() + fileUrls.get(0));

                                return mModel.updateUserInfo(request, false);
                            }
                        }).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).
                        subscribe(new NetworkDataCallback() {
                            @Override
                            protected void dealSuccess(Object data) {
                                // The view gets the local file, not the uploaded URL, so it can
                                // show the picture without fetching it.
                                onCallback(file, UpdateInfoEvent.TYPE_MODIFY_AVATER);
                            }
                        })
        );
    }

    /**
     * 更改个人介绍信息
     */
    public void modifyIntroduction(final String introduction) {
        mView.showLoaddingDialog(R.string.modify_ing);
        // The cache is changed before the request is sent; only a successful response replaces it
        // with the server's copy.
        mUserResume.setSummary(introduction);

        mCompositeSubscription.add(
                mModel.updateUserResume(mUserResume, true).subscribe(new NetworkDataCallback<List<UserResume>>() {
                    @Override
                    protected void dealSuccess(List<UserResume> data) {
                        // Each single-field edit ends the same way: the cache becomes the first
                        // returned resume and the view receives the value the user entered.
                        mUserResume = data.get(0);
                        onCallback(introduction, UpdateInfoEvent.TYPE_MODIFY_INTRODUCTION);
                    }
                })
        );
    }

    /**
     * 更改个人专业
     * @param major
     */
    public void modifyMajor(final String major) {
        mView.showLoaddingDialog(R.string.modify_ing);
        mUserResume.setMajor(major);

        mCompositeSubscription.add(
          mModel.updateUserResume(mUserResume, true).subscribe(new NetworkDataCallback<List<UserResume>>() {
              @Override
              protected void dealSuccess(List<UserResume> data) {
                  mUserResume = data.get(0);
                  onCallback(major, UpdateInfoEvent.TYPE_MODIFY_MAJOR);
              }
          })
        );
    }

    /**
     * 更改用户所在学校信息
     * @param school
     */
    public void modifyUserSchool(final String school) {
        mView.showLoaddingDialog(R.string.modify_ing);
        mUserResume.setSchool(school);

        mCompositeSubscription.add(
                mModel.updateUserResume(mUserResume, true).subscribe(new NetworkDataCallback<List<UserResume>>() {
                    @Override
                    protected void dealSuccess(List<UserResume> data) {
                        mUserResume = data.get(0);
                        onCallback(school, UpdateInfoEvent.TYPE_MODIFY_UNIVERSITY);
                    }
                })
        );
    }

    /**
     * 修改用户身高
     * @param height
     */
    public void modifyUserHeight(final int height) {
        mView.showLoaddingDialog(R.string.modify_ing);
        mUserResume.setHeight(height);

        mCompositeSubscription.add(
                mModel.updateUserResume(mUserResume, true).subscribe(new NetworkDataCallback<List<UserResume>>() {
                    @Override
                    protected void dealSuccess(List<UserResume> data) {
                        mUserResume = data.get(0);
                        onCallback(height, UpdateInfoEvent.TYPE_MODIFY_HEIGHT);
                    }
                })
        );
    }

    /**
     * 修改用户体重
     * @param weight
     */
    public void modifyUserWeight(final int weight) {
        mView.showLoaddingDialog(R.string.modify_ing);
        mUserResume.setWeight(weight);

        mCompositeSubscription.add(
                mModel.updateUserResume(mUserResume, true).subscribe(new NetworkDataCallback<List<UserResume>>() {
                    @Override
                    protected void dealSuccess(List<UserResume> data) {
                        mUserResume = data.get(0);
                        onCallback(weight, UpdateInfoEvent.TYPE_MODIFY_WEIGHT);
                    }
                })
        );
    }

    /**
     * 修改用户年龄
     * @param age
     */
    public void modifyUserAge(final int age) {
        mView.showLoaddingDialog(R.string.modify_ing);
        mUserResume.setAge(age);

        mCompositeSubscription.add(
                mModel.updateUserResume(mUserResume, true).subscribe(new NetworkDataCallback<List<UserResume>>() {
                    @Override
                    protected void dealSuccess(List<UserResume> data) {
                        mUserResume = data.get(0);
                        // Age is reported to the view under the TYPE_MODIFY_BIRTHDAY event type.
                        onCallback(age, UpdateInfoEvent.TYPE_MODIFY_BIRTHDAY);
                    }
                })
        );
    }

    /**
     * 修改用户性别
     * @param sex
     */
    public void modifyUserSex(final String sex) {
        mView.showLoaddingDialog(R.string.modify_ing);
        mUserResume.setSex(sex);

        mCompositeSubscription.add(
                mModel.updateUserResume(mUserResume, true).subscribe(new NetworkDataCallback<List<UserResume>>() {
                    @Override
                    protected void dealSuccess(List<UserResume> data) {
                        mUserResume = data.get(0);
                        // The view receives a display label: "male" maps to 男 and every other
                        // value to 女; sex must be non-null because equals is called on it.
                        onCallback(sex.equals("male") ? "男" : "女", UpdateInfoEvent.TYPE_MODIFY_SEX);
                    }
                })
        );
    }

    /**
     * 统一回调
     * @param obj
     */
    public void onCallback(Object obj, int type) {
        // Packs the value and its UpdateInfoEvent type into one event, so the view handles every
        // kind of edit through modifyUserCallback.
        UpdateInfoEvent event = new UpdateInfoEvent();
        event.mCallbackObj = obj;
        event.type = type;
        mView.modifyUserCallback(event);
    }

    /**
     * 修改用户真实姓名
     * @param name
     */
    public void modifyUserTrueName(final String name) {
        mView.showLoaddingDialog(R.string.modify_ing);

        // Like the avatar, the real name is sent alone in an UpdateUserRequest and the cached
        // resume is left as it was.
        UpdateUserRequest request = new UpdateUserRequest();
        request.setName(name);

        mCompositeSubscription.add(
                mModel.updateUserInfo(request, true).subscribe(new NetworkDataCallback<Object>() {
                    @Override
                    protected void dealSuccess(Object data) {
                        onCallback(name, UpdateInfoEvent.TYPE_MODIFY_NAME);
                    }
                })
        );
    }
}
