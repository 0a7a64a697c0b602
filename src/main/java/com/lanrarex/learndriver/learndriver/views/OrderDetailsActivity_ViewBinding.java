/*
 * Connects OrderDetailsActivity's view fields to its layout and disconnects them again. The
 * constructor looks up each id under a root view and assigns the result, already cast, to the
 * matching package-private field. unbind sets every one of those fields back to null. Lookup must
 * happen after setContentView, so that the ids can be found. unbind works once per binding.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // With no root given, the window's decor view is searched, so the whole content view set by
    // setContentView is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // quoted field description goes into that error message.
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'mTvPriceType'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'mTvPriceNow'", TextView.class);
    target.mTvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'mTvPriceOld'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvLiushui = Utils.findRequiredViewAsType(source, R.id.tv_liushui, "field 'mTvLiushui'", TextView.class);
    target.mTvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'mTvPricePay'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    // mLoading is looked up like the other fields; after unbind it is null, which is why the
    // activity's callbacks check it.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvTese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'mTvTese'", TextView.class);
    target.mTvQunnum = Utils.findRequiredViewAsType(source, R.id.tv_qunnum, "field 'mTvQunnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second unbind call fails here instead of clearing an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mTvTopTitle = null;
    target.mTvPriceType = null;
    target.mTvTag = null;
    target.mTvPriceNow = null;
    target.mTvPriceOld = null;
    target.mTvOrderNum = null;
    target.mTvName = null;
    target.mTvCardNum = null;
    target.mTvTime = null;
    target.mTvLiushui = null;
    target.mTvPricePay = null;
    target.mIvCode = null;
    target.mLoading = null;
    target.mTvType = null;
    target.mTvCarType = null;
    target.mTvTese = null;
    target.mTvQunnum = null;
  }
}
