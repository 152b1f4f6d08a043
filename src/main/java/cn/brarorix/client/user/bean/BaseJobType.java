/*
 * Describes a job category from the server plus two client-side fields, the part-time flag and an
 * icon resource id. It is Serializable, so a whole instance can go through Java serialization.
 * toString yields the name for menus.
 */
package cn.brarorix.client.user.bean;

import java.io.Serializable;

/**
 * 职位类别/标签
 */
public class BaseJobType implements Serializable {

    private int id;
    private String name;
    private String summary;
    /** 本地标志：是否为兼职类别 */
    private boolean flag;
    /** 本地图标资源 id */
    private int imageId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /**
     * 筛选菜单（ScreeningAdapter）显示的就是 toString()
     */
    @Override
    public String toString() {
        // A null name gives a null label in the menu.
        return name;
    }
}
