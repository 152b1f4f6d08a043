/*
 * Hosts RongIM's conversation list as a child fragment. The layout holds the container, and
 * onViewCreated adds the child fragment to it once.
 */
package cn.brarorix.client.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.fragment.base.BaseFragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 会话列表：内嵌融云的会话列表界面，会话的点击由 RongIMProvider 处理。融云连接成功后才显示。
 */
public class ConversationListStaticFragment extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the fl_conversationlist container, because
        // onViewCreated adds the child fragment to it.
        return inflater.inflate(R.layout.hj_fragment_conversationlist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 界面重建时子fragment由系统恢复，不再重复添加
        if (getChildFragmentManager().findFragmentById(R.id.fl_conversationlist) == null) {
            // commit() is asynchronous, so the child fragment shows up after the transaction runs
            // and not right away.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_conversationlist, new ConversationListFragment()).commit();
        }
    }
}
