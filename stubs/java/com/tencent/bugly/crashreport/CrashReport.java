/*
 * Stand-in for com.tencent.bugly.crashreport.CrashReport of the Tencent Bugly SDK, an outside
 * library that no registry serves. A plain stand-in with only the members the app calls: no crash
 * reports are collected, so every call does nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setUserId(String userId) {
    }
}
