/*
 * An ImageView subclass whose three constructors only pass their arguments through to ImageView's,
 * so it draws and scales exactly as ImageView does.
 */
package com.lei.skin.lib_common.ScaleView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 大图显示（头像预览）
 */
public class ScaleView extends ImageView {

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
