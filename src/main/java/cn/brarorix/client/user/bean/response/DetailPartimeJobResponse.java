/*
 * Adds detail fields to PartimeJobBean with MyRegion as its region type. It mirrors the full-time
 * detail except that roomId is a long and the tag list and type are the part-time ones.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.MyRegion;
import cn.brarorix.client.user.bean.PartimeJobBean;

import java.util.List;

/**
 * 兼职详情bean
 */
public class DetailPartimeJobResponse extends PartimeJobBean<MyRegion> {

    private int collection;
    private int join;
    private String location;
    private long seller;
    private List<BaseJobType> partimeJobTag;
    private BaseJobType jobType;
    private List<BaseJobType> jobTag;
    /**
     * Because this is a primitive long, a room id that was never set reads as 0, not null.
     */
    private long roomId;
    private BaseJobType partimeJobType;

    /**
     * A raw List is exposed over the List<BaseJobType> field, so callers cast its elements when
     * they read them.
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

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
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
     * Same raw-List pattern as the job tags. Elements put in through the setter are not checked
     * against BaseJobType.
     */
    public List getPartimeJobTag() {
        return partimeJobTag;
    }

    public void setPartimeJobTag(List partimeJobTag) {
        this.partimeJobTag = partimeJobTag;
    }

    public long getSeller() {
        return seller;
    }

    public void setSeller(long seller) {
        this.seller = seller;
    }

    public BaseJobType getPartimeJobType() {
        return partimeJobType;
    }

    public void setPartimeJobType(BaseJobType partimeJobType) {
        this.partimeJobType = partimeJobType;
    }
}
