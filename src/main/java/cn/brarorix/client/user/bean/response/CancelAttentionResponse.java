package cn.brarorix.client.user.bean.response;

/**
 * 被取消的关注记录
 */
public class CancelAttentionResponse extends AttentionData {
}
