/*
 * Adds no behaviour of its own. Each constructor only forwards to NestedScrollView, so it scrolls,
 * nests and measures exactly as that class does.
 */
package com.lei.skin.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

/**
 * 竖直滚动容器
 */
public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
