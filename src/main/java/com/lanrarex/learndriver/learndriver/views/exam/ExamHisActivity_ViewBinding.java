/*
 * Connects ExamHisActivity's back arrow, two tab labels, top bar and pager to its layout, and
 * sends taps on the arrow and both labels to the activity's onClick, which switches on the view
 * id. The three clickable views are kept in fields so unbind can detach their listeners. unbind
 * then nulls every field and refuses to run twice.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class ExamHisActivity_ViewBinding implements Unbinder {
  private ExamHisActivity target;

  private View view2131230904;

  private View view2131231398;

  private View view2131231399;

  public ExamHisActivity_ViewBinding(ExamHisActivity target) {
    // Searches the whole window decor view, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ExamHisActivity_ViewBinding(final ExamHisActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow both fills mIvBack and routes its tap to onClick, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_1, "field 'mTvTop1' and method 'onClick'");
    target.mTvTop1 = Utils.castView(view, R.id.tv_top_1, "field 'mTvTop1'", TextView.class);
    view2131231398 = view;
    // Both tab labels reach the same onClick. Debouncing turns a quick double tap into a single
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_4, "field 'mTvTop4' and method 'onClick'");
    target.mTvTop4 = Utils.castView(view, R.id.tv_top_4, "field 'mTvTop4'", TextView.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are required lookups: a layout without rl_top or viewpager throws here.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExamHisActivity target = this.target;
    // Rejects a second unbind and clears the target before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTop1 = null;
    target.mTvTop4 = null;
    target.mRlTop = null;
    target.mViewpager = null;

    // Detaches each listener so the views stop referencing the activity.
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
  }
}
