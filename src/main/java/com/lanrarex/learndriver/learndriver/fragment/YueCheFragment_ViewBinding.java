/*
 * Connects YueCheFragment's @BindView fields to views in the inflated layout. The constructor
 * looks up the three views by id and stores them in the fragment's fields. unbind clears those
 * fields and throws if it is called a second time.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YueCheFragment_ViewBinding implements Unbinder {
  private YueCheFragment target;

  public YueCheFragment_ViewBinding(YueCheFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the view or the view has another type.
    target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
    target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpOrder'", ViewPager.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YueCheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the "already cleared" check.
    this.target = null;

    target.mMagic = null;
    target.mVpOrder = null;
    target.mRlTop = null;
  }
}
