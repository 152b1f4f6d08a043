/*
 * Mutable query for one page of the job list. It combines paging, category, seller gender, region,
 * pay order and position, and every field except money starts at its Java default.
 */
package cn.brarorix.client.user.bean.request;

/**
 * 工作列表的查询条件，各值作为 query 参数发送
 */
public class JobListRequest {

    /**
     * page and pageSize are 0 until set, and nothing here validates them.
     */
    private int page;
    private int pageSize;
    /** -1 全部 */
    private int typeId;
    /** all, male, female */
    private String seller;
    /** 区域代码或 all */
    private String region;
    /** -1 全部（FilterJobTypePresenter 不设置，故为默认值），1 薪资从高到低，0 从低到高 */
    private int money = -1;
    /** "经度,纬度"，为 null 时不发送 */
    private String location;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * typeId defaults to 0, not -1, so the all-types value must be set explicitly.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getSeller() {
        return seller;
    }

    /**
     * seller and region stay null until set.
     */
    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Only -1, 0 and 1 are documented; other ints pass through unchecked.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Example: longitude 116.4 and latitude 39.9 are passed as "116.4,39.9", with longitude first.
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
