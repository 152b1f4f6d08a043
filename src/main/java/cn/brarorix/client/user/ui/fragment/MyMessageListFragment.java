/*
 * A message list of one int type, taken from the arguments or from saved state. onViewCreated runs
 * the base list setup first, then passes the type to MessageListPresenter and starts loading with
 * execute.
 */
package cn.brarorix.client.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.MessageListPresenter;
import cn.brarorix.client.user.ui.fragment.base.BaseListFragment;

public class MyMessageListFragment extends BaseListFragment<UserModelImp, MessageListPresenter>
        implements UserContract.IMessageListView {

    /**
     * Written to outState under "type" so a recreated fragment asks for the same kind of messages.
     */
    private int mMsgType;

    public static MyMessageListFragment newIntance(int type) {
        MyMessageListFragment fragment = new MyMessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mMsgType = getArguments().getInt("type");
        }
        
        // Saved state overrides the arguments; without either, the type stays 0 and is still
        // passed to the presenter.
        if (savedInstanceState != null){
            mMsgType = savedInstanceState.getInt("type");
            mPresenter.setMsgType(mMsgType);
        }

        mPresenter.setMsgType(mMsgType);
        execute();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", mMsgType);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hj_fragment_list;
    }


    @Override
    protected View getLoaddingTargetView() {
        return mRefreshLayout;
    }
}
