/*
 * Lazily builds one shared instance that holds two Retrofit services. The main API uses the
 * configured host, a custom response converter, RxJava adapters, and an OkHttp client with
 * timeouts, a cache interceptor, a URL-rewriting interceptor and a certificate-based SSL factory.
 * The location API gets a plain OkHttp client and the stock Gson converter, and is built only when
 * first requested. Callers go through newInstance(), then getApi() or getLocationWebServiceApi().
 */
package cn.brarorix.client.user.api;

import cn.brarorix.client.user.api.common.ResponseConverterFactory;
import cn.brarorix.client.user.toolwrap.CertificatesUtil;
import cn.brarorix.client.user.toolwrap.ConfigFactory;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 猎聘接口的管理类
 */
public class RetrofitManager {

    /**
     * Timeouts are in milliseconds: 15 s to connect and 20 s per read.
     */
    private static final int CONNECT_TIME_OUT = 15000;
    private static final int READ_TIME_OUT = 20000;

    /**
     * Volatile so the double-checked lock in newInstance() never hands another thread a partly
     * constructed instance.
     */
    private static volatile RetrofitManager mInstance;

    private HuntingApi mApi;
    private LocationApi mLocationApi;

    public static RetrofitManager newInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Private so newInstance() is the only way in, and the main API is built eagerly here.
     */
    private RetrofitManager() {
        initApi();
    }

    private void initApi() {
        Gson gson = new Gson();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigFactory.getHost())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create(gson))
                .client(getOkhttpClient())
                .build();
        mApi = retrofit.create(HuntingApi.class);
    }

    private OkHttpClient getOkhttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLSocketFactory sslSocketFactory = CertificatesUtil.getCertificates();

        return builder
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new MyCacheInterceptor())
                .addInterceptor(new Interceptor() {
                    // Replaces the fixed host prefix used in HuntingApi's absolute paths with the
                    // configured no-SSL host. URLs without that prefix, such as relative paths
                    // resolved against the base URL, pass through unchanged.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // HuntingApi 写死的地址指向配置的 no_ssl 地址
                        return chain.proceed(chain.request().newBuilder().url(chain.request().url().toString()
                                .replace("http://203.0.113.7/", ConfigFactory.getNoSSLHost())).build());
                    }
                })
                .sslSocketFactory(sslSocketFactory, CertificatesUtil.getTrustManager())
                .build();
    }

    public HuntingApi getApi() {
        if (mApi == null) {
            initApi();
        }

        return mApi;
    }

    /**
     * Built on first call, apart from the main API, because it targets a different base URL.
     */
    public LocationApi getLocationWebServiceApi() {

        if (mLocationApi == null) {
            initLocationApi();
        }

        return mLocationApi;
    }

    private void initLocationApi() {
        Gson gson = new Gson();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConfigFactory.getTencentLocationUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        mLocationApi = retrofit.create(LocationApi.class);
    }

}
