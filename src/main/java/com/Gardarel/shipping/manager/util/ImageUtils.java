/*
 * Scales an Android Bitmap toward a target size through a Matrix, optionally keeping the aspect
 * ratio by using the smaller of the two scale factors.
 */
package com.Gardarel.shipping.manager.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.math.BigDecimal;

public class ImageUtils {
    /**
     * 按照宽度限定缩放图片尺寸
     *
     * @param bm
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap reduce(Bitmap bm, int newWidth, int newHeight,
                                boolean isKeyProportion) {
        // 如果用户想要的图片尺寸比当前图片的尺寸还要大，则返回原图
        if (bm.getWidth() < newWidth && bm.getHeight() < newHeight) {

        } else {
            // Zero for both targets means keep the current size, which gives a scale of 1 on both
            // axes.
            if (newWidth == 0 && newHeight == 0) {
                newWidth = bm.getWidth();
                newHeight = bm.getHeight();
            }
            // 获取这个图片的宽和高
            int width = bm.getWidth();
            int height = bm.getHeight();
            // The ratio is cut down to four decimals, e.g. a target of 200 on a width of 300 gives
            // 0.6666.
            float scaleWidth = new BigDecimal(newWidth).divide(
                    new BigDecimal(width), 4, BigDecimal.ROUND_DOWN).floatValue();
            float scaleHeight = new BigDecimal(newHeight).divide(
                    new BigDecimal(height), 4, BigDecimal.ROUND_DOWN)
                    .floatValue();

            // Keeping proportion takes the smaller factor for both axes, e.g. 0.5 and 0.25 become
            // 0.25 and 0.25, so the result fits inside the target.
            if (isKeyProportion) {
                if (scaleWidth < scaleHeight) {
                    scaleHeight = scaleWidth;
                } else {
                    scaleWidth = scaleHeight;
                }
            }
            // 创建操作图片用的matrix对象
            Matrix matrix = new Matrix();
            // 缩放图片动作
            matrix.postScale(scaleWidth, scaleHeight);
            // The matrix scales the full source area into a new bitmap, and the true flag turns on
            // filtering.
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                    matrix, true);
        }
        // Returns either the untouched input or the new scaled bitmap.
        return bm;
    }
}
