/*
 * Connects ExamMainActivity to its layout. The constructor finds the two required LinearLayouts by
 * id, stores them in the activity's mLlKemu1 and mLlKemu2, and routes clicks on both to the
 * activity's single onClick, which tells them apart by view id. unbind undoes every step and may
 * run only once.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class ExamMainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so null here means the bindings are already cleared.
   */
  private ExamMainActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after clearing
   * mLlKemu1.
   */
  private View llKemu1View;

  private View llKemu2View;

  @UiThread
  public ExamMainActivity_ViewBinding(ExamMainActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamMainActivity_ViewBinding(final ExamMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_kemu1, "field 'mLlKemu1' and method 'onClick'");
    target.mLlKemu1 = Utils.castView(view, R.id.ll_kemu1, "field 'mLlKemu1'", LinearLayout.class);
    llKemu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kemu2, "field 'mLlKemu2' and method 'onClick'");
    target.mLlKemu2 = Utils.castView(view, R.id.ll_kemu2, "field 'mLlKemu2'", LinearLayout.class);
    llKemu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlKemu1 = null;
    target.mLlKemu2 = null;

    llKemu1View.setOnClickListener(null);
    llKemu1View = null;
    llKemu2View.setOnClickListener(null);
    llKemu2View = null;
  }
}
