package com.lei.skin.lib_common.uitls;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp、sp 与 px 之间的换算
 */
public class DisplayUtil {

    /**
     * dp 转 px，按屏幕密度四舍五入，例如密度 3 时 dip2px(2f) 为 6
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * px 转 sp
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
