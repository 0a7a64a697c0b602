/*
 * Connects ExamDetailsActivity's view fields to its layout and sends taps on eight views to the
 * activity's single onClick, which tells them apart by view id. Each clickable view is also kept
 * in a field of its own so unbind can detach its listener. The title bar back arrow is bound only
 * for its click and has no field in the activity. All lookups are required, so a missing id fails
 * while the binding is built, and unbind nulls every field and listener and may run once.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lei.skin.lib_common.widget.RoundImageView;
import com.lanrarex.learndriver.R;

public class ExamDetailsActivity_ViewBinding implements Unbinder {
  private ExamDetailsActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners. Views bound without a click
   * handler need no such field.
   */
  private View view2131231014;

  private View view2131230990;

  private View view2131230954;

  private View view2131230957;

  private View view2131231257;

  private View view2131230960;

  private View view2131230997;

  private View view2131230906;

  public ExamDetailsActivity_ViewBinding(ExamDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamDetailsActivity_ViewBinding(final ExamDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into the activity field, stored, and
    // then given a listener.
    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", RoundImageView.class);
    target.mLlImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mLlImage'", LinearLayout.class);
    target.mRcvAnwser = Utils.findRequiredViewAsType(source, R.id.rcv_anwser, "field 'mRcvAnwser'", RecyclerView.class);
    target.mLlLater = Utils.findRequiredViewAsType(source, R.id.ll_later, "field 'mLlLater'", LinearLayout.class);
    // findRequiredView followed by castView is used where the same view also gets a click
    // listener. Plain fields go through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_xiangjie, "field 'mLlXiangjie' and method 'onClick'");
    target.mLlXiangjie = Utils.castView(view, R.id.ll_xiangjie, "field 'mLlXiangjie'", LinearLayout.class);
    view2131231014 = view;
    // DebouncingOnClickListener ignores a tap that follows another one at once, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    target.mTvContentJieshi = Utils.findRequiredViewAsType(source, R.id.tv_content_jieshi, "field 'mTvContentJieshi'", TextView.class);
    target.mRlJieshi = Utils.findRequiredViewAsType(source, R.id.rl_jieshi, "field 'mRlJieshi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mulu, "field 'mLlMulu' and method 'onClick'");
    target.mLlMulu = Utils.castView(view, R.id.ll_mulu, "field 'mLlMulu'", LinearLayout.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    // The collect row, not the mIvCollect icon inside it, is the view that receives the tap.
    view = Utils.findRequiredView(source, R.id.ll_collct, "field 'mLlCollct' and method 'onClick'");
    target.mLlCollct = Utils.castView(view, R.id.ll_collct, "field 'mLlCollct'", LinearLayout.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlCommit and mTvCommit are separate views, and both send their taps to onClick.
    view = Utils.findRequiredView(source, R.id.ll_commit, "field 'mLlCommit' and method 'onClick'");
    target.mLlCommit = Utils.castView(view, R.id.ll_commit, "field 'mLlCommit'", LinearLayout.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'mLlSure'", LinearLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvMulu = Utils.findRequiredViewAsType(source, R.id.tv_mulu, "field 'mTvMulu'", TextView.class);
    // Delete and reset also go to the shared onClick, which separates them by id.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onClick'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset, "field 'mLlReset' and method 'onClick'");
    target.mLlReset = Utils.castView(view, R.id.ll_reset, "field 'mLlReset'", LinearLayout.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // The back arrow is looked up in the same source view, so the layout must include the base
    // title bar. Only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onClick'");
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamDetailsActivity target = this.target;
    // Rejects a second unbind. The target is cleared first so the binding stops holding the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mLlImage = null;
    target.mRcvAnwser = null;
    target.mLlLater = null;
    target.mLlXiangjie = null;
    target.mLlNext = null;
    target.mTvContentJieshi = null;
    target.mRlJieshi = null;
    target.mLlMulu = null;
    target.mIvCollect = null;
    target.mLlCollct = null;
    target.mLlCommit = null;
    target.mTvCommit = null;
    target.mLlSure = null;
    target.mViewpager = null;
    target.mTvMulu = null;
    target.mLlDelete = null;
    target.mLlReset = null;
    target.mLlContainer = null;
    target.mLlBottom = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listener classes.
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
  }
}
