/*
 * Stand-in for Rong Cloud IMLib 2.x's ContactNotificationMessage ("RC:ContactNtf"): a contact
 * operation from one user to another, e.g. "add" for a friend request.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ContactNotificationMessage extends MessageContent {
    private final String sourceUserId;
    private final String targetUserId;
    private final String operation;
    private final String message;

    public ContactNotificationMessage(String sourceUserId, String targetUserId, String operation, String message) {
        super("RC:ContactNtf");
        this.sourceUserId = sourceUserId;
        this.targetUserId = targetUserId;
        this.operation = operation;
        this.message = message;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getOperation() {
        return operation;
    }

    public String getMessage() {
        return message;
    }
}
