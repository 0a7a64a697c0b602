/*
 * Binds ExamResultActivity's views. Three TextViews are filled as plain fields, and two
 * LinearLayouts plus a TextView also send their clicks to the activity's onClick. Each lookup
 * throws if the id is missing from the layout or the view has the wrong type, so the layout and
 * the fields must match. unbind nulls every field, removes the three listeners, and throws if
 * called a second time.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  /**
   * These three view references exist only so unbind can detach the listeners after the activity's
   * fields are cleared.
   */
  private View llLookWrongView;

  private View llAginView;

  private View tvBackMainView;

  @UiThread
  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    // Searches the whole window through the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNumWrong = Utils.findRequiredViewAsType(source, R.id.tv_num_wrong, "field 'mTvNumWrong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_look_wrong, "field 'mLlLookWrong' and method 'onClick'");
    target.mLlLookWrong = Utils.castView(view, R.id.ll_look_wrong, "field 'mLlLookWrong'", LinearLayout.class);
    llLookWrongView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // clicking, so a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agin, "field 'mLlAgin' and method 'onClick'");
    target.mLlAgin = Utils.castView(view, R.id.ll_agin, "field 'mLlAgin'", LinearLayout.class);
    llAginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_main, "field 'mTvBackMain' and method 'onClick'");
    target.mTvBackMain = Utils.castView(view, R.id.tv_back_main, "field 'mTvBackMain'", TextView.class);
    tvBackMainView = view;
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
    ExamResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mTvScore = null;
    target.mTvTime = null;
    target.mTvNumWrong = null;
    target.mLlLookWrong = null;
    target.mLlAgin = null;
    target.mTvBackMain = null;

    llLookWrongView.setOnClickListener(null);
    llLookWrongView = null;
    llAginView.setOnClickListener(null);
    llAginView = null;
    tvBackMainView.setOnClickListener(null);
    tvBackMainView = null;
  }
}
