package com.Gardarel.shipping.manager.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * App version from the PackageManager. Both values go into request headers, so neither is ever
 * null: a failed lookup gives "" and 0.
 */
public class BaseUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
