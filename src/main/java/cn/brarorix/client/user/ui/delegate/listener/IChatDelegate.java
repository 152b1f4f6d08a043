/*
 * A subtype of IActivityDelegate that adds no methods beyond the lifecycle callbacks.
 */
package cn.brarorix.client.user.ui.delegate.listener;

public interface IChatDelegate extends IActivityDelegate {
}
