/*
 * Shared reply envelope: model subclasses inherit its success flag, error and message fields,
 * total, and a raw string content.
 */
package com.Gardarel.shipping.manager.net;

public class BaseJson {
    public BaseJson(Boolean status,String error_message) {
        this.success = status;
        this.error_message = error_message;
    }

    public BaseJson() {

    }

    public Boolean success; //状态值  true-成功   false-失败
    public String error_message;    //失败消息

    public String total;
    public int error_code;
    public String message;
    public String content;
}
