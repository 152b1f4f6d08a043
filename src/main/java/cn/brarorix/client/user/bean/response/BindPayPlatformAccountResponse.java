package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.UserCard;

/**
 * 已绑定的提现账号
 */
public class BindPayPlatformAccountResponse extends UserCard {
}
