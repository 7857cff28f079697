/*
 * Sends Volley string requests and turns the replies into BaseJson models. request appends params
 * to the URL, builds a StringRequest with version headers, an optional JSON body and a 40-second
 * timeout, optionally shows a loading dialog, and adds the request to one static queue created on
 * demand. Replies go through MyResponseListener and failures through the error listener. Both
 * report to the RequestListener and close the dialog via cancelDialog, which reads instance state
 * set by the latest request call.
 */
package com.Gardarel.shipping.manager.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.Gardarel.shipping.manager.util.BaseUtils;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.util.ToastUtil;
import com.Gardarel.shipping.manager.widget.LoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

/**
 * @描述：HTTP 请求
 */
public class HttpRequest<T extends BaseJson> {

    private static final String HEADER_VERSION_NAME = "version_name";
    private static final String HEADER_VERSION_CODE = "version_code";

    /**
     * Initial timeout in milliseconds for DefaultRetryPolicy; each retry grows it by the default
     * backoff multiplier.
     */
    private static final int HTTP_TIMEOUT = 40000;

    private static ImageLoader mImageLoader;

    /**
     * Shared by request and cancelDialog; every request call overwrites the flag, so an instance
     * only remembers its latest request's choice.
     */
    private boolean isShowLoadingDialog = false;
    private LoadingDialog loadingDialog;
    public static RequestQueue getQueue() {
        return queue;
    }

    /**
     * One queue for the process, created lazily by initRequestQueue and cleared by
     * stopRequestQueue.
     */
    private static RequestQueue queue;

