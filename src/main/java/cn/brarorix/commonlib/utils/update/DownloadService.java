package cn.brarorix.commonlib.utils.update;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

//接口，下载所用的service
public interface DownloadService {
    /**
     * @param url 下载地址
     * @return 返回Observable
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
