// Replacement of SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout), not served with this
// API: only the members the app calls, written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Hosts one content view, a header made here above it and an optional {@link ClassicsFooter}
 * child below it. Pulling down while the content is at its top, and releasing past the header's
 * height, calls onRefresh once; pulling up at the bottom calls onLoadmore once, when an
 * {@link OnRefreshLoadmoreListener} is set and load-more is not finished. The header or footer
 * stays out until the matching finish call.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private TextView mHeader;
    private View mContent;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private boolean mLoadmoreFinished;
    private int mState = IDLE;
    private float mDownY;
    private final int mTouchSlop;
    private final int mSpinnerHeight;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSpinnerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText("下拉刷新");
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mSpinnerHeight));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else if (child != mHeader && mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeader.measure(exactWidth, MeasureSpec.makeMeasureSpec(mSpinnerHeight, MeasureSpec.EXACTLY));
        if (mFooter != null) {
            mFooter.measure(exactWidth, MeasureSpec.makeMeasureSpec(mSpinnerHeight, MeasureSpec.EXACTLY));
        }
        if (mContent != null) {
            LayoutParams lp = mContent.getLayoutParams();
            int contentHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || lp.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            mContent.measure(exactWidth, contentHeightSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mContent.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mHeader.layout(0, -mSpinnerHeight, width, 0);
        if (mContent != null) {
            mContent.layout(0, 0, width, height);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, width, height + mSpinnerHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mState = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !canScroll(mContent, -1)) {
                    mState = PULL_DOWN;
                    return true;
                }
                // In this stub load-more needs a pull past the footer's height; the library by
                // default also starts it by itself when the content is scrolled to its end.
                if (dy < -mTouchSlop && canLoadmore() && !canScroll(mContent, 1)) {
                    mState = PULL_UP;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == LOADING) {
            return false;
        }
        // Content that takes no touches leaves the whole gesture here.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mState = IDLE;
            return true;
        }
        if (mState == IDLE && !onInterceptTouchEvent(ev)) {
            return true;
        }
        float offset = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mState == PULL_DOWN) {
                    moveSpinner(Math.max(0, offset));
                    mHeader.setText(offset >= mSpinnerHeight ? "释放立即刷新" : "下拉刷新");
                } else {
                    moveSpinner(Math.min(0, offset));
                    mFooter.setTitle(-offset >= mSpinnerHeight ? ClassicsFooter.RELEASE : ClassicsFooter.PULL_UP);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mState == PULL_DOWN && offset >= mSpinnerHeight) {
                    mState = REFRESHING;
                    mHeader.setText("正在刷新...");
                    moveSpinner(mSpinnerHeight);
                    mRefreshListener.onRefresh(this);
                } else if (mState == PULL_UP && -offset >= mSpinnerHeight) {
                    mState = LOADING;
                    mFooter.setTitle(ClassicsFooter.LOADING);
                    moveSpinner(-mSpinnerHeight);
                    ((OnRefreshLoadmoreListener) mRefreshListener).onLoadmore(this);
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
        }
        return true;
    }

    private boolean canLoadmore() {
        return mRefreshListener instanceof OnRefreshLoadmoreListener && !mLoadmoreFinished && mFooter != null;
    }

    /** True when the view, or any shown view inside it, can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveSpinner(float offset) {
        mHeader.setTranslationY(offset);
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(offset);
        }
    }

    private void reset() {
        mState = IDLE;
        moveSpinner(0);
        mHeader.setText("下拉刷新");
        if (mFooter != null) {
            mFooter.setTitle(mLoadmoreFinished ? ClassicsFooter.NOTHING : ClassicsFooter.PULL_UP);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        // One field holds both kinds of listener in this stub, so a later setOnRefreshListener
        // call also turns load-more off; the library keeps the refresh and load-more listeners
        // apart.
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored in this stub, which hides the header at once; the library's
        // classic header first shows a finished or failed message for a moment.
        if (mState == REFRESHING) {
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        if (mState == LOADING) {
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter != null && mState != LOADING) {
            mFooter.setTitle(finished ? ClassicsFooter.NOTHING : ClassicsFooter.PULL_UP);
        }
        return this;
    }
}
