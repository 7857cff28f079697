/*
 * Receives HttpRequest outcomes: a parsed model, or an error code and message.
 */
package com.Gardarel.shipping.manager.net;

/**
 * @描述：请求结果接口
 *
 */
public interface RequestListener<T extends BaseJson> {

    void onSuccess(T t);

    void onError(String errorCode, String errorMessage);
}
