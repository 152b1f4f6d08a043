package cn.brarorix.client.user.bean.request;

/**
 * 修改用户基本信息（PUT user/{id}），只发送不为 null 的字段
 */
public class UpdateUserBasicInfoRequest {

    /** 推送别名 */
    private String xgToken;

    public void setXgToken(String xgToken) {
        this.xgToken = xgToken;
    }
}
