/*
 * Builds contact rows for DefaultHolderAdapter: each createHolder call makes a ContactsHolder with
 * the show-add-friends flag given at construction and attaches the same add-friend listener to it.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;

import cn.brarorix.client.user.ui.adapter.base.DefaultHolderAdapter;
import cn.brarorix.client.user.ui.holder.BaseHolder;
import cn.brarorix.client.user.ui.holder.ContactsHolder;

/**
 * 联系人适配器
 */

public class ContactsAdater extends DefaultHolderAdapter {

    private ContactsHolder.OnAddFriendListener mAddFriendListener;
    private boolean isShowAddFriends;

    public ContactsAdater(Context context, ContactsHolder.OnAddFriendListener addFriendListener, boolean showAddfriends) {
        super(context);
        mAddFriendListener = addFriendListener;
        isShowAddFriends = showAddfriends;
    }

    @Override
    protected BaseHolder createHolder() {
        // Both values are fixed per adapter, so every row shares one listener and one display
        // mode.
        ContactsHolder contactsHolder = new ContactsHolder(mContext, isShowAddFriends);
        contactsHolder.setListener(mAddFriendListener);
        return contactsHolder;
    }
}
