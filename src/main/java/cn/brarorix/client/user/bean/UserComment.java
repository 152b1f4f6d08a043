/*
 * Three float scores a merchant gives a user, quality, efficiency and attitude, each 0.0 when
 * missing.
 */
package cn.brarorix.client.user.bean;

/**
 * 商家对用户的评价
 */
public class UserComment {

    private float quality;
    private float efficiency;
    private float attitude;

    public float getQuality() {
        return quality;
    }

    public float getEfficiency() {
        return efficiency;
    }

    public float getAttitude() {
        return attitude;
    }
}
