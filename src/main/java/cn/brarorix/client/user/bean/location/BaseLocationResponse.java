/*
 * Generic envelope whose result type T is fixed by subclasses such as ConverseLocationResult. The
 * message is stored but has no getter.
 */
package cn.brarorix.client.user.bean.location;

/**
 * 腾讯位置 WebService 的返回结构，status 为 0 表示成功
 */
public class BaseLocationResponse<T> {

    private int status;
    private String message;
    private T result;

    public int getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}
