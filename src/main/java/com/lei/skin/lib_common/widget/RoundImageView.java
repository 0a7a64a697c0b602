/*
 * Clips ImageView drawing to a rounded rectangle that covers the whole view, with a fixed corner
 * radius worked out once per instance.
 */
package com.lei.skin.lib_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lei.skin.lib_common.uitls.DisplayUtil;

/**
 * 圆角图片：把任意 Drawable 裁成 5dp 圆角矩形显示
 */
public class RoundImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Converted with the system display density when the view is constructed, so the radius stays
     * fixed in pixels for the view's life; at density 2, 5 dp gives (int) 10.5, which is 10 px.
     */
    private final float mRadius = DisplayUtil.dip2px(5);

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The rectangle follows the current width and height on each draw, so resizing needs no
        // extra handling.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
