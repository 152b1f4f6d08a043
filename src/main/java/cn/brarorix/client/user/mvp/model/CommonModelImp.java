package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.request.GetSmsCodeRequest;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Requests shared by several models: the SMS code and file uploads.
 */
public class CommonModelImp extends BaseModelImp {

    /**
     * 获取验证码接口; isCheck chooses the request that the server checks against the phone.
     */
    public Observable<BaseResponseWrapper<Integer>> getSmsCode(GetSmsCodeRequest request, boolean isCheck) {
        return wrapObservable(isCheck ? mApi.getSmsCode(request) : mApi.getSmsCodeNoCheck(request.getPhone()));
    }

    /**
     * 上传图片; not wrapped, the caller chains it and picks the schedulers. The data holds the
     * stored file's path relative to the no_ssl host.
     */
    public Observable<BaseResponseWrapper<List<String>>> uploadPicFile(File file) {
        return uploadFile(file, "image/*");
    }

    /**
     * 上传视频; not wrapped, like uploadPicFile.
     */
    public Observable<BaseResponseWrapper<List<String>>> uploadVideo(File file) {
        return uploadFile(file, "video/*");
    }

    private Observable<BaseResponseWrapper<List<String>>> uploadFile(File file, String mediaType) {
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return mApi.uploadFile(part);
    }
}
