/*
 * Acts as Retrofit's JSON converter in both directions. Outgoing bodies are serialized with the
 * shared Gson. Incoming bodies are parsed into a BaseResponseWrapper, and its code is checked
 * before the wrapper is returned. A non-success code becomes a HuntingJobProtocolException thrown
 * from convert, so callers only receive wrappers that passed the check. The single Gson instance
 * is given to create and used by both converters.
 */
package cn.brarorix.client.user.api.common;

import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.constant.ServerProtocolCode;
import cn.brarorix.commonlib.exception.HuntingJobProtocolException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求体用 Gson 转为 JSON；响应按 {code, message, data} 解析，
 * code 不为 100 时抛出 HuntingJobProtocolException(code, message)，由 NetworkDataCallback 处理
 */
public class ResponseConverterFactory extends Converter.Factory {

    /**
     * Every request body is labelled as UTF-8 JSON.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson mGson;

    public static ResponseConverterFactory create(Gson gson) {
        return new ResponseConverterFactory(gson);
    }

    private ResponseConverterFactory(Gson gson) {
        mGson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once, when the converter is built, rather than on every convert
        // call.
        final TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // The declared return type must be BaseResponseWrapper or a subclass of it,
                    // since any other parsed value fails this cast.
                    BaseResponseWrapper<?> wrapper = (BaseResponseWrapper<?>) adapter.fromJson(value.charStream());
                    if (wrapper.getCode() != ServerProtocolCode.SUCCESS_CODE) {
                        throw new HuntingJobProtocolException(wrapper.getCode(), wrapper.getMessage());
                    }
                    return wrapper;
                } finally {
                    // Runs both on success and when the protocol exception is thrown, so the
                    // body's stream is released either way.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Passing the declared type rather than the value's runtime class keeps the
                // generic parameters of request beans in the JSON output.
                return RequestBody.create(MEDIA_TYPE, mGson.toJson(value, type));
            }
        };
    }
}
