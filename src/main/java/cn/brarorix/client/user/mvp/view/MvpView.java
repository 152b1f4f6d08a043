package cn.brarorix.client.user.mvp.view;

/**
 * Base view contract that every presenter view extends; receives errors.
 */
public interface MvpView {
	void onError(String errorInfo);
}
