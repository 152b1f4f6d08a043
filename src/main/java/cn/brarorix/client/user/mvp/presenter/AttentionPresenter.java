/*
 * Lists the companies the user follows, page by page, through BaseListPresenter, and switches
 * between the empty layer, the content layer and the end of a pull-to-refresh. Cancelling a follow
 * checks the server's reply inside the stream and, on success, triggers a pull refresh so the list
 * reloads without that company.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.app.Activity;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.CancelAttentionResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BaseListPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.ui.adapter.AttentionAdapter;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.exception.HuntingJobException;

import java.util.List;

import rx.functions.Action1;

public class AttentionPresenter extends BaseListPresenter<UserModelImp, UserContract.IGetAttention> {

    @Override
    protected void layyerSwitchLogic(boolean isEmpty) {
        // An empty result shows the empty layer. Otherwise it either leaves the layer state, if
        // one is showing, or ends the pull-to-refresh animation.
        if (isEmpty){
            mView.switchEmptyLayer("无关注的公司");
        }else {
            if (mView.isLayer()){
                mView.switchLayer(true,null);
            }else {
                mPtrFrameLayout.refreshComplete();
            }
        }
    }

    @Override
    public void fetchData() {
        // A pull refresh always restarts at page 1; any other fetch uses mCurrentPage.
        int page = isPullRefresh ? 1 : mCurrentPage;
        mCompositeSubscription.add(
                mModel.getAttentionList(page,PAGESIZE)
                .subscribe(new OnListDataCallback())
        );
    }

    @Override
    protected DefaultAdapter initAdapter() {
        return new AttentionAdapter(mView.getHostContext());
    }

    /**
     * 取消某家关注的公司
     */
    public void cancelAttentionCompany(final long sellerId) {
        // The host context is cast to Activity, so this view's context must be an Activity.
        PromptManager.getInstance().showLoaddingDialog((Activity) mView.getHostContext(), R.string.cancel_attention_ing,false);
        mCompositeSubscription.add(
            mModel.cancelFocusCompany(sellerId).doOnNext(new Action1<BaseResponseWrapper<List<CancelAttentionResponse>>>() {
                @Override
                public void call(BaseResponseWrapper<List<CancelAttentionResponse>> response) {
                    List<CancelAttentionResponse> data = response.getData();
                    // An empty list means the server cancelled nothing.
                    if (data.isEmpty()){
                        throw new HuntingJobException("您之前已经取消关注了");
                    }
                    CancelAttentionResponse attentionResponse = data.get(0);
                    // Only the first item is checked: its seller must equal the requested
                    // sellerId.
                    boolean isEqual = attentionResponse.getSeller() == sellerId;
                    if (!isEqual){
                        throw new HuntingJobException("取消关注异常");
                    }
                    PromptManager.getInstance().showToast("取消关注成功");
                }
            }).subscribe(new NetworkDataCallback<List<CancelAttentionResponse>>() {
                @Override
                protected void dealSuccess(List<CancelAttentionResponse> data) {
                    // The success toast is already shown in doOnNext; here the list is simply
                    // reloaded from the top.
                    autoPullRefresh();
                }
            })
        );
    }
}
