/*
 * Minimal read-only IM group record of id, name and logo, which GroupInfo extends unchanged.
 */
package cn.brarorix.client.user.bean;

/**
 * IM 群组
 */
public class ImGroupBean {

    private long id;
    private String name;
    private String logo;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
