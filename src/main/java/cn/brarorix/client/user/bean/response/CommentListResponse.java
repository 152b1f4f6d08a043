/*
 * Holds one entry of the evaluation list: the reviewing user, the seller, a set of aspect scores,
 * a text summary, an id and two time strings. It is a plain bean with getters and setters and no
 * logic.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.BaseSellerBean;
import cn.brarorix.client.user.bean.BaseUserBean;

/**
 * 全职评价列表实体类
 */

public class CommentListResponse  {


    /**
     * Both the user and the seller are nested beans whose three type parameters are all Long,
     * unlike the detail responses, where seller is only a long id.
     */
    private BaseUserBean<Long, Long, Long> user;
    private BaseSellerBean<Long, Long, Long> seller;
    /**
     * These two ints are kept separately, and nothing here checks their values or ties them to the
     * aspect scores below.
     */
    private int partimeJobAppraised;
    private int fulltimeJobAppraised;
    /**
     * Salary is the only float here, so it alone can hold a fractional value such as 3.5.
     * Environment, workload and atmpsphere are ints.
     */
    private float salary;
    private int environment;
    private int workload;
    private int atmpsphere;
    private String summary;
    /**
     * A long id that stays 0 until it is set.
     */
    private long id;
    /**
     * Times are kept as raw strings and never parsed here, so any ordering or comparison is done
     * by the caller.
     */
    private String createdAt;
    private String updatedAt;


    public BaseUserBean<Long, Long, Long> getUser() {
        return user;
    }

    public void setUser(BaseUserBean<Long, Long, Long> user) {
        this.user = user;
    }

    public BaseSellerBean<Long, Long, Long> getSeller() {
        return seller;
    }

    public void setSeller(BaseSellerBean<Long, Long, Long> seller) {
        this.seller = seller;
    }

    public int getPartimeJobAppraised() {
        return partimeJobAppraised;
    }

    public void setPartimeJobAppraised(int partimeJobAppraised) {
        this.partimeJobAppraised = partimeJobAppraised;
    }

    public int getFulltimeJobAppraised() {
        return fulltimeJobAppraised;
    }

    public void setFulltimeJobAppraised(int fulltimeJobAppraised) {
        this.fulltimeJobAppraised = fulltimeJobAppraised;
    }

    public float getSalary() {
        return salary;
    }

    public void setSalary(float salary) {
        this.salary = salary;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public int getWorkload() {
        return workload;
    }

    public void setWorkload(int workload) {
        this.workload = workload;
    }

    public int getAtmpsphere() {
        return atmpsphere;
    }

    public void setAtmpsphere(int atmpsphere) {
        this.atmpsphere = atmpsphere;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
