/*
 * Contract for list screens: switch between content, error and empty layers.
 */
package cn.brarorix.client.user.mvp.view;

import android.content.Context;

/**
 * 使用PtrFrameLayout和列表展示数据的View
 */
public interface IBaseListView extends MvpView {
    void switchLayer(boolean status, String errorInfo);

    boolean isLayer();

    void switchEmptyLayer(String content);

    Context getHostContext();
}
