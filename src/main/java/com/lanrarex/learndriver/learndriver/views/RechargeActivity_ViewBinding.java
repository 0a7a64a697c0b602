/*
 * Looks up RechargeActivity's four views in source, stores them in its fields, and routes ll_pay
 * clicks to its onClick. A view that is missing or has the wrong type makes the constructor throw.
 * ll_pay is kept so unbind can remove the listener and clear the fields.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

/**
 * ButterKnife binding. It fills RechargeActivity's view fields and routes ll_pay clicks to
 * RechargeActivity.onClick.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View llPayView;

    /**
     * Binds against the decor view, so the activity's content must already be set when this runs.
     */
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mRcvRecharge = Utils.findRequiredViewAsType(source, R.id.rcv_recharge, "field 'mRcvRecharge'", RecyclerView.class);
        target.mRgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'mRgPay'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.ll_pay, "field 'mLlPay' and method 'onClick'");
        target.mLlPay = Utils.castView(view, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
        llPayView = view;
        // DebouncingOnClickListener passes one click through and drops any that follow
        // immediately, before onClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind throws; target is nulled first, so that check still holds on any later
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrice = null;
        target.mRcvRecharge = null;
        target.mRgPay = null;
        target.mLlPay = null;

        llPayView.setOnClickListener(null);
        llPayView = null;
    }
}
