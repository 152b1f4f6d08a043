/*
 * Turns any throwable from a network call into a HuntingJobApiException that carries a numeric
 * code and a display message. It first walks the cause chain to pick one exception, then branches
 * on that exception's type. HTTP errors keep their status code, protocol errors keep their own
 * code and message, parse and connection errors get inner codes, and anything else gets the
 * unknown code. Messages are read from string resources through the application singleton, so that
 * instance must exist before this runs.
 */
package cn.brarorix.client.user.api.common;

import android.net.ParseException;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.R;
import cn.brarorix.client.user.constant.HttpStatusCode;
import cn.brarorix.client.user.constant.InnerStatusCode;
import cn.brarorix.commonlib.exception.HuntingJobApiException;
import cn.brarorix.commonlib.exception.HuntingJobProtocolException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionUtil {

    /**
     * Never returns null, because every branch builds a new exception that wraps converse, not the
     * original e.
     */
    public static HuntingJobApiException converseThrowable(Throwable e) {
        // 取异常链中最后一个仍带有 cause 的异常
        Throwable converse = e;
        // Example: A is caused by B, which is caused by C. A has a cause, so converse becomes A; B
        // has cause C, so converse becomes B; C has none, so the loop stops with B. If e has no
        // cause, converse stays e.
        for (Throwable throwable = e; null != throwable.getCause(); throwable = throwable.getCause()) {
            converse = throwable;
        }
        HuntingJobApiException exception;
        if (converse instanceof HttpException) {
            HttpException httpException = (HttpException) converse;
            // The HTTP status itself becomes the code, and only the display message varies with
            // the status.
            exception = new HuntingJobApiException(converse, httpException.code());
            switch (httpException.code()) {
                case HttpStatusCode.REQUEST_TIMEOUT:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.request_timeout_exception));
                    break;
                case HttpStatusCode.INTERNAL_SERVER_ERROR:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.server_exception));
                    break;
                // 502 and 504 share the gateway-timeout string.
                case HttpStatusCode.BAD_GATEWAY:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.gateway_timeout_exception));
                    break;
                case HttpStatusCode.SERVICE_UNAVAILABLE:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.server_unavailable));
                    break;
                case HttpStatusCode.GATEWAY_TIMEOUT:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.gateway_timeout_exception));
                    break;
                // 401 and 403 fall through to one fixed literal message rather than a string
                // resource.
                case HttpStatusCode.UNAUTHORIZED:
                case HttpStatusCode.FORBIDDEN:
                    exception.setDisplayMessage("权限异常");
                    break;
                case HttpStatusCode.NOT_FOUND:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.notfount_exception));
                    break;
                // Any other status, such as 400, gets the generic network-error string.
                default:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.network_error));
                    break;
            }//<<end of switch
        } else if (converse instanceof HuntingJobProtocolException) {
            HuntingJobProtocolException protocolException = (HuntingJobProtocolException) converse;
            // Protocol errors keep their own error code, and their message becomes the display
            // text.
            exception = new HuntingJobApiException(protocolException, protocolException.getErrorCode());
            exception.setDisplayMessage(protocolException.getMessage());
        } else if (converse instanceof JsonParseException ||
                converse instanceof JSONException ||
                converse instanceof ParseException ||
                converse instanceof IllegalArgumentException) {
            // IllegalArgumentException is grouped with the parse errors, so any such converse
            // shows the parse-error message.
            exception = new HuntingJobApiException(converse, InnerStatusCode.EXCEPTION_PARSE);
            exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.parse_error));
        } else if (converse instanceof ConnectException) {
            exception = new HuntingJobApiException(converse, InnerStatusCode.CONNECT_ERROR);
            exception.setDisplayMessage("网络似乎断开了");
        } else {
            // Everything else, including a SocketTimeoutException or a NullPointerException, lands
            // here.
            exception = new HuntingJobApiException(converse, InnerStatusCode.UNKNOW_EXCEPTION);
            exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.unknow_exception));
        }
        return exception;
    }
}
