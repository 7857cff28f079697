package com.Gardarel.shipping.manager.util;

import android.view.View;

public class DisplayUtil {

    /**
     * Height of a view that may not be laid out yet: it is measured with no limit and the
     * measured height is returned, 0 when measuring fails.
     */
    public static int getViewHeight(View view) {
        try {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            return view.getMeasuredHeight();
        } catch (Exception e) {
            return 0;
        }
    }
}
