/*
 * Groups the view contracts for the comment screens. One view supplies the host activity, job id
 * and job type for posting a comment and is told when posting succeeds. The other is a list view
 * that also supplies a seller id.
 */
package cn.brarorix.client.user.mvp.contract;

import android.app.Activity;

import cn.brarorix.client.user.mvp.view.IBaseListView;
import cn.brarorix.client.user.mvp.view.MvpView;

public class CommentContract {

    /**
     * 创建评论Fragment
     */
    public interface ICommentActionView extends MvpView {

        /**
         * 获取宿主活动上下文
         *
         * @return
         */
        Activity getHostAct();

        /**
         * 获取jobId
         *
         * @return
         */
        long getJobId();

        /**
         * 获取jobType
         *
         * @return
         */
        String getJobType();

        /**
         * 评论成功回调
         */
        void onCommentSuc();

    }

    /**
     * 评论列表Fragment
     */
    public interface ICommentListView extends IBaseListView {

        /**
         * 获取商家id
         *
         * @return
         */
        long getSellerId();

    }

}
