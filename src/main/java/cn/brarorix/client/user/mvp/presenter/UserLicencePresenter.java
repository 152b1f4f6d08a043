/*
 * Loads and edits the user's identity-card details: real name, ID number and the two card photos.
 * fetchUserLicence shows the server's record and keeps it in mRequest. updateUserLicence and
 * uploadPic write their fields into that same object, send it whole through updateUserLicence, and
 * then replace it with the first item the server returns. uploadPic compresses the picked photo,
 * uploads it, and stores the returned URL as one of the two card images before sending the record.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.UserLicence;
import cn.brarorix.client.user.bean.response.UserLicenceResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.CompressUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户身份证信息
 */
public class UserLicencePresenter extends BasePresenter<UserModelImp, UserContract.IUserLicenceView> {

    /**
     * Empty until fetchUserLicence succeeds; if that fetch failed, updateUserLicence and uploadPic
     * send only what they set. It is replaced by the server's first item after each successful update.
     */
    private UserLicenceResponse mRequest = new UserLicenceResponse();

    /**
     * 获取用户身份信息
     */
    public void fetchUserLicence(){
        mCompositeSubscription.add(
                mModel.getUserLicence().subscribe(new NetworkDataCallback<UserLicenceResponse>() {
                    @Override
                    protected void dealSuccess(UserLicenceResponse data) {
                        // The view is handed data before the null check, so it may receive null,
                        // while mRequest itself is kept non-null.
                        mView.setUserLicence(data);
                        mRequest = data;
                        if (mRequest == null){
                            mRequest = new UserLicenceResponse();
                        }
                    }

                    @Override
                    protected void throwErrorInfo(String errorMessage) {
                        mView.getUserLicenceError(errorMessage);
                    }
                })
        );
    }

    /**
     * 更新身份信息
     */
    public void updateUserLicence(){
        //获取认证信息
        String idCardNum = mView.getIdCardNum();
        String userTruename = mView.getUserTruename();

        // Rejected only when both inputs are empty; either one alone is enough to proceed.
        if (TextUtils.isEmpty(idCardNum) && TextUtils.isEmpty(userTruename)){
            PromptManager.getInstance().showToast("留下您的大名或省份证号");
        }else {

            // Collects only the non-empty inputs; an invalid ID number shows a message and returns
            // before anything is sent.
            UserLicence request = new UserLicence();

            if (!TextUtils.isEmpty(userTruename)){
                request.setIdName(userTruename);
            }

            if (!TextUtils.isEmpty(idCardNum)){
                if (! CommonUtil.isValidIdCardNum(idCardNum)){
                    PromptManager.getInstance().showToast("请输入合法的身份证号");
                    return;
                }else {
                    request.setIdCard(idCardNum);
                }
            }

            // Copying into mRequest keeps the other fetched fields, such as the card image URLs,
            // in the request that is sent.
            mRequest.setIdName(request.getIdName());
            mRequest.setIdCard(request.getIdCard());

            // The loading dialog needs the host context cast to Activity, so the view must be
            // hosted by an Activity.
            PromptManager.getInstance().showLoaddingDialog((Activity) mView.getHostContext(), R.string.upload_ing, false);

            //提交身份信息
            mCompositeSubscription.add(
                mModel.updateUserLicence(mRequest, true).subscribe(new NetworkDataCallback<List<UserLicenceResponse>>() {
                    @Override
                    protected void dealSuccess(List<UserLicenceResponse> data) {
                        // An empty response leaves mRequest as it was and shows an error toast
                        // instead.
                        if (!data.isEmpty()){
                            mRequest = data.get(0);
                            PromptManager.getInstance().showToast("信息上传成功");
                        }else {
                            PromptManager.getInstance().showToast("信息上传异常");
                        }
                    }
                })
            );
        }
    }

    /**
     * 上传证件照
     * @param file
     */
    public void uploadPic(File file) {
        PromptManager.getInstance().showLoaddingDialog((Activity) mView.getHostContext(), "上传中", false);

        // Steps run in order: compress, upload, then update the record, all on the I/O scheduler,
        // with the callback on the main thread.
        mCompositeSubscription.add(Observable.just(file).
                flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File picFile) {
                        //压缩
                        File compressedFile = CompressUtil.compressPicFile(mView.getHostContext(), picFile);
                        return Observable.just(compressedFile);
                    }
                }).flatMap(new Func1<File, Observable<BaseResponseWrapper<List<String>>>>() {
            @Override
            public Observable<BaseResponseWrapper<List<String>>> call(File picFile) {

                //上传图片文件
                return mModel.uploadPicFile(picFile);
            }
        }).
                flatMap(new Func1<BaseResponseWrapper<List<String>>, Observable<BaseResponseWrapper<List<UserLicenceResponse>>>>() {
            @Override
            public Observable<BaseResponseWrapper<List<UserLicenceResponse>>> call(BaseResponseWrapper<List<String>> imgWrapper) {

                int code = imgWrapper.getCode();
                // A non-success code from the upload ends the chain with the server's message, so
                // no record update is sent.
                if (ServerProtocolCode.SUCCESS_CODE != code){
                    throw new HuntingJobException(imgWrapper.getMessage());
                }

                List<String> imgUrls = imgWrapper.getData();
                // The stored URL is the non-SSL host followed by the first returned path.
                String imgUrl = ConfigFactory.getNoSSLHost() + imgUrls.get(0);

                //当前更新 正面/反面 证件照
                if (mView.getCurrentUploadType()){
                    mRequest.setIdCardImgB(imgUrl);
                }else {
                    mRequest.setIdCardImgA(imgUrl);
                }

                return mModel.updateUserLicence(mRequest, false);
            }
        }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new NetworkDataCallback<List<UserLicenceResponse>>() {
                    @Override
                    protected void dealSuccess(List<UserLicenceResponse> data) {
                        // With an empty response the previous mRequest is kept, yet the success
                        // toast is still shown.
                        if (!data.isEmpty()) {
                            mRequest = data.get(0);
                        }
                        PromptManager.getInstance().showToast("更新成功");
                    }
                }));

    }
}
