/*
 * Company profile with four float rating dimensions. The type parameter T is not used by any field
 * declared here.
 */
package cn.brarorix.client.user.bean;

/**
 * 公司信息及其评分
 *
 * @param <T> 公司职位类别的类型（客户端不读取）
 */
public class Company<T> {

    private long id;
    private String name;
    private String logo;
    private String summary;
    /**
     * These four floats stay 0.0 when the parsed JSON lacks them.
     */
    private float salary;
    private float environment;
    private float workload;
    private float atmpsphere;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSummary() {
        return summary;
    }

    public float getSalary() {
        return salary;
    }

    public float getEnvironment() {
        return environment;
    }

    public float getWorkload() {
        return workload;
    }

    public float getAtmpsphere() {
        return atmpsphere;
    }
}
