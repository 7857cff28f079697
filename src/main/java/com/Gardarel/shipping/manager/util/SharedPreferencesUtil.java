/*
 * Both writers edit the same "welcomeState" file, under the keys "isFirst" and "version", and use
 * apply, so the write finishes in the background.
 */
package com.Gardarel.shipping.manager.util;

import android.content.Context;

/**
 * Writes the "welcomeState" preferences that WelcomeActivity reads.
 */
public class SharedPreferencesUtil {

    private static final String WELCOME_STATE = "welcomeState";

    public static void saveFirstWelcome(Context context, boolean isFirst) {
        context.getSharedPreferences(WELCOME_STATE, Context.MODE_PRIVATE).edit()
                .putBoolean("isFirst", isFirst).apply();
    }

    /**
     * The number is stored as given; nothing here compares it with a stored value.
     */
    public static void saveVersion(Context context, int version) {
        context.getSharedPreferences(WELCOME_STATE, Context.MODE_PRIVATE).edit()
                .putInt("version", version).apply();
    }
}
