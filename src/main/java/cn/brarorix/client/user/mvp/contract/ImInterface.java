/*
 * Contract for the group screen view: it is handed the loaded groups, told when there are none or
 * when a group was created, and supplies a context.
 */
package cn.brarorix.client.user.mvp.contract;

import android.content.Context;

import cn.brarorix.client.user.bean.ImGroupBean;
import cn.brarorix.client.user.mvp.view.MvpView;

import java.util.List;

public interface ImInterface {

    // 群组界面管理
    interface ImGroupFragment extends MvpView {

        void onGetGroup(List<ImGroupBean> group);

        // 检测群组是否空置，无群组创建界面
        void onGroupEmpty();

        void createGroupSuc();

        Context getHostContext();

    }

}
