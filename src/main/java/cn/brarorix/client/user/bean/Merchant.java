package cn.brarorix.client.user.bean;

/**
 * 商家详情，公司为展开的对象
 */
public class Merchant extends BaseSellerBean<Company<BaseJobType>, Long, Long> {
}
