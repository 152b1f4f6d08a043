/*
 * Read-only invitation reward: a float amount and a long count of invited people.
 */
package cn.brarorix.client.user.bean.response;

/**
 * 邀请红包：金额与邀请人数
 */
public class EnvelopResponse {

    private float amount;
    private long count;

    public float getAmount() {
        return amount;
    }

    public long getCount() {
        return count;
    }
}
