/*
 * Fills YueCheJiDiActivity's two bound view fields by looking up their ids in a view tree, which
 * defaults to the activity window's decor view. unbind sets both fields to null and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YueCheJiDiActivity_ViewBinding implements Unbinder {
  private YueCheJiDiActivity target;

  @UiThread
  public YueCheJiDiActivity_ViewBinding(YueCheJiDiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueCheJiDiActivity_ViewBinding(YueCheJiDiActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not of the given type, and names the field in the
    // message.
    target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YueCheJiDiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagic = null;
    target.mViewpager = null;
  }
}
