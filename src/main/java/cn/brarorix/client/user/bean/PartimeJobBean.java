/*
 * Adds nothing to JobBean; Region here is a type parameter, not a class.
 */
package cn.brarorix.client.user.bean;

public class PartimeJobBean<Region> extends JobBean<Region> {
}
