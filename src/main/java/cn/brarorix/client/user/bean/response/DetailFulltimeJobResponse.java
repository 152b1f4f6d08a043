/*
 * Adds detail fields to FulltimeJobBean with MyRegion as its region type: two int counters, a
 * location string, the seller as a long id, tag lists, type beans and a room id. It is a plain
 * bean with no logic.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.FulltimeJobBean;
import cn.brarorix.client.user.bean.MyRegion;

import java.util.List;

/**
 * 全职详情
 */

public class DetailFulltimeJobResponse extends FulltimeJobBean<MyRegion> {

    /**
     * collection and join are ints that default to 0 when the server leaves them out.
     */
    private int collection;
    private int join;
    private String location;

    private long seller;
    private List<BaseJobType> fulltimeJobTag;
    private BaseJobType jobType;
    private List<BaseJobType> jobTag;
    /**
     * roomId is typed Object, so it keeps whatever value is assigned, null included, and callers
     * must cast it. In the part-time detail it is a long.
     */
    private Object roomId;
    private BaseJobType fulltimeJobType;

    /**
     * The getter and setter use a raw List while the field is List<BaseJobType>, so the elements
     * are expected to be BaseJobType but are not checked when set.
     */
    public List getJobTag() {
        return jobTag;
    }

    public void setJobTag(List jobTag) {
        this.jobTag = jobTag;
    }

    public BaseJobType getJobType() {
        return jobType;
    }

    public void setJobType(BaseJobType jobType) {
        this.jobType = jobType;
    }

    public Object getRoomId() {
        return roomId;
    }

    public void setRoomId(Object roomId) {
        this.roomId = roomId;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getJoin() {
        return join;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * This getter also returns a raw List, and callers cast its elements to BaseJobType.
     */
    public List getFulltimeJobTag() {
        return fulltimeJobTag;
    }

    public void setFulltimeJobTag(List fulltimeJobTag) {
        this.fulltimeJobTag = fulltimeJobTag;
    }

    public long getSeller() {
        return seller;
    }

    public void setSeller(long seller) {
        this.seller = seller;
    }

    public BaseJobType getFulltimeJobType() {
        return fulltimeJobType;
    }

    public void setFulltimeJobType(BaseJobType fulltimeJobType) {
        this.fulltimeJobType = fulltimeJobType;
    }
}
