package cn.brarorix.client.user.bean;

/**
 * Region here is a type parameter name, not the location Region class.
 */
public class FulltimeJobBean<Region> extends JobBean<Region> {
}
