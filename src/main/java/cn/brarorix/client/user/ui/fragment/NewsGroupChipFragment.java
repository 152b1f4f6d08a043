/*
 * Shows the user's groups in a list under a header row, backed by a presenter that loads and
 * creates groups. onViewCreated adds the header, sets the adapter and starts the first load with
 * reload. The presenter's answer arrives through onGetGroup, onGroupEmpty or onError. A group
 * created from the dialog makes the presenter call createGroupSuc, which loads the list again. The
 * create-group button is shown only after an empty result.
 */
package cn.brarorix.client.user.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.ImGroupBean;
import cn.brarorix.client.user.mvp.contract.ImInterface;
import cn.brarorix.client.user.mvp.model.ImModelImp;
import cn.brarorix.client.user.mvp.presenter.ImGroupFragmentPresenter;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.adapter.ChatGroupAdapter;
import cn.brarorix.client.user.ui.delegate.ImGroupDelegate;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.widget.LoadMoreListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 我的群组：顶部为系统消息入口，下面是群组列表；没有群组时显示创建群组的入口
 */
public class NewsGroupChipFragment extends BasePresenterFragment<ImModelImp, ImGroupFragmentPresenter> implements ImInterface.ImGroupFragment {

    private LoadMoreListView mLoadMoreListView;
    private View mBtnCreateGroup;
    private ChatGroupAdapter mAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_newsgroup, container, false);
        mLoadMoreListView = (LoadMoreListView) view.findViewById(R.id.lv_listview);
        mBtnCreateGroup = view.findViewById(R.id.btn_create_group);
        // Clicking the create-group button, which onGroupEmpty shows when there are no groups,
        // opens the name dialog.
        mBtnCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateGroupDialog();
            }
        });
        return view;
    }

    @Override
    protected View getLoaddingTargetView() {
        // The loading and error layers cover only the list, so the create-group button is not
        // hidden behind them.
        return mLoadMoreListView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 头部必须在设置适配器之前加入
        new ImGroupDelegate().addDefaultImGroupHeader(mLoadMoreListView);
        // The adapter starts empty and is filled once the presenter answers reload.
        mAdapter = new ChatGroupAdapter(getContext());
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 减去头部（系统消息）的数量，打开该群组的群聊，群名称由 RongIMProvider 提供
                int index = position - mLoadMoreListView.getHeaderViewsCount();
                // With one header, position 0 is the header and gives index -1, which is skipped,
                // while position 1 gives index 0, the first group; the upper bound also skips any
                // row past the adapter, such as a footer.
                if (index >= 0 && index < mAdapter.getCount()) {
                    ImGroupBean group = (ImGroupBean) mAdapter.getItem(index);
                    // The group id is passed as a string because RongIM takes conversation target
                    // ids as strings.
                    RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP,
                            String.valueOf(group.getId()), group.getName());
                }
            }
        });
        // The first load starts only after the list and adapter exist, because the presenter's
        // callbacks write into them.
        reload();
    }

    @Override
    protected void reload() {
        // The loading layer stays up until the presenter calls onGetGroup, onGroupEmpty or
        // onError.
        showLayerLoadding(ResourceUtil.getString(R.string.go_heart_loadding));
        mPresenter.getUserGroups();
    }

    @Override
    public void onGetGroup(List<ImGroupBean> group) {
        // Takes the loading layer down before the rows are filled, and hides the create-group
        // button because the user already has groups.
        mViewHelperController.restore();
        mBtnCreateGroup.setVisibility(View.GONE);
        mAdapter.refreshData(group);
    }

    @Override
    public void onGroupEmpty() {
        mViewHelperController.restore();
        // The create-group button replaces the list content when there are no groups.
        mBtnCreateGroup.setVisibility(View.VISIBLE);
        mAdapter.clearAllData();
    }

    @Override
    public void onError(String errorInfo) {
        // 提示已由presenter显示，这里换成可重试的错误层
        showLayerError(errorInfo);
    }

    @Override
    public void createGroupSuc() {
        // Creating a group loads the whole list again, so the new group appears in the order the
        // server returns.
        reload();
    }

    @Override
    public Context getHostContext() {
        // The presenter gets the hosting activity, which is null while the fragment is not
        // attached.
        return getActivity();
    }

    private void showCreateGroupDialog() {
        // No parent is given because the view is handed to the dialog, which attaches it itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hj_dialog_create_group, null);
        final EditText et_group_name = (EditText) view.findViewById(R.id.et_group_name);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.create_group)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Spaces around the name are trimmed, so a name made only of spaces counts
                        // as empty and no group is created.
                        String groupName = et_group_name.getText().toString().trim();
                        // 没有输入名称时不创建
                        if (groupName.length() > 0) {
                            mPresenter.createGroup(groupName);
                        }
                    }
                }).show();
    }
}
