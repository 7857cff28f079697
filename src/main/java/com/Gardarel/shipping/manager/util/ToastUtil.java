/*
 * Shows short toasts, but only for non-empty text and only when called on the main thread; other
 * calls do nothing. Both methods share one Toast kept on UILApplication.instance and create it on
 * first use. The text itself always appears in a separate toast made by Toast.makeText.
 */
package com.Gardarel.shipping.manager.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Gardarel.shipping.manager.base.UILApplication;

public class ToastUtil {

    /**
     * Public value 1 is not used by either method; both show text with LENGTH_SHORT, which is 0.
     */
    public static int LENGTH_LONG = 1;
    private static int LENGTH_SHORT = 0;

    public static void TextToast(Context context, String toastInfo) {
        // Null or empty text, and calls from any thread but the main looper's, skip the toast
        // entirely.
        if (!TextUtils.isEmpty(toastInfo) && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The shared toast is created once, with the application context, and kept on the
            // application instance, so later calls reuse it.
            Toast toast = UILApplication.instance.toast;
            if (toast == null) {
                toast = new Toast(context.getApplicationContext());
                UILApplication.instance.toast = toast;
            }
            toast.setGravity(Gravity.CENTER, 0, 0);// 设置Gravity水平垂直居中
            // The shared toast only gets its gravity set here; the shown toast is a new one at
            // duration 0 with default placement.
            Toast.makeText(context, toastInfo + "", LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the shared toast with the image in a LinearLayout, then a second toast with the text.
     */
    public static void ImageToast(Context context, int ImageResourceId, String toastInfo, int duration) {
        if (!TextUtils.isEmpty(toastInfo) && Thread.currentThread() == Looper.getMainLooper().getThread()) {


            Toast toast = UILApplication.instance.toast;
            if (toast == null) {
                toast = new Toast(context.getApplicationContext());
                UILApplication.instance.toast = toast;
            }
            toast.setGravity(Gravity.CENTER, 0, 0);// 设置Gravity水平垂直居中
            // getView returns the view last set on the shared toast, which on later calls is the
            // layout built by an earlier call.
            View toastView = toast.getView();
            ImageView img = new ImageView(context.getApplicationContext());
            img.setImageResource(ImageResourceId);
            LinearLayout ll = new LinearLayout(context.getApplicationContext());
            ll.addView(img);
            // A shared toast that no call has given a view yet has none to add.
            if (toastView != null) {
                ll.addView(toastView);
            }
            toast.setView(ll);
            toast.show();

            // A separate text toast follows the image toast.
            Toast.makeText(context, toastInfo + "", LENGTH_SHORT).show();
        }
    }
}
