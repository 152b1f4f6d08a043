/*
 * Holds one list view contract that adds nothing to IBaseListView.
 */
package cn.brarorix.client.user.mvp.contract;

import cn.brarorix.client.user.mvp.view.IBaseListView;

public class RankContract {

    /**
     * 查看积分列表
     */
    public interface IRankListView extends IBaseListView {

    }

}
