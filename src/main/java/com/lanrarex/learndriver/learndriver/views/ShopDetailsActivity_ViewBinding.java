/*
 * Connects ShopDetailsActivity's annotated fields to the views in its layout and sends taps on the
 * commit button to its onClick. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each id through Utils, which fails when a required
 * view is missing or has the wrong type. unbind clears every field and the button's listener;
 * because target is set to null, a second call throws.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from this exact button.
   */
  private View view7f080032;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyOld = Utils.findRequiredViewAsType(source, R.id.tv_money_old, "field 'mTvMoneyOld'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvTese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'mTvTese'", TextView.class);
    // Looked up as a plain View first so one reference serves both the cast into mBtnCommit and
    // the listener registration.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view7f080032 = view;
    // DebouncingOnClickListener ignores taps that arrive too quickly after one it has just
    // handled, then forwards the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mFramen = Utils.findRequiredViewAsType(source, R.id.framen, "field 'mFramen'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // Clearing target before the fields makes any repeat call fail here instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescribe = null;
    target.mTvMoneyIcon = null;
    target.mTvMoney = null;
    target.mTvMoneyOld = null;
    target.mTvType = null;
    target.mTvCarType = null;
    target.mTvTese = null;
    target.mBtnCommit = null;
    target.mLoading = null;
    target.mIvBanner = null;
    target.mFramen = null;

    view7f080032.setOnClickListener(null);
    view7f080032 = null;
  }
}
