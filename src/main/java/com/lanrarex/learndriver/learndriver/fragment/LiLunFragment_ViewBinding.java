/*
 * Connects LiLunFragment to its layout. The constructor finds the two required rows and stores
 * each one both in the fragment's field and in this object. It then gives each row a debouncing
 * click listener that forwards to the fragment's onClick. unbind clears the fragment fields,
 * removes both listeners and drops the kept views, and it throws if called twice.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class LiLunFragment_ViewBinding implements Unbinder {
  private LiLunFragment target;

  /**
   * Kept here so unbind can still remove the listener after the fragment's own field has been
   * nulled.
   */
  private View viewKemu1;

  private View viewKemu2;

  public LiLunFragment_ViewBinding(final LiLunFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_kemu1, "field 'mLlKemu1' and method 'onClick'");
    target.mLlKemu1 = Utils.castView(view, R.id.ll_kemu1, "field 'mLlKemu1'", LinearLayout.class);
    viewKemu1 = view;
    // The debouncing listener ignores a click that follows another before the listener is
    // re-enabled on the main thread, so a double tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kemu2, "field 'mLlKemu2' and method 'onClick'");
    target.mLlKemu2 = Utils.castView(view, R.id.ll_kemu2, "field 'mLlKemu2'", LinearLayout.class);
    viewKemu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiLunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlKemu1 = null;
    target.mLlKemu2 = null;

    viewKemu1.setOnClickListener(null);
    viewKemu1 = null;
    viewKemu2.setOnClickListener(null);
    viewKemu2 = null;
  }
}
