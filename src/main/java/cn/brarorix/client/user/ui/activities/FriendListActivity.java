/*
 * Shows the user's contacts: a tap opens a private chat, and a long press offers to delete the
 * contact. A tap stores the chosen friend in mFriendResponse. If the last chat-server connection
 * did not succeed, it reconnects and shows a loading dialog. The RongImEvent subscription, live
 * between onStart and onStop, then either launches the chat or shows an error toast. An empty list
 * opens the user search screen and sets autoLoad, so the list reloads when the user comes back.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.request.OperateFriendRequest;
import cn.brarorix.client.user.bean.response.FriendResponse;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.FriendsModelImp;
import cn.brarorix.client.user.mvp.presenter.FriendsListPresenterImp;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.event.RongImEvent;
import cn.brarorix.client.user.toolwrap.imwrapper.RongEngine;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity;
import cn.brarorix.client.user.ui.adapter.ContactsAdater;
import cn.brarorix.commonlib.utils.rx.RxBus;

import io.rong.imkit.RongIM;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 好友列表，通信录
 */
public class FriendListActivity extends
		BaseListViewActivity<FriendsModelImp, FriendsListPresenterImp> implements
		UserContract.IGetUserFriends {

	/**
	 * Holds the friend from the latest tap. The click handler writes it and lauchChatActivity
	 * reads it, possibly later when the connect event arrives.
	 */
	private FriendResponse mFriendResponse;
	/**
	 * Live only between onStart and onStop, so connect events that arrive while the screen is
	 * stopped are not handled.
	 */
	private Subscription mConnectRongImSubscription;
	@Override
	public void deleteUserSuc() {
		//删除联系人成功，重新加载联系人列表
		mRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.autoRefresh();
			}
		},200);

	}

	private void showDeleteDialog(final FriendResponse friend){
		String message = ResourceUtil.getString(R.string.delete_friend_tips);
		// A contact is either a user or a seller. If toUser is null, toSeller is used and must be
		// non-null.
		String name = "";
		if(friend.getToUser() != null){
			name = friend.getToUser().getName();
		}else {
			name = friend.getToSeller().getName();
		}
		// The tips string is a format pattern that takes the contact's name as its argument.
		message = String.format(message,name);
		new AlertDialog.Builder(this)
				.setTitle(R.string.alert)
				.setMessage(message)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						OperateFriendRequest request = new OperateFriendRequest();
						// If both targets are null, the delete request goes out with neither set.
						if(friend.getToSeller()!= null){
							request.setToSeller(friend.getToSeller().getId());
						}else if(friend.getToUser()!= null){
							request.setToUser(friend.getToUser().getId());
						}
						mPresenter.deleteFriend(request);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create()
				.show();
	}
	/**
	 * 绑定点击事件
	 */
	private void bindAction() {
		mLoadMoreListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						ListAdapter adapter = mLoadMoreListView.getAdapter();
						if (adapter != null && adapter instanceof ContactsAdater) {
							ContactsAdater contactsAdater = (ContactsAdater) adapter;
							final FriendResponse friend = (FriendResponse) contactsAdater.getItem(position);
                            //处理删除好友
							showDeleteDialog(friend);
						}
						// Returning true consumes the long press, so the item click listener does
						// not also fire.
						return true;
					}
				});
		mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				//减去head的数量
				int headViewCount = mLoadMoreListView.getHeaderViewsCount();
				// Adapter positions exclude header views. For example, with one header, tapping
				// list position 3 selects adapter item 2.
				position = position - headViewCount;
				ListAdapter adapter = mLoadMoreListView.getAdapter();
				if (adapter != null && adapter instanceof ContactsAdater) {
					ContactsAdater contactsAdater = (ContactsAdater) adapter;
					FriendResponse friend = (FriendResponse) contactsAdater
							.getItem(position);
					mFriendResponse = friend;
					// When the last connection failed, a reconnect is started and the dialog stays
					// up until the subscription from onStart receives the result.
					boolean isSuc = RongEngine.newInstance().isLastConnectSuccess();
					if(!isSuc){
						RongEngine.newInstance().connectRongServerByToken(null,null);
						PromptManager.getInstance().
								showLoaddingDialog(FriendListActivity.this,"加载聊天中...",true);
					}else{
						lauchChatActivity();
					}



				}

			}
		});
	}

	private void lauchChatActivity() {
		// mFriendResponse is null only when no item has been tapped yet, for example if a connect
		// event arrives before any tap.
		if(mFriendResponse == null){
			PromptManager.getInstance().showToast("目标用户为空");
		}else{
			//加载单聊天界面
			if (RongIM.getInstance() != null) {
				String targetId = "";
				String title = "";
				// The chat target id is a type prefix plus the numeric id, so seller 42 gives
				// "seller_42". The title is the contact's display name.
				if (mFriendResponse.getToUser() != null) {
					targetId = "user_"
							+ mFriendResponse.getToUser().getId();
					title = mFriendResponse.getToUser().getName();
				} else {
					targetId = "seller_"
							+ mFriendResponse.getToSeller().getId();
					title = mFriendResponse.getToSeller().getName();
				}
				RongIM.getInstance().startPrivateChat(FriendListActivity.this,
						targetId,title);
			}

		}
	}

	/**
	 * Set only by onEmptyLoad and never reset in this class, so once set, every later onStart
	 * reloads the list.
	 */
	private boolean autoLoad = false;
	@Override
	protected void onStart() {
		super.onStart();
		registerRongIMConnectStatusListener();
		if(autoLoad){
			//查询目标用户成功加载列表
			reloadAction();
		}
	}

	@Override
	protected void onEmptyLoad() {
		//去开启搜索用户界面
		Intent intent = new Intent(this,FuzzySearchActivity.class);
		// The type extra tells the search screen to search for users.
		intent.putExtra("type", FuzzySearchActivity.SearchType.user);
		startActivity(intent);
		autoLoad = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindAction();
	}

	private void registerRongIMConnectStatusListener() {
		// Events are observed on the main thread because the handler closes a dialog, shows toasts
		// and starts an activity.
		mConnectRongImSubscription = RxBus.getInstance().toObserverable(RongImEvent.class).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RongImEvent>() {
					@Override
					public void call(RongImEvent event) {
						// The loading dialog is closed for both success and failure.
						PromptManager.getInstance().closeLoaddingDialog();
						if(event.getConnectStatus() == RongImEvent.CONNECT_SUC){
							//成功的回调
							lauchChatActivity();
						}else{
							PromptManager.getInstance().showToast("连接异常，请稍后重试");
						}
					}
				});
	}

	@Override
	protected void onStop() {
		// Unsubscribing and nulling the field lets the next onStart register a fresh subscription,
		// so handlers do not pile up across stop and start cycles.
		if(mConnectRongImSubscription != null){
			if(!mConnectRongImSubscription.isUnsubscribed()){
				mConnectRongImSubscription.unsubscribe();
			}
			mConnectRongImSubscription = null;
		}
		super.onStop();
	}

	@Override
	protected void preSubclassImp() {
		setContentView(R.layout.hj_activity_list);
	}

	@Override
	protected View getLoaddingTargetView() {
		return findViewById(R.id.ll_layyer);
	}

	@Override
	protected int getToolbarTitle() {
		return R.string.adrees_book;
	}

}
