/*
 * Connects the indicator and pager fields of TeamMineActivity to the views with ids magic_discount
 * and vp_discount. The views are found in the decor view unless another root is given. unbind
 * nulls both fields and drops the target, and calling it again throws IllegalStateException.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamMineActivity_ViewBinding implements Unbinder {
  private TeamMineActivity target;

  @UiThread
  public TeamMineActivity_ViewBinding(TeamMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMineActivity_ViewBinding(TeamMineActivity target, View source) {
    this.target = target;

    // A missing view, or a view of another type, fails here, and the message names the field.
    target.mMagicDiscount = Utils.findRequiredViewAsType(source, R.id.magic_discount, "field 'mMagicDiscount'", MagicIndicator.class);
    target.mVpDiscount = Utils.findRequiredViewAsType(source, R.id.vp_discount, "field 'mVpDiscount'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicDiscount = null;
    target.mVpDiscount = null;
  }
}
