/*
 * Looks up the MagicIndicator (magic) and ViewPager (viewPager) in the given root and stores them
 * in YueCheHisActivity's fields. unbind nulls both and throws if called twice. The one-argument
 * constructor searches the window's decor view, so it must follow setContentView.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YueCheHisActivity_ViewBinding implements Unbinder {
  private YueCheHisActivity target;

  public YueCheHisActivity_ViewBinding(YueCheHisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YueCheHisActivity_ViewBinding(YueCheHisActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view is of another type.
    target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YueCheHisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagic = null;
    target.mViewpager = null;
  }
}
