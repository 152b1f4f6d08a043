/*
 * Holds the text of a user's feedback, set once in the constructor.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 填写用户反馈信息实体类
 */

public class FeedbackRequest {

    public String content;

    public FeedbackRequest(String content) {
        this.content = content;
    }
}
