/*
 * Stand-in for Rong Cloud IMKit 2.x's ConversationListFragment: the list of conversations
 * (android.R.id.list, android.R.id.empty when there are none), each row naming its user or group.
 * A tap goes to the app's ConversationListBehaviorListener first and opens the chat screen unless
 * the listener consumes it; a long press goes to the listener.
 */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows RongIM's conversations, latest first, with each row giving the user's or group's name, or
 * the target id until a name is known. Rows reload after each change while the fragment is
 * started, through the watcher added in onStart and removed in onStop. mConversations keeps the
 * row order, so click positions index into it.
 */
public class ConversationListFragment extends Fragment {
    private List<UIConversation> mConversations = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            RongIM im = RongIM.getInstance();
            mConversations = im.getConversationList();
            mAdapter.clear();
            for (UIConversation conversation : mConversations) {
                mAdapter.add(title(conversation));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        ListView list = new ListView(getContext());
        list.setId(android.R.id.list);
        TextView empty = new TextView(getContext());
        empty.setId(android.R.id.empty);
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation conversation = mConversations.get(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(getContext(), view, conversation)) {
                    RongIM.getInstance().startConversation(getContext(), conversation.getConversationType(),
                            conversation.getConversationTargetId(), title(conversation));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(getContext(), view, mConversations.get(position));
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIM.getInstance().addWatcher(mRefresh);
        mRefresh.run();
    }

    @Override
    public void onStop() {
        RongIM.getInstance().removeWatcher(mRefresh);
        super.onStop();
    }

    private String title(UIConversation conversation) {
        String name = RongIM.getInstance().getConversationName(conversation.getConversationType(),
                conversation.getConversationTargetId());
        return name != null ? name : conversation.getConversationTargetId();
    }
}
