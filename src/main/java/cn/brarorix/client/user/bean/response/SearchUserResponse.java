/*
 * Search hit that reuses the BaseUser fields. getCompany returns a company id, not an object.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.BaseUser;

/**
 * 搜索到的用户或商家，company 为 0 表示个人，否则为商家所属公司
 */
public class SearchUserResponse extends BaseUser {

    private long company;

    public long getCompany() {
        return company;
    }
}
