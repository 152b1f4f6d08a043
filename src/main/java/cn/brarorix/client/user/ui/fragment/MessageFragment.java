/*
 * Shows a two-tab messages screen: a segmented control swaps the child fragment in
 * fl_content_container between a NewsGroupChipFragment and a message fragment, and the two top
 * icons are visible only on the second tab. The message fragment starts as a conversation list if
 * RongEngine reports that the last connect succeeded, and as a loading fragment otherwise. An
 * RxBus subscription on RongImEvent swaps in the conversation list once a connect success arrives.
 * onViewCreated builds the child fragments, then the tab listener and first tab, then the
 * subscription, and onDestroyView unbinds the views and ends the subscription.
 */
package cn.brarorix.client.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.event.RongImEvent;
import cn.brarorix.client.user.toolwrap.imwrapper.RongEngine;
import cn.brarorix.client.user.ui.activities.FriendListActivity;
import cn.brarorix.client.user.ui.activities.FuzzySearchActivity;
import cn.brarorix.client.user.ui.fragment.base.BaseFragment;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.brarorix.commonlib.utils.rx.RxBus;
import cn.brarorix.commonlib.widget.AndroidSegmentedControlView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MessageFragment extends BaseFragment {

    @Bind(R.id.asc_segmentview)
    AndroidSegmentedControlView mSegmentView;

    @Bind(R.id.iv_add_friends)
    ImageView iv_add_friends;

    @Bind(R.id.iv_friends)
    ImageView iv_friends;


    /**
     * Both child fragments are new objects on each onViewCreated, and the tab listener reads these
     * fields when it runs, so a replaced mMessageFragment is what the second tab shows next.
     */
    private NewsGroupChipFragment mNewsGroupChipFragment;
    private Fragment mMessageFragment;
    /**
     * 0 while the first tab is shown and 1 for the second; the event handler uses it to decide
     * whether to swap the visible content at once.
     */
    private int mCurrentCheckIndex = 0;

    private Subscription mSubscription;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_msg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must run before bindAttr, which puts mNewsGroupChipFragment into the container straight
     * away.
     */
    private void initChildFragment() {
        mNewsGroupChipFragment = new NewsGroupChipFragment();
        //消息列表 上次连接融云服务器成功则直接显示会话列表  否则先显示加载中
        if (RongEngine.newInstance().isLastConnectSuccess()){
            mMessageFragment = new ConversationListStaticFragment();
        }else {
            mMessageFragment = LoaddingFragment.newInstance(ResourceUtil.getString(R.string.loading_msg_ing));
        }
    }

    //绑定属性
    private void bindAttr() {
        // The listener is set before the first replace, so tab 0 is shown first, and
        // mCurrentCheckIndex is set to 0 with it, also when the view is created again.
        mSegmentView.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
            @Override
            public void newSelection(String identifier, String value) {
                // A tab is matched by its value against the first entry of
                // msg_fragment_segment_id; any other value, including an unknown one, selects the
                // second tab.
                String[] valueIdArray = getResources().getStringArray(R.array.msg_fragment_segment_id);
                Fragment nextReplaceFragment;
                if (valueIdArray[0].equals(value)) {
                    isShowLeftAndRigthIcon(false);
                    nextReplaceFragment = mNewsGroupChipFragment;
                    mCurrentCheckIndex = 0;
                } else {
                    isShowLeftAndRigthIcon(true);
                    nextReplaceFragment = mMessageFragment;
                    mCurrentCheckIndex = 1;
                }
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_content_container, nextReplaceFragment).commit();
            }
        });
        //替换初始化的fragment
        mCurrentCheckIndex = 0;
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content_container, mNewsGroupChipFragment).commit();
    }


    private void isShowLeftAndRigthIcon(boolean isShow) {
        // GONE rather than INVISIBLE, so the icons take no space on the first tab.
        iv_add_friends.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv_friends.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initChildFragment();
        bindAttr();
        registerObserver();
    }

    private void registerObserver() {
        // observeOn moves the handler to the main thread, where it changes fields and commits
        // fragment transactions.
        mSubscription = RxBus.getInstance().toObserverable(RongImEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RongImEvent>() {
                    @Override
                    public void call(RongImEvent rongImEvent) {
                        //如果是监听到连接成功  则替换fragment
                        if (rongImEvent.getConnectStatus() == RongImEvent.CONNECT_SUC && !(mMessageFragment instanceof ConversationListStaticFragment)) {
                            mMessageFragment = new ConversationListStaticFragment();
                            // On the first tab only the field changes; the new list appears when
                            // the user selects the second tab.
                            if (mCurrentCheckIndex == 1) {
                                getChildFragmentManager().beginTransaction().replace(R.id.fl_content_container, mMessageFragment).commit();
                            }
                        }
                    }
                });
    }

    //顶部右侧入口
    @OnClick({R.id.iv_add_friends, R.id.iv_friends})
    public void onClickAction(View view) {
        // Ids other than the two icons fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_add_friends:
                Intent intent = new Intent(getContext(), FuzzySearchActivity.class);
                // The "type" extra asks FuzzySearchActivity for a user search.
                intent.putExtra("type", FuzzySearchActivity.SearchType.user);
                startActivity(intent);
                break;

            case R.id.iv_friends:
                //好友列表
                SkipActivityUtil.readyGo(getActivity(), FriendListActivity.class, false);
                break;


        }
    }


    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
        // The subscription goes with the view, since onViewCreated makes it again. The null check
        // and reset make a second call a no-op.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
