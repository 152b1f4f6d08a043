package cn.brarorix.client.user.mvp.model.base;

/**
 * Marker interface for models; it declares no methods.
 */
public interface IBaseModel {
}
