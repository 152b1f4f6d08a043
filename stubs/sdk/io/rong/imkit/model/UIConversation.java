/*
 * Stand-in for Rong Cloud IMKit 2.x's UIConversation: one row of the conversation list, with its
 * latest message body (null for a chat with no message yet).
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private final Conversation.ConversationType mType;
    private final String mTargetId;
    private MessageContent mMessageContent;

    public UIConversation(Conversation.ConversationType type, String targetId, MessageContent messageContent) {
        mType = type;
        mTargetId = targetId;
        mMessageContent = messageContent;
    }

    public Conversation.ConversationType getConversationType() {
        return mType;
    }

    public String getConversationTargetId() {
        return mTargetId;
    }

    public MessageContent getMessageContent() {
        return mMessageContent;
    }

    public void setMessageContent(MessageContent messageContent) {
        mMessageContent = messageContent;
    }
}
