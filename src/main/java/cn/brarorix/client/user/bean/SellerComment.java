/*
 * Plain holder for one comment: a text summary plus four float scores, each with a getter and a
 * setter.
 */
package cn.brarorix.client.user.bean;

/**
 * Description: 卖场评论信息
 */
public class SellerComment {

    /** 评论者开口说的话啊~ */
    private String summary;

    /** 工资：实惠还是打脸 */
    private float salary;

    /**
     * Float fields default to 0 when never set, so an unset score reads as 0, the same as a real
     * score of 0.
     */
    private float environment;

    private float workload;

    private float atmpsphere;

    public float getSalary() {
        return salary;
    }

    public void setSalary(float salary) {
        this.salary = salary;
    }

    public float getEnvironment() {
        return environment;
    }

    public void setEnvironment(float environment) {
        this.environment = environment;
    }

    public float getWorkload() {
        return workload;
    }

    public void setWorkload(float workload) {
        this.workload = workload;
    }

    public float getAtmpsphere() {
        return atmpsphere;
    }

    public void setAtmpsphere(float atmpsphere) {
        this.atmpsphere = atmpsphere;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
