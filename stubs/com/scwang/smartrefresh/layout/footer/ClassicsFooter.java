// Replacement of SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), not served with this
// API: the footer that SmartRefreshLayout shows under its content while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * This stub shows only a centred title text, while the library's ClassicsFooter also shows an
 * arrow and a progress image beside its title.
 */
public class ClassicsFooter extends RelativeLayout {

    public static final String PULL_UP = "上拉加载更多";
    public static final String RELEASE = "释放立即加载";
    public static final String LOADING = "正在加载...";
    public static final String NOTHING = "没有更多数据了";

    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        mTitle = new TextView(context);
        mTitle.setText(PULL_UP);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle, params);
    }

    public ClassicsFooter setAccentColorId(@ColorRes int colorId) {
        mTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** One of the texts above, set by SmartRefreshLayout as the pull-up goes on. */
    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
