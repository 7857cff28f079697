package com.Gardarel.shipping.manager.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar (Android 5.0 and later; older versions keep their own bar). Works before
 * or after setContentView.
 */
public class StatusBarCompat {

    /**
     * @param statusColor a colour value, or the id of a colour resource (HomeActivity passes
     *                    R.color.statusbar), which is resolved first
     */
    public static void compat(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(resolveColor(activity, statusColor));
        }
    }

    private static int resolveColor(Activity activity, int statusColor) {
        try {
            if ("color".equals(activity.getResources().getResourceTypeName(statusColor))) {
                return ContextCompat.getColor(activity, statusColor);
            }
        } catch (Resources.NotFoundException e) {
            // not a resource id, so already a colour value
        }
        return statusColor;
    }
}
