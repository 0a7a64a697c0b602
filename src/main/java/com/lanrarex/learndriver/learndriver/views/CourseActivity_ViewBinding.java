/*
 * Connects CourseActivity's view fields to the inflated layout and routes row clicks to its
 * onClick. The constructor finds each label and row by id and casts it to its expected type. It
 * then stores the view in the activity's field and keeps each row locally. unbind reverses this by
 * nulling the fields and detaching the click listeners, and it may run only once per instance.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.learndriver.R;

public class CourseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to reject a second call.
   */
  private CourseActivity target;

  /**
   * Each clickable row is kept here so unbind can still detach its listener after the activity's
   * fields are cleared.
   */
  private View llPicView;
  private View llTijianView;
  private View llLiushuiView;
  private View llZhiwenView;
  private View llKemu1View;
  private View llKemu2View;
  private View llKemu3View;
  private View llKemu4View;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public CourseActivity_ViewBinding(CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed label-then-row order, and the first missing view stops the constructor
   * with an exception.
   */
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails at once with an exception that includes the
    // quoted description, instead of leaving the field null.
    target.mTvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'mTvPic'", TextView.class);
    // The row is found once as a plain View, then cast for the field and reused for the listener,
    // so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'mLlPic' and method 'onClick'");
    target.mLlPic = Utils.castView(view, R.id.ll_pic, "field 'mLlPic'", LinearLayout.class);
    llPicView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them after the current one, so a rapid double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTijian = Utils.findRequiredViewAsType(source, R.id.tv_tijian, "field 'mTvTijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tijian, "field 'mLlTijian' and method 'onClick'");
    target.mLlTijian = Utils.castView(view, R.id.ll_tijian, "field 'mLlTijian'", LinearLayout.class);
    llTijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLiushui = Utils.findRequiredViewAsType(source, R.id.tv_liushui, "field 'mTvLiushui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_liushui, "field 'mLlLiushui' and method 'onClick'");
    target.mLlLiushui = Utils.castView(view, R.id.ll_liushui, "field 'mLlLiushui'", LinearLayout.class);
    llLiushuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvZhiwen = Utils.findRequiredViewAsType(source, R.id.tv_zhiwen, "field 'mTvZhiwen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhiwen, "field 'mLlZhiwen' and method 'onClick'");
    target.mLlZhiwen = Utils.castView(view, R.id.ll_zhiwen, "field 'mLlZhiwen'", LinearLayout.class);
    llZhiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvKemu1 = Utils.findRequiredViewAsType(source, R.id.tv_kemu1, "field 'mTvKemu1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kemu1, "field 'mLlKemu1' and method 'onClick'");
    target.mLlKemu1 = Utils.castView(view, R.id.ll_kemu1, "field 'mLlKemu1'", LinearLayout.class);
    llKemu1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvKemu2 = Utils.findRequiredViewAsType(source, R.id.tv_kemu2, "field 'mTvKemu2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kemu2, "field 'mLlKemu2' and method 'onClick'");
    target.mLlKemu2 = Utils.castView(view, R.id.ll_kemu2, "field 'mLlKemu2'", LinearLayout.class);
    llKemu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvKemu3 = Utils.findRequiredViewAsType(source, R.id.tv_kemu3, "field 'mTvKemu3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kemu3, "field 'mLlKemu3' and method 'onClick'");
    target.mLlKemu3 = Utils.castView(view, R.id.ll_kemu3, "field 'mLlKemu3'", LinearLayout.class);
    llKemu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvKemu4 = Utils.findRequiredViewAsType(source, R.id.tv_kemu4, "field 'mTvKemu4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kemu4, "field 'mLlKemu4' and method 'onClick'");
    target.mLlKemu4 = Utils.castView(view, R.id.ll_kemu4, "field 'mLlKemu4'", LinearLayout.class);
    llKemu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout is only stored; the activity attaches its listener itself in initRefresh.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later use of these fields in
    // CourseActivity meets null.
    target.mTvPic = null;
    target.mLlPic = null;
    target.mTvTijian = null;
    target.mLlTijian = null;
    target.mTvLiushui = null;
    target.mLlLiushui = null;
    target.mTvZhiwen = null;
    target.mLlZhiwen = null;
    target.mTvKemu1 = null;
    target.mLlKemu1 = null;
    target.mTvKemu2 = null;
    target.mLlKemu2 = null;
    target.mTvKemu3 = null;
    target.mLlKemu3 = null;
    target.mTvKemu4 = null;
    target.mLlKemu4 = null;
    target.mRefresh = null;

    // Detaching each listener drops the row's reference back to the activity through the anonymous
    // click handler.
    llPicView.setOnClickListener(null);
    llPicView = null;
    llTijianView.setOnClickListener(null);
    llTijianView = null;
    llLiushuiView.setOnClickListener(null);
    llLiushuiView = null;
    llZhiwenView.setOnClickListener(null);
    llZhiwenView = null;
    llKemu1View.setOnClickListener(null);
    llKemu1View = null;
    llKemu2View.setOnClickListener(null);
    llKemu2View = null;
    llKemu3View.setOnClickListener(null);
    llKemu3View = null;
    llKemu4View.setOnClickListener(null);
    llKemu4View = null;
  }
}