    /**
     * 构建 StringRequest
     *
     * @param context         上下文
     * @param url             地址
     * @param method          请求方式
     * @param params          传入的数据
     * @param json            请求体
     * @param clazz           解析类
     * @param requestListener 解析结果监听器
     */
    private StringRequest getStringRequest(final Context context, String url, int method, final Map<String, String>
            params, final String json, final Class<T> clazz, final RequestListener<T> requestListener) {
        LogUtil.e("HttpRequest", "get请求的地址:   " + url);
        StringRequest stringRequest = new StringRequest(method, url,
                new MyResponseListener(clazz, context, requestListener), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers this on the main thread by default; the listener gets the
                // error's string form as its code.
                ToastUtil.TextToast(context, "服务器请求失败，请稍后");
                LogUtil.e("ErrorListener", "onErrorResponse: errorCode=" + error + " ---- errorMessage=" + error
                        .getMessage());
                cancelDialog();
                requestListener.onError(String.valueOf(error), "服务器请求失败，请稍后");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getAppHeaders(context);
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these params as the body for methods that send one, so the
                // map can appear both in the URL and in the body.
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The default body comes from getParams and is null when params is null or empty;
                // only then is json sent, as UTF-8 bytes.
                byte[] body = super.getBody();
                if (body == null && !TextUtils.isEmpty(json)) {
                    try {
                        body = json.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        LogUtil.e("HttpRequest", e.toString());
                    }
                }
                return body;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(HTTP_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag is the full URL with its appended query string, so cancelAll needs that exact
        // string.
        stringRequest.setTag(url); // Can cancel request this way -> HttpRequest.getQueue().cancelAll(url)
        stringRequest.setShouldCache(false);
        return stringRequest;
    }


    /**
     * 获取头部
     */
    private static Map<String, String> getAppHeaders(Context context) {
        ArrayMap<String, String> headers = new ArrayMap<>();
        headers.put(HEADER_VERSION_NAME, BaseUtils.getVersionName(context));
        headers.put(HEADER_VERSION_CODE, String.valueOf(BaseUtils.getVersionCode(context)));
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/x-javascript");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }

    /**
     * @描述：创建 RequestQueue
     */
    public static void initRequestQueue(Context context) {
        if (queue == null) {
            synchronized (HttpRequest.class) {
                // Checked again under the class lock; nothing is created when context is null.
                if (queue == null && context != null) {
                    queue = Volley.newRequestQueue(context);
                }
            }
        }
    }

    /**
     * @描述：释放 RequestQueue
     */
    public static void stopRequestQueue() {
        if (queue != null) {
            synchronized (HttpRequest.class) {
                if (queue != null) {
                    // The next request call builds a fresh queue through initRequestQueue.
                    queue.stop();
                    queue = null;
                }
            }
        }
    }

    public void request(Context context, String url, int method, Map<String, String> params, Class<T> clazz, RequestListener<T>
            requestListener) {
        request(context, url, method, params, clazz, null, false, requestListener);
    }

    public void request(Context context, String url, int method, Map<String, String> params, Class<T> clazz, boolean isShowLoadingDialog, RequestListener<T> requestListener) {
        request(context, url, method, params, clazz, null, isShowLoadingDialog, requestListener);
    }

    /**
     * 网络请求，参数拼接在地址之后
     */
    public void request(Context context, String url, int method, Map<String, String> params, Class<T> clazz, String json, boolean isShowLoadingDialog, RequestListener<T>
            requestListener) {
        this.isShowLoadingDialog = isShowLoadingDialog;
        // Appends ? or & to the URL, then key=value& for each param, and drops the final
        // character. Example: url a/list with params {page: 2} gives a/list?page=2& and then
        // a/list?page=2; with no params, a/list? becomes a/list. Only values go through
        // Uri.encode; keys are added as given.
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                builder.append(key).append("=").append(Uri.encode(value)).append("&");
            }
        }
        builder.deleteCharAt(builder.length() - 1);
        StringRequest request = getStringRequest(context, builder.toString(), method, params, json, clazz, requestListener);
        if (isShowLoadingDialog) {
            // A dialog is created only for an Activity context and is then reused; if none exists,
            // isShowing throws and the catch lets the request go ahead without a dialog.
            if ( loadingDialog == null && context instanceof Activity) {
                loadingDialog = new LoadingDialog(context);
            }
            try {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } catch (Exception ignored) {
            }
        }
        // Runs before every add, so callers need not set up the queue first.
        initRequestQueue(context);
        queue.add(request);
        LogUtil.i(url, request.toString());
    }

    class MyResponseListener implements Response.Listener<String> {
        private Class<T> clazz;
        private RequestListener<T> requestListener;

        public MyResponseListener(Class<T> clazz, Context context, RequestListener<T> requestListener) {
            this.clazz = clazz;
            this.requestListener = requestListener;
        }

        @Override
        public void onResponse(String response) {
            // A null or empty body is reported as an error with an empty code.
            if (TextUtils.isEmpty(response)) {
                requestListener.onError("", "服务器没有返回数据，请稍后");
                cancelDialog();
            } else {
                try {
                    // The reply is parsed twice: org.json reads the success flag, then fastjson
                    // maps the whole text into clazz. A missing success key, or a missing message
                    // key on failure, throws org.json.JSONException and ends in the parse-failure
                    // branch.
                    JSONObject obj = new JSONObject(response);
                    Boolean success = obj.getBoolean("success");
                    if (success) {
                        T model = JSON.parseObject(response, clazz);
                        cancelDialog();
                        requestListener.onSuccess(model);
                    } else {
                        String errorMsg = obj.getString("message");
                        // The server's message serves as both code and message.
                        requestListener.onError(errorMsg, errorMsg);
                        cancelDialog();
                    }
                } catch (JSONException e) {
                    requestListener.onError("", "数据解析失败");
                    e.printStackTrace();
                    cancelDialog();
                } catch (org.json.JSONException e) {
                    requestListener.onError("", "数据解析失败");
                    e.printStackTrace();
                    cancelDialog();
                }
            }
        }
    }

    private void cancelDialog() {
        LogUtil.e("HttpRequest", "cancelDialog  isShowLoadingDialog = " + isShowLoadingDialog);
        // Does nothing unless the latest request asked for a dialog; any exception, including one
        // from a missing dialog, is ignored.
        if (isShowLoadingDialog) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
