/*
 * Stand-in for Rong Cloud IMLib 2.x's Conversation: the kinds of conversation.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CUSTOMER_SERVICE, CHATROOM
    }
}
