/*
 * Callback for UI code, reporting a result, an error, or an empty outcome.
 */
package com.Gardarel.shipping.manager.net;

/**
 * @描述：介于UI层和 逻辑层之间的回调,处理请求的成功,失败或者为空
 */
public interface RequestCallBackForUI<T> {
    void onSuccess(T result);

    void onError();

    void onEmpty();
}
