package cn.brarorix.client.user.bean;

/**
 * Region here is a type parameter name, not the location Region class.
 */
public class PartimeJobBean<Region> extends JobBean<Region> {
}
