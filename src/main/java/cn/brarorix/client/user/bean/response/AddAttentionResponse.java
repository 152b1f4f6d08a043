package cn.brarorix.client.user.bean.response;

/**
 * 新增的关注记录
 */
public class AddAttentionResponse extends AttentionData {
}
