/*
 * Posts a rating of a job. It rejects empty text, builds a SellerComment from the text and four
 * scores, and sends it with the job type and id taken from the view. On success it notifies the
 * view and thanks the user.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.text.TextUtils;

import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.SellerComment;
import cn.brarorix.client.user.mvp.contract.CommentContract;
import cn.brarorix.client.user.mvp.model.CommentModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;

/**
 * 评价的操作类
 */
public class CommentActionPresenter extends BasePresenter<CommentModelImp, CommentContract.ICommentActionView> {
    /**
     * 发表评论的发送请求{本质还是一个网络操作}
     */
    public void comment(String content, float... ratingScore) {
        // Empty or null text only shows a toast; no request is sent.
        if (TextUtils.isEmpty(content)) {
            PromptManager.getInstance().showToast("总得说点什么吧");
        } else {
            // Scores are read by position: salary, environment, workload, atmosphere. Passing
            // fewer than four throws ArrayIndexOutOfBoundsException.
            float slaryScore = ratingScore[0];
            float enviromentScore = ratingScore[1];
            float loadScore = ratingScore[2];
            float atmosphereScore = ratingScore[3];
            SellerComment comment = new SellerComment();
            comment.setSummary(content);
            comment.setAtmpsphere(atmosphereScore);
            comment.setSalary(slaryScore);
            comment.setWorkload(loadScore);
            comment.setEnvironment(enviromentScore);
           PromptManager.getInstance().showLoaddingDialog(mView.getHostAct(), "评价中...", false);
            mCompositeSubscription.add(
                    mModel.commentJob(comment, mView.getJobType(), mView.getJobId())
                            .subscribe(new NetworkDataCallback<Object>() {
                                @Override
                                protected void dealSuccess(Object data) {
                                    mView.onCommentSuc();
                                    PromptManager.getInstance().showToast("感谢您的评价");
                                }
                            })
            );
        }
    }

}
