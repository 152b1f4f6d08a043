/*
 * Mutable resume holding summary text, sex, age, height, weight, school, major and a video
 * reference.
 */
package cn.brarorix.client.user.bean;

/**
 * 用户简历
 */
public class UserResume {

    private String summary;
    /** male, female */
    private String sex;
    /**
     * Age, height and weight are plain ints with no range check here, and each is 0 until set.
     */
    private int age;
    private int height;
    private int weight;
    private String school;
    private String major;
    /**
     * The video value is a plain string, and nothing here checks its format.
     */
    private String video;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Any string is accepted here; only male and female are documented values.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
