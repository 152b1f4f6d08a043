/*
 * Request body that holds only the new IM group's name.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 创建 IM 群组
 */
public class CreateGroupRequest {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
