/*
 * Read-only user message: its text and its creation time as a string.
 */
package cn.brarorix.client.user.bean;

/**
 * 用户消息
 */
public class MessageBean {

    private String content;
    private String createdAt;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
