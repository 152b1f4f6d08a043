/*
 * Puts up a loading, error or empty layer over one target view through VaryViewHelper. Each layer
 * is inflated the first time it is needed and reused afterwards. The error and empty layers come
 * from the same tips layout but are separate instances, and only the error one shows a retry
 * button. Each show call binds its message and listener again, so the listener from the latest
 * call is the one used.
 */
package cn.brarorix.commonlib.loadding;

import android.view.View;
import android.widget.TextView;

import cn.brarorix.commonlib.R;

/**
 * 在目标视图上切换加载层、错误层和空数据层：
 * 加载层显示进度圈和提示；错误层显示提示和重试按钮，点击层、提示或按钮都会重试；
 * 空数据层显示提示，点击层或提示触发点击事件。restore() 恢复显示内容
 */
public class VaryViewHelperController {
    private IVaryViewHelper mHelper;
    private View mLoadingLayer;
    private View mErrorLayer;
    private View mEmptyLayer;

    public VaryViewHelperController(View view) {
        mHelper = new VaryViewHelper(view);
    }

    public void showLoading(String msg) {
        // Inflated lazily, so a screen that never loads creates no loading layer.
        if (mLoadingLayer == null) {
            mLoadingLayer = mHelper.inflate(R.layout.hj_view_layer_loadding);
        }
        ((TextView) mLoadingLayer.findViewById(R.id.tv_layer_msg)).setText(msg);
        mHelper.showLayout(mLoadingLayer);
    }

    public void showError(String msg, View.OnClickListener retryListener) {
        if (mErrorLayer == null) {
            mErrorLayer = mHelper.inflate(R.layout.hj_view_layer_tips);
            // Done only once, when the error layer is created; the empty layer, inflated from the
            // same layout, leaves the button as the layout defines it.
            mErrorLayer.findViewById(R.id.btn_layer_retry).setVisibility(View.VISIBLE);
        }
        bindTips(mErrorLayer, msg, retryListener);
        mErrorLayer.findViewById(R.id.btn_layer_retry).setOnClickListener(retryListener);
        mHelper.showLayout(mErrorLayer);
    }

    public void showEmpty(String msg, View.OnClickListener clickListener) {
        if (mEmptyLayer == null) {
            mEmptyLayer = mHelper.inflate(R.layout.hj_view_layer_tips);
        }
        bindTips(mEmptyLayer, msg, clickListener);
        mHelper.showLayout(mEmptyLayer);
    }

    private void bindTips(View layer, String msg, View.OnClickListener listener) {
        TextView tvMsg = (TextView) layer.findViewById(R.id.tv_layer_msg);
        tvMsg.setText(msg);
        tvMsg.setOnClickListener(listener);
        // The listener goes on both the text and the whole layer, so a tap anywhere on the layer
        // fires it.
        layer.setOnClickListener(listener);
    }

    /**
     * 移除当前的层，恢复显示内容
     */
    public void restore() {
        mHelper.restoreView();
    }

    /**
     * @return 当前是否有层盖在内容上
     */
    public boolean isLayyer() {
        return mHelper.isLayyerTopContentView();
    }
}
