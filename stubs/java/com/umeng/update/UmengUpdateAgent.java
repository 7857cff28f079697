/*
 * Stand-in for com.umeng.update.UmengUpdateAgent of the Umeng app-update SDK, an outside library
 * that no registry serves. A plain stand-in with only the members the app calls: it never finds
 * an update, so every call does nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void forceUpdate(Context context) {
    }
}
