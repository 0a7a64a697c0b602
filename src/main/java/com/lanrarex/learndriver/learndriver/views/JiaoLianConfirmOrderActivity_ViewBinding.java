/*
 * Connects JiaoLianConfirmOrderActivity's fields and click handling to its layout and later
 * releases them. The constructor looks up each view by id under a root view, which is the
 * activity's decor view in the one-argument form. It assigns the fifteen annotated fields and
 * routes clicks on six views to target.onClick. unbind nulls those fields, detaches the listeners
 * and may be called only once.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class JiaoLianConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private JiaoLianConfirmOrderActivity target;

  /**
   * These click-source views are kept only so unbind can remove their listeners.
   */
  private View relKaquanView;
  private View tvCheckCoachView;
  private View btnPayView;
  private View llWalletView;
  private View llZfbView;
  private View llWxView;

  @UiThread
  public JiaoLianConfirmOrderActivity_ViewBinding(JiaoLianConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaoLianConfirmOrderActivity_ViewBinding(final JiaoLianConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is absent or the
    // view has another type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvCoach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'mTvCoach'", TextView.class);
    target.mTvCoachPhone = Utils.findRequiredViewAsType(source, R.id.tv_coach_phone, "field 'mTvCoachPhone'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'mTvNotify'", TextView.class);
    target.mRcvClassTime = Utils.findRequiredViewAsType(source, R.id.rcv_classTime, "field 'mRcvClassTime'", RecyclerView.class);
    // relKaquan is both a field and a click source, so it is found once, then cast to
    // RelativeLayout and given a listener.
    view = Utils.findRequiredView(source, R.id.rel_confirm_order_kaquan, "field 'relKaquan' and method 'onClick'");
    target.relKaquan = Utils.castView(view, R.id.rel_confirm_order_kaquan, "field 'relKaquan'", RelativeLayout.class);
    relKaquanView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap, for example on pay, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvKaquanPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_kaquanPrice, "field 'tvKaquanPrice'", TextView.class);
    target.mIvWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'mIvWallet'", ImageView.class);
    target.mIvZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'mIvZfb'", ImageView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    // This view is bound only for its click, so no field of the target is assigned.
    view = Utils.findRequiredView(source, R.id.tv_check_coach, "method 'onClick'");
    tvCheckCoachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onClick'");
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoLianConfirmOrderActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvCard = null;
    target.mTvPhone = null;
    target.mTvPlace = null;
    target.mTvCoach = null;
    target.mTvCoachPhone = null;
    target.mTvUnit = null;
    target.mTvPrice = null;
    target.mTvNotify = null;
    target.mRcvClassTime = null;
    target.relKaquan = null;
    target.tvKaquanPrice = null;
    target.mIvWallet = null;
    target.mIvZfb = null;
    target.mIvWx = null;

    // Removing each listener drops the views' references to the target through the anonymous
    // listeners.
    relKaquanView.setOnClickListener(null);
    relKaquanView = null;
    tvCheckCoachView.setOnClickListener(null);
    tvCheckCoachView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
  }
}
