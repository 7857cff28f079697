package com.Gardarel.shipping.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XListView that is as tall as all its rows, for use inside a ScrollView.
 */
public class XListViewTow extends XListView {

    public XListViewTow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
