/*
 * Binds AboutCouponsActivity's tab strip and pager fields to their layout views, and clears them
 * on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if an id is missing or its view has another type. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AboutCouponsActivity_ViewBinding implements Unbinder {
  private AboutCouponsActivity target;

  public AboutCouponsActivity_ViewBinding(AboutCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutCouponsActivity_ViewBinding(AboutCouponsActivity target, View source) {
    this.target = target;

    target.mMagicDiscount = Utils.findRequiredViewAsType(source, R.id.magic_discount, "field 'mMagicDiscount'", MagicIndicator.class);
    target.mVpDiscount = Utils.findRequiredViewAsType(source, R.id.vp_discount, "field 'mVpDiscount'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AboutCouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicDiscount = null;
    target.mVpDiscount = null;
  }
}
