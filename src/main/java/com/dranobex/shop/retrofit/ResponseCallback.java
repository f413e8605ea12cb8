/*
 * Receives either a successful response body or a failure code and message.
 */
package com.dranobex.shop.retrofit;

/**
 * <p>描述：请求结果回调，成功时返回响应体，失败时返回错误码和错误信息。
 */
public interface ResponseCallback<T> {
    void onSuccess(T t);

    void onFail(int code, String msg);

}
