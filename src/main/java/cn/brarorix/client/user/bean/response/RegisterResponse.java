package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.UserBean;

/**
 * 注册返回的用户信息实体类
 */

public class RegisterResponse extends UserBean {

}
