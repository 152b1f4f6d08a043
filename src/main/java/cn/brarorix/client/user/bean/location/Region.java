/*
 * City or district record with a code, a short name, a full name and a pinyin list. It is
 * Serializable. Fullname has only a setter and pinyin only a getter.
 */
package cn.brarorix.client.user.bean.location;

import java.io.Serializable;
import java.util.List;

/**
 * 城市/区域（城市列表文件、定位结果）
 */
public class Region implements Serializable {

    /** 行政区划代码 */
    private String id;
    private String name;
    private String fullname;
    /** 拼音，首项的首字母用于分组 */
    private List<String> pinyin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * The list may be null or empty, so grouping by its first letter must check before indexing.
     */
    public List<String> getPinyin() {
        return pinyin;
    }
}
