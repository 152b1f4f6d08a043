/*
 * Stand-in for Rong Cloud IMLib 2.x's MessageContent: the base of every kind of message body,
 * each kind named by its object name (e.g. "RC:ContactNtf").
 */
package io.rong.imlib.model;

public abstract class MessageContent {
    final String objectName;

    protected MessageContent(String objectName) {
        this.objectName = objectName;
    }
}
