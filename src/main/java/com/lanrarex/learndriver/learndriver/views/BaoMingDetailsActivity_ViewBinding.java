/*
 * Binds the sixteen TextView, ImageView and LoadingLayout fields of BaoMingDetailsActivity to
 * their layout views by id, and clears every one of them on unbind.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class BaoMingDetailsActivity_ViewBinding implements Unbinder {
  private BaoMingDetailsActivity target;

  public BaoMingDetailsActivity_ViewBinding(BaoMingDetailsActivity target) {
    // The decor view holds the whole window, so each id is searched across the full layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the expected
   * class; the quoted field name appears in that error message.
   */
  public BaoMingDetailsActivity_ViewBinding(BaoMingDetailsActivity target, View source) {
    this.target = target;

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
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvTese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'mTvTese'", TextView.class);
  }

  @Override
  public void unbind() {
    BaoMingDetailsActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity's null checks on mLoading keep late network callbacks from
    // changing the loading state.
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
  }
}
