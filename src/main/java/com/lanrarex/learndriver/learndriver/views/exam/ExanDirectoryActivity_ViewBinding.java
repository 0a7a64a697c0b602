/*
 * Binds the exam directory activity's views by looking up each required view by id in a source
 * view tree, casting it and storing it in a field of the activity. Ten of those views also get
 * click listeners that forward to the activity's single onClick method. The binding keeps the
 * target and each clickable view so that unbind can clear the activity's fields and detach every
 * listener. The constructor must run once the layout exists, and unbind may run only once.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lei.skin.lib_common.widget.CircleImageView;
import com.lanrarex.learndriver.R;

public class ExanDirectoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ExanDirectoryActivity target;

  /**
   * Each of these ten fields holds one clickable view so unbind can remove its listener later; the
   * four views without listeners are not kept here.
   */
  private View view2131230904;

  private View view2131230918;

  private View view2131230964;

  private View view2131230966;

  private View view2131230965;

  private View view2131230967;

  private View view2131231012;

  private View view2131230974;

  private View view2131230955;

  private View view2131230924;

  /**
   * Uses the window's decor view as the lookup root, so call it only after the activity has set
   * its content view, or the required lookups fail.
   */
  public ExanDirectoryActivity_ViewBinding(ExanDirectoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it to forward clicks.
   */
  public ExanDirectoryActivity_ViewBinding(final ExanDirectoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is not in the tree; the description
    // string names the field and method so that error shows which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView checks that the found view really is an ImageView before it is assigned, so a
    // layout with the wrong widget type fails here rather than later.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230904 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so one rapid double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same onClick, so that method has to tell them apart by the
        // view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_image, "field 'mIvHeadImage' and method 'onClick'");
    target.mIvHeadImage = Utils.castView(view, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; no listener is attached, so
    // no view field is kept for it.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mRcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'mRcvInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_exam_1, "field 'mLlExam1' and method 'onClick'");
    target.mLlExam1 = Utils.castView(view, R.id.ll_exam_1, "field 'mLlExam1'", LinearLayout.class);
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_exam_3 is bound before ll_exam_2; each lookup stands alone, so this order has no effect.
    view = Utils.findRequiredView(source, R.id.ll_exam_3, "field 'mLlExam3' and method 'onClick'");
    target.mLlExam3 = Utils.castView(view, R.id.ll_exam_3, "field 'mLlExam3'", LinearLayout.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_2, "field 'mLlExam2' and method 'onClick'");
    target.mLlExam2 = Utils.castView(view, R.id.ll_exam_2, "field 'mLlExam2'", LinearLayout.class);
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_4, "field 'mLlExam4' and method 'onClick'");
    target.mLlExam4 = Utils.castView(view, R.id.ll_exam_4, "field 'mLlExam4'", LinearLayout.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMiddle = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'mIvMiddle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wrong, "field 'mLlWrong' and method 'onClick'");
    target.mLlWrong = Utils.castView(view, R.id.ll_wrong, "field 'mLlWrong'", LinearLayout.class);
    view2131231012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_his_exam, "field 'mLlHisExam' and method 'onClick'");
    target.mLlHisExam = Utils.castView(view, R.id.ll_his_exam, "field 'mLlHisExam'", LinearLayout.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collct_min, "field 'mLlCollctMin' and method 'onClick'");
    target.mLlCollctMin = Utils.castView(view, R.id.ll_collct_min, "field 'mLlCollctMin'", LinearLayout.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_moni, "field 'mIvMoni' and method 'onClick'");
    target.mIvMoni = Utils.castView(view, R.id.iv_moni, "field 'mIvMoni'", CircleImageView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExanDirectoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail fast instead of clearing things twice.
    this.target = null;

    // After this, code in the activity that reads these fields gets null, so it must not touch
    // them once unbinding is done.
    target.mIvBack = null;
    target.mIvHeadImage = null;
    target.mRlTop = null;
    target.mRcvInfo = null;
    target.mLlExam1 = null;
    target.mLlExam3 = null;
    target.mLlExam2 = null;
    target.mLlExam4 = null;
    target.mTvTitle = null;
    target.mIvMiddle = null;
    target.mLlWrong = null;
    target.mLlHisExam = null;
    target.mLlCollctMin = null;
    target.mIvMoni = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; all ten fields are non-null here because the constructor set each one.
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131231012.setOnClickListener(null);
    view2131231012 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
