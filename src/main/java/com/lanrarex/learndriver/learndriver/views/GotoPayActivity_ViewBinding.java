/*
 * Binds GotoPayActivity's views from a root view and routes taps on the pay area to the activity's
 * onClick through a debouncing listener. The one-argument constructor uses the window's decor view
 * as that root. unbind clears the seven view fields and the listener, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class GotoPayActivity_ViewBinding implements Unbinder {
    private GotoPayActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View llPayView;

    public GotoPayActivity_ViewBinding(GotoPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GotoPayActivity_ViewBinding(final GotoPayActivity target, View source) {
        this.target = target;

        // Each findRequired lookup throws with a message naming the field if the id is absent from
        // the layout, so a layout change that drops a view fails at bind time.
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mCbxZfb = Utils.findRequiredViewAsType(source, R.id.cbx_zfb, "field 'mCbxZfb'", CheckBox.class);
        target.mCbxWx = Utils.findRequiredViewAsType(source, R.id.cbx_wx, "field 'mCbxWx'", CheckBox.class);
        target.mTvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'mTvPricePay'", TextView.class);
        // ll_pay is looked up once and serves both as the mLlPay field and as the click source.
        View view = Utils.findRequiredView(source, R.id.ll_pay, "field 'mLlPay' and method 'onClick'");
        target.mLlPay = Utils.castView(view, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
        llPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GotoPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderNum = null;
        target.mTvPrice = null;
        target.mCbxZfb = null;
        target.mCbxWx = null;
        target.mTvPricePay = null;
        target.mLlPay = null;
        target.mRlContainer = null;

        llPayView.setOnClickListener(null);
        llPayView = null;
    }
}
