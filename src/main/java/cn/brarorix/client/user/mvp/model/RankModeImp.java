/*
 * Loads the ranking list and the current user's info, either separately or together.
 * fetchRankListAndUserInfo zips the raw user-info and rank-list requests and fails the stream when
 * either response code is not SUCCESS_CODE. Otherwise it wraps the resulting WrapRank once.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.response.RankListResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.bean.wrap.WrapRank;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.commonlib.exception.HuntingJobException;

import rx.Observable;
import rx.functions.Func2;

public class RankModeImp extends BaseModelImp {

    public Observable<BaseResponseWrapper<RankListResponse>> fetchRankList(int page, int pageSize, boolean isWrap) {
        // With isWrap false the raw mApi stream is returned, which is what
        // fetchRankListAndUserInfo needs for its zip.
        return isWrap ? wrapObservable(mApi.getRankList(SharePrefrenceHelper.newInstance().getUserId(), page, pageSize)) :
                mApi.getRankList(SharePrefrenceHelper.newInstance().getUserId(), page, pageSize);
    }

    public Observable<BaseResponseWrapper<UserBean>> fetchUserInfo() {
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        // Returned without wrapObservable; its only use shown is inside the zip, which is wrapped
        // as a whole.
        return mApi.getUserInfo(userId);
    }


    /**
     * 一次zip请求,第一个是获取用户信息,第二个是获取排名
     */
    public Observable<WrapRank> fetchRankListAndUserInfo(int page, int pageSize) {
        // zip emits one WrapRank after both requests have emitted, and if either stream errors,
        // the zipped stream errors too.
        Observable<WrapRank> observable = Observable.zip(fetchUserInfo(), fetchRankList(page, pageSize, false),
                new Func2<BaseResponseWrapper<UserBean>, BaseResponseWrapper<RankListResponse>, WrapRank>() {
                    @Override
                    public WrapRank call(BaseResponseWrapper<UserBean> userWraper,
                                         BaseResponseWrapper<RankListResponse> rankListWraper) {
                        WrapRank rank = new WrapRank();

                        // 任一请求失败时抛出异常, 优先使用用户信息请求的错误信息
                        if (userWraper.getCode() != ServerProtocolCode.SUCCESS_CODE
                                || rankListWraper.getCode() != ServerProtocolCode.SUCCESS_CODE) {
                            // If the user code is SUCCESS_CODE and the rank code fails, s is the
                            // rank list's message; if both fail, s is the user message.
                            String s = userWraper.getCode() != ServerProtocolCode.SUCCESS_CODE ? userWraper.getMessage() : rankListWraper.getMessage();
                            // The HuntingJobException thrown inside the combiner is delivered to
                            // the subscriber as onError instead of a WrapRank.
                            throw new HuntingJobException(s);
                        }
                        // Reached only when both codes are SUCCESS_CODE, so both fields are always
                        // assigned together.
                        rank.mUserBean = userWraper.getData();
                        rank.mRankListResponse = rankListWraper.getData();
                        return rank;
                    }
                });
        return wrapObservable(observable);
    }
}
