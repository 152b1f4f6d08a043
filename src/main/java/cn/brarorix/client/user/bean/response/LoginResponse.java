/*
 * Login result holding the signing secret, the api key, and a user that extends BaseUser with an
 * IM token. Every field here is read-only.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.BaseUser;

/**
 * 登录结果：签名用的 secret、api key 以及用户信息
 */
public class LoginResponse {

    private String secret;
    private String api;
    private UserEntity user;

    public String getSecret() {
        return secret;
    }

    public String getApi() {
        return api;
    }

    public UserEntity getUser() {
        return user;
    }

    public static class UserEntity extends BaseUser {

        /** 融云 token */
        private String rongToken;

        public String getRongToken() {
            return rongToken;
        }
    }
}
