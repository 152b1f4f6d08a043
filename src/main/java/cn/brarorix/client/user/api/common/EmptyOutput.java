/*
 * Zero-length OkHttp request body kept as one shared instance, for calls that need a body object
 * but send no data.
 */
package cn.brarorix.client.user.api.common;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Description:
 * 对于那些不用传递额外的 body 数据的接口，利用此类替代了 null
 */
public class EmptyOutput extends RequestBody {

    public static final EmptyOutput INSTANCE = new EmptyOutput();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private EmptyOutput() {
    }

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public long contentLength() throws IOException {
        return 0;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

    }
}
