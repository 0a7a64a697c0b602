/*
 * Assigns DiscountActivity's indicator and pager fields from the layout by id and clears them
 * again on unbind, which may be called only once.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  public DiscountActivity_ViewBinding(DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Either lookup throws when its id is missing or of the wrong type, so both fields are set once
   * the constructor returns.
   */
  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    target.mMagicDiscount = Utils.findRequiredViewAsType(source, R.id.magic_discount, "field 'mMagicDiscount'", MagicIndicator.class);
    target.mVpDiscount = Utils.findRequiredViewAsType(source, R.id.vp_discount, "field 'mVpDiscount'", ViewPager.class);
  }

  /**
   * Afterwards both activity fields are null, and a second call throws.
   */
  @Override
  public void unbind() {
    DiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicDiscount = null;
    target.mVpDiscount = null;
  }
}
