package cn.brarorix.client.user.bean;

/**
 * 群组详情
 */
public class GroupInfo extends ImGroupBean {
}
