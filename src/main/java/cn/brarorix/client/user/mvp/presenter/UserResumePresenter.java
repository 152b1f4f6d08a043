/*
 * Presenter for the user resume screen: it loads the combined user info and resume, reads the
 * first frame of a remote video as a thumbnail, and pages through the user's experience list. Each
 * result goes back through an mView callback. Every request's Subscription is added to
 * mCompositeSubscription. The experience list keeps its next page number in mCurrentPage, so
 * refresh calls and load-more calls share that state.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.ExceptionUtil;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.ExperienceListResponse;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.bean.wrap.WrapUserInfoAndResume;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.commonlib.exception.HuntingJobApiException;
import cn.brarorix.commonlib.exception.HuntingJobException;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserResumePresenter<T extends UserContract.IUserResume> extends BasePresenter<UserModelImp,T> {

    /**
     * Next experience page to request on a load-more call; it starts at 1 and only moves forward
     * after a page that returned at least one item.
     */
    private int mCurrentPage = 1;

    public void fetchUserInfoAndResume() {
        // The loading dialog opened here is closed by onCompleted or by onError, whichever ends
        // the stream.
        mView.showLoaddingDialog(R.string.get_user_info);
        mCompositeSubscription.add(mModel.wrapUserInfoAndResume()
                .subscribe(new Subscriber<WrapUserInfoAndResume>() {
                    @Override
                    public void onCompleted() {
                        PromptManager.getInstance().closeLoaddingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PromptManager.getInstance().closeLoaddingDialog();
                        // Any throwable is converted to an API exception so the view receives a
                        // display message rather than the raw error.
                        HuntingJobApiException exception = ExceptionUtil.converseThrowable(e);
                        mView.onError(exception.getDisplayMessage());
                    }

                    @Override
                    public void onNext(WrapUserInfoAndResume wrapUserInfoAndResume) {
                        mView.refreshUserResume(wrapUserInfoAndResume);
                    }
                }));
    }

    /**
     * URLs that do not contain the no-SSL host are ignored.
     */
    public void getViedioFirstThumbnail(final String mVideoUrl) {
        // The check uses contains, so the host may appear anywhere in the URL; a URL without it
        // returns before any subscription is created.
        if (!mVideoUrl.contains(ConfigFactory.getNoSSLHost())) {
            return;
        }
        // Reading video metadata is wrapped in Observable.create so it runs on the io scheduler
        // chosen by subscribeOn below, while the bitmap is delivered on the main thread by
        // observeOn.
        Subscription subscribe = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
                try {
                    // 根据文件路径获取缩略图
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                        // The overload taking a header map is the one for remote URLs on API 14
                        // and above; the empty map adds no request headers.
                        mMMR.setDataSource(mVideoUrl, new HashMap<String, String>());
                    }else {
                        mMMR.setDataSource(mVideoUrl);
                    }
                } catch (Exception e) {
                    // A data source that cannot be set ends the stream with an error and releases
                    // the retriever before returning, so no frame is read. Release failures are
                    // swallowed so they cannot replace the original error.
                    subscriber.onError(new HuntingJobException("视频地址解析错误"));
                    e.printStackTrace();
                    try { mMMR.release(); } catch (Exception ignored) { }
                    return;
                }
                try {
                    // 获得第一帧图片
                    Bitmap bitmap = mMMR.getFrameAtTime();
                    // The frame is passed on even if it is null, and the finally block releases
                    // the retriever whether or not onNext throws.
                    subscriber.onNext(bitmap);
                } finally {
                    try { mMMR.release(); } catch (Exception e) { }
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        mView.getVideoThumbnail(bitmap);
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    public void getUserExperience(final boolean isRefresh) {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        // page is captured as a final local so the callback computes the next page from the page
        // actually requested, not from mCurrentPage, which another call may change meanwhile.
        // Example: after pages 1 and 2 both returned items, mCurrentPage is 3, so a load-more
        // requests page 3 with page size 10; a refresh requests page 1 and, if it has items,
        // resets mCurrentPage to 2.
        final int page =isRefresh?1:mCurrentPage;
        Observable<BaseResponseWrapper<ListResponse<ExperienceListResponse>>> expListData =
                RetrofitManager.newInstance().getApi().getExpListData(userId, page, 10);
        mCompositeSubscription.add(expListData.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                  .subscribe(new NetworkDataCallback<ListResponse<ExperienceListResponse>>() {
                    @Override
                    protected void dealSuccess(ListResponse<ExperienceListResponse> data) {
                        List<ExperienceListResponse> datas= data.getData();
                        // An empty page leaves mCurrentPage unchanged, so the next load-more asks
                        // for the same page again; the empty list is still handed to the view
                        // together with isRefresh.
                        if (!datas.isEmpty()) {
                            mCurrentPage=page+1;
                        }
                        mView.onListDataCallback(datas,isRefresh);
                    }

                    @Override
                    protected void throwErrorInfo(String message) {
                        // Keeps the base callback's error handling, then also forwards the message
                        // to the view's list-error callback.
                        super.throwErrorInfo(message);
                        mView.onGetListError(message);
                    }
                }));
    }
}
