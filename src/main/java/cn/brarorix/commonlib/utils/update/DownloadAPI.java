/*
 * Downloads a file through Retrofit while reporting progress. The constructor builds an OkHttp
 * client whose interceptor wraps every response body in ProgressResponseBody, so reading a body
 * reports cumulative bytes to the listener. downloadAPK requests the URL through DownloadService
 * and streams the body into the target file on an io thread inside map. It then delivers the file,
 * or the error, to the subscriber on the main thread. Byte counts live in each wrapped body, not
 * in this object.
 */
package cn.brarorix.commonlib.utils.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//下载用的 api：拦截器包装响应体以回报进度，io 线程写文件，主线程回调
public class DownloadAPI {
    /**
     * This is built once in the constructor. Each downloadAPK call creates a service proxy from
     * it.
     */
    private Retrofit mRetrofit;

    /**
     * @param baseUrl  下载地址的域名部分，以 / 结尾
     * @param listener 进度监听，在下载线程中回调
     */
    public DownloadAPI(String baseUrl, final DownloadProgressListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The request proceeds unchanged. Only the body of the returned response
                        // is swapped, so its status and headers are kept.
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .build();
        // The RxJava call adapter lets DownloadService methods return Observables.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 下载到目标文件
     *
     * @param url        完整下载地址
     * @param file       目标文件
     * @param subscriber 在主线程回调，onCompleted 表示写完
     */
    public void downloadAPK(String url, final File file, Subscriber subscriber) {
        // subscribeOn(io) sends the request off the main thread, and the first observeOn(io) keeps
        // the file write on io as well. The last observeOn moves only the subscriber's callbacks
        // to the main thread.
        mRetrofit.create(DownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        try {
                            // Reading byteStream pulls through ProgressResponseBody.source(). The
                            // listener therefore fires on this io thread while the file is being
                            // written.
                            writeFile(body.byteStream(), file);
                        } catch (IOException e) {
                            // Exceptions.propagate rethrows the IOException unchecked, so Rx
                            // routes it to the subscriber's onError.
                            throw Exceptions.propagate(e);
                        } finally {
                            // Closing the body in finally runs on both success and failure,
                            // including when writeFile throws before its own try block.
                            body.close();
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //把输入流写入文件
    private static void writeFile(InputStream in, File file) throws IOException {
        // Opening the stream truncates any existing file at that path.
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The loop copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // Both streams are closed even when a read or a write fails, with the output stream
            // closed first.
            out.close();
            in.close();
        }
    }

    //读取时回报进度的响应体
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private final DownloadProgressListener mListener;
        /**
         * The source is created on the first source() call and cached, so every read shares one
         * counting wrapper and one running total.
         */
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    // Running count of bytes read through this wrapper, across all reads.
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // A return of -1 marks the end of the stream and is not added. For
                        // example, reads of 8192, 8192 and 500 followed by -1 report totals 8192,
                        // 16384, 16884 and 16884, with done true only on the last call.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        if (mListener != null) {
                            // contentLength is -1 when the length is unknown, and the listener
                            // receives that value as it is.
                            mListener.update(totalBytesRead, contentLength(), bytesRead == -1);
                        }
                        return bytesRead;
                    }
                });
            }
            return mSource;
        }
    }
}
