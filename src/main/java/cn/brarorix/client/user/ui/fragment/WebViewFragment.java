/*
 * Loads one URL from the fragment arguments into a WebView, covered by a loading layer while the
 * page loads. The WebViewClient records whether the current load failed. An error puts up the
 * error layer, and a load that finishes without an error takes the layer down. reload starts a
 * load and is also what a retry from the error layer calls.
 */
package cn.brarorix.client.user.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.ui.fragment.base.BaseFragment;

/**
 * 网页界面（用户协议、关于我们、钱包使用说明、邀请规则），加载中显示加载层，失败显示可重试的错误层
 */
public class WebViewFragment extends BaseFragment {

    private WebView mWebView;
    private String mUrl;
    /**
     * Kept across callbacks, because onPageFinished also runs after a failed load and must leave
     * the error layer up in that case.
     */
    private boolean isLoadError;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_webview, container, false);
        mWebView = (WebView) view.findViewById(R.id.wv_webview);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new load starts without an error, so a retry that works lets onPageFinished
                // take the layer down.
                isLoadError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isLoadError = true;
                showLayerError(description);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The layer comes down only when no error came in since the page started, and only
                // if a layer helper exists to do it.
                if (!isLoadError && mViewHelperController != null) {
                    mViewHelperController.restore();
                }
            }
        });
        return view;
    }

    @Override
    protected View getLoaddingTargetView() {
        return mWebView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The URL is read before reload, because reload loads mUrl.
        mUrl = getArguments().getString("url");
        reload();
    }

    @Override
    protected void reload() {
        showLayerLoadding(ResourceUtil.getString(R.string.go_heart_loadding));
        // The loading layer goes up first, so it covers the WebView until onPageFinished or
        // onReceivedError changes it.
        mWebView.loadUrl(mUrl);
    }
}
