/*
 * Base RxJava subscriber for responses wrapped in BaseResponseWrapper. onNext unwraps the data and
 * hands it to the subclass's dealSuccess, and onError turns any failure into a
 * HuntingJobApiException with a code and a display message. Errors are reported through
 * overridable hooks in a fixed order: the message goes to throwErrorInfo (a toast by default),
 * then the code goes to throwErrorCode. Both paths end by calling the parent, which closes the
 * loading dialog.
 */
package cn.brarorix.client.user.api.common;

import android.net.ParseException;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.constant.HttpStatusCode;
import cn.brarorix.client.user.constant.InnerStatusCode;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.commonlib.exception.HuntingJobApiException;
import cn.brarorix.commonlib.exception.HuntingJobException;
import cn.brarorix.commonlib.exception.HuntingJobProtocolException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 具有滴水不漏的网络异常处理机制的网络数据回调
 */
public abstract class NetworkDataCallback<T> extends BaseObserverCallback<BaseResponseWrapper<T>> {

    /////////////// 该方法处理网络请求错误 ///////////////
    @Override
    public void onError(Throwable e) {
        HuntingJobApiException exception;
        // 取异常链中最后一个仍带有 cause 的异常
        Throwable converse = e;
        // This picks the last exception in the chain that still has a cause: for A→B→C it picks B,
        // and it picks e when e has no cause.
        for (Throwable throwable = e; null != throwable.getCause(); throwable = throwable.getCause()) {
            converse = throwable;
        }
        if (converse instanceof HttpException) {
            HttpException httpException = (HttpException) converse;
            exception = new HuntingJobApiException(converse, httpException.code());
            switch (httpException.code()) {
                case HttpStatusCode.REQUEST_TIMEOUT:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.request_timeout_exception));
                    break;
                case HttpStatusCode.INTERNAL_SERVER_ERROR:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.server_exception));
                    break;
                case HttpStatusCode.BAD_GATEWAY:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.gateway_timeout_exception));
                    break;
                case HttpStatusCode.SERVICE_UNAVAILABLE:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.server_unavailable));
                    break;
                case HttpStatusCode.GATEWAY_TIMEOUT:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.gateway_timeout_exception));
                    break;
                case HttpStatusCode.UNAUTHORIZED:
                case HttpStatusCode.FORBIDDEN:
                    // 401 and 403 set no display message here. onPermissionError may set one
                    // before throwErrorInfo reads it; otherwise the exception's default message is
                    // shown.
                    onPermissionError(exception);
                    break;
                case HttpStatusCode.NOT_FOUND:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.notfount_exception));
                    break;
                default:
                    exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.network_error));
                    break;
            }//<<end of switch
        } else if (converse instanceof HuntingJobProtocolException) {
            HuntingJobProtocolException protocolException = (HuntingJobProtocolException) converse;
            exception = new HuntingJobApiException(protocolException, protocolException.getErrorCode());
            exception.setDisplayMessage(protocolException.getMessage());
        } else if (converse instanceof JsonParseException ||
                converse instanceof JSONException ||
                converse instanceof ParseException ||
                converse instanceof IllegalArgumentException) {
            exception = new HuntingJobApiException(converse, InnerStatusCode.EXCEPTION_PARSE);
            exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.parse_error));
        } else if (converse instanceof NullPointerException) {
            exception = new HuntingJobApiException(converse, InnerStatusCode.EXCEPTION_NULL);
            exception.setDisplayMessage("空指针异常");
        } else if (converse instanceof HuntingJobException) {
            HuntingJobException hjException = (HuntingJobException) converse;
            exception = new HuntingJobApiException(converse, InnerStatusCode.HUNTINGJOB_EXCEPTION);
            exception.setDisplayMessage(hjException.getMessage());
        } else if (converse instanceof ConnectException) {
            exception = new HuntingJobApiException(converse, InnerStatusCode.CONNECT_ERROR);
            exception.setDisplayMessage("网络似乎断开了");
        } else {
            // Types that match no branch go to dealOtherException, which subclasses can override
            // to supply their own code and message.
            exception = dealOtherException(converse);
        }

        // The message is reported before the code, so a subclass's throwErrorCode runs after the
        // toast has been raised.
        throwErrorInfo(exception.getDisplayMessage());
        throwErrorCode(exception.getCode());

        // The parent receives converse rather than e. It only closes the loading dialog, and does
        // so after both hooks have run.
        super.onError(converse);
    }

    /**
     * 处理请求错误的code码，由子类进行实现
     *
     * @param code 通知的错误码
     */
    protected void throwErrorCode(int code) {

    }

    /**
     * 自定义对其他异常信息的处理
     */
    protected HuntingJobApiException dealOtherException(Throwable e) {
        HuntingJobApiException exception =
                new HuntingJobApiException(e, InnerStatusCode.UNKNOW_EXCEPTION);
        exception.setDisplayMessage(HuntingJobApplication.sInstance.getResources().getString(R.string.unknow_exception));
        return exception;
    }

    /**
     * 权限异常
     */
    protected void onPermissionError(HuntingJobApiException exception) {

    }

    /////////////// 该方法让子类可以处理有效数据 ///////////////
    @Override
    public void onNext(BaseResponseWrapper<T> wrapper) {
        wrapper.getCode();

        T data = wrapper.getData();

        // dealSuccess runs before the parent closes the loading dialog, so the dialog is still
        // showing while the subclass handles the data.
        dealSuccess(data);
        super.onNext(wrapper);
    }

    /**
     * 将网络请求异常信息展示给客户
     */
    protected void throwErrorInfo(String message) {
        // Shows the message as a toast through the shared PromptManager; override this to display
        // errors another way.
        PromptManager.getInstance().showToast(message);
    }

    /**
     * 请求结果有效时的后续处理
     */
    protected abstract void dealSuccess(T data);
}
