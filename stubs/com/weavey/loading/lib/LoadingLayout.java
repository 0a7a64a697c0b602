// Replacement of LoadingLayout (com.weavey.loading.lib), not served: only the members the app
// calls, written from its callers. Its state views are built in code.
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps one content child from XML and shows either it or one of the state views: loading, empty
 * (with the empty text) or error (whose retry button calls the reload listener).
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final LinearLayout mLoadingView;
    private final TextView mEmptyView;
    private final LinearLayout mErrorView;
    private final TextView mErrorText;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLoadingView = column(context);
        mLoadingView.addView(new ProgressBar(context));
        mLoadingView.addView(text(context, "加载中..."));

        mEmptyView = text(context, "暂无数据");
        mEmptyView.setGravity(Gravity.CENTER);

        mErrorView = column(context);
        mErrorText = text(context, "加载失败");
        mErrorView.addView(mErrorText);
        Button retry = new Button(context);
        retry.setText("重新加载");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        });
        mErrorView.addView(retry);

        // The content child from XML is added after these; Success shows it alone.
        LayoutParams full = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mLoadingView, full);
        addView(mEmptyView, full);
        addView(mErrorView, full);
        // Every child that is not a state view is shown on Success here, whereas the library's
        // LoadingLayout throws when it holds more than one direct child.
        setStatus(Success);
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private static TextView text(Context context, String value) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.GRAY);
        return view;
    }

    public void setStatus(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateView = child == mLoadingView || child == mEmptyView || child == mErrorView;
            child.setVisibility(stateView || status != Success ? View.GONE : View.VISIBLE);
        }
        // No_Network reuses the error view with its own text in this stub, where the library's
        // LoadingLayout has a separate no-network page.
        mErrorText.setText(status == No_Network ? "无网络连接" : "加载失败");
        View shown = status == Loading ? mLoadingView : status == Empty ? mEmptyView
                : status == Error || status == No_Network ? mErrorView : null;
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
    }

    public LoadingLayout setEmptyText(String text) {
        mEmptyView.setText(text);
        return this;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }
}
