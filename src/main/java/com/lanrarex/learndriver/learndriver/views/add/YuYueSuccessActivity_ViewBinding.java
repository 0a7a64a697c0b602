/*
 * Wires YuYueSuccessActivity's btn_finish and tv_check buttons to its one onClick method through
 * debounced click listeners. It keeps each view so unbind can detach that view's listener, and
 * unbind can run only once.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class YuYueSuccessActivity_ViewBinding implements Unbinder {
  private YuYueSuccessActivity target;

  private View view2131230772;

  private View view2131231248;

  /**
   * Searches the window's decor view, so setContentView must have run first.
   */
  public YuYueSuccessActivity_ViewBinding(YuYueSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuYueSuccessActivity_ViewBinding(final YuYueSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YuYueSuccessActivity target = this.target;
    // A null target means the binding was already undone, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops the views' references to the activity captured in each
    // listener.
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
  }
}
