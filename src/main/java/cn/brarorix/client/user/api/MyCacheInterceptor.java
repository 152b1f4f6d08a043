/*
 * Rewrites each outgoing request to carry CacheControl.FORCE_NETWORK before passing it down the
 * OkHttp chain.
 */
package cn.brarorix.client.user.api;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 接口数据都是实时的：请求一律要求不使用缓存（Cache-Control: no-cache）
 */
public class MyCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Requests are immutable, so a rebuilt copy is what proceeds.
        return chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
    }
}
