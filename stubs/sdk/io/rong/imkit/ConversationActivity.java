/*
 * Stand-in only: the chat screen of the Rong Cloud IMKit 2.x stand-in. No messages travel, so it
 * only names the conversation: the user's or group's name from RongIM (asking the app's provider
 * when none is cached; the given title until then) over the conversation's kind and target id.
 */
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imlib.model.Conversation;

public class ConversationActivity extends Activity {
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_TARGET_ID = "targetId";
    static final String EXTRA_TITLE = "title";

    private Conversation.ConversationType mType;
    private String mTargetId;
    private TextView mTitle;

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            String name = RongIM.getInstance().getConversationName(mType, mTargetId);
            mTitle.setText(name != null ? name : getIntent().getStringExtra(EXTRA_TITLE));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = Conversation.ConversationType.valueOf(getIntent().getStringExtra(EXTRA_TYPE));
        mTargetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        mTitle = new TextView(this);
        mTitle.setId(android.R.id.title);
        mTitle.setTextSize(20);
        root.addView(mTitle);
        TextView summary = new TextView(this);
        summary.setId(android.R.id.summary);
        summary.setText(mType + " " + mTargetId);
        root.addView(summary);
        setContentView(root);
        RongIM.getInstance().addWatcher(mRefresh);
        mRefresh.run();
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().removeWatcher(mRefresh);
        super.onDestroy();
    }
}
