/*
 * Shared job fields: title, place, pay, head counts and schedule. Region is the type of the region
 * field, so each subclass chooses its shape; JobListData uses MyRegion. All values are read-only
 * here, and dates and times are kept as strings, so any parsing or comparison happens in the
 * caller.
 */
package cn.brarorix.client.user.bean;

/**
 * 工作的公共信息
 */
public class JobBean<Region> {

    private long id;
    private String title;
    private String summary;
    private String address;
    private Region region;
    /** hour, day, month, piece */
    private String salaryUnit;
    /**
     * With salary 50 and salaryMax 80 the pay is the range 50-80 per salaryUnit; with salaryMax 0
     * it is just 50.
     */
    private float salary;
    /** 大于 0 时薪资为 salary-salaryMax 的区间 */
    private float salaryMax;
    /**
     * No check here ties passedCount to personCount.
     */
    private int personCount;
    private int passedCount;
    /** yyyy-MM-dd */
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String expiryDate;
    private String createdAt;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getAddress() {
        return address;
    }

    public String getSalaryUnit() {
        return salaryUnit;
    }

    public float getSalary() {
        return salary;
    }

    public float getSalaryMax() {
        return salaryMax;
    }

    public int getPersonCount() {
        return personCount;
    }

    public int getPassedCount() {
        return passedCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
