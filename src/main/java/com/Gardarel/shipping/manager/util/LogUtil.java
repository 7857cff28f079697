package com.Gardarel.shipping.manager.util;

import android.util.Log;

/**
 * Plain android.util.Log wrappers. Tags may be long (a request URL), so Log.isLoggable is never
 * called.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
