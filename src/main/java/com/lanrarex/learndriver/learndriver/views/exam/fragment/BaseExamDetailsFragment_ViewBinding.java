/*
 * Connects a BaseExamDetailsFragment to its inflated layout. The constructor looks up each view
 * field by id from the given root and sends clicks on the confirm, later, explanation and next
 * views to the fragment's onClick. unbind reverses this by nulling the fields and removing the
 * click listeners, and it may run only once.
 */
package com.lanrarex.learndriver.learndriver.views.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lei.skin.lib_common.widget.RoundImageView;
import com.lanrarex.learndriver.R;

public class BaseExamDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private BaseExamDetailsFragment target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View tvCommitView;
  private View llLaterView;
  private View llXiangjieView;
  private View llNextView;

  @UiThread
  public BaseExamDetailsFragment_ViewBinding(final BaseExamDetailsFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing under a required id, or that has another type, fails the lookup with
    // an exception naming the field.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", RoundImageView.class);
    target.mLlImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mLlImage'", LinearLayout.class);
    target.mRcvAnwser = Utils.findRequiredViewAsType(source, R.id.rcv_anwser, "field 'mRcvAnwser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener drops any click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_sure is bound without a listener; the fragment only changes its visibility.
    target.mLlSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'mLlSure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_later, "field 'mLlLater' and method 'onClick'");
    target.mLlLater = Utils.castView(view, R.id.ll_later, "field 'mLlLater'", LinearLayout.class);
    llLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiangjie, "field 'mLlXiangjie' and method 'onClick'");
    target.mLlXiangjie = Utils.castView(view, R.id.ll_xiangjie, "field 'mLlXiangjie'", LinearLayout.class);
    llXiangjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'mLlNext' and method 'onClick'");
    target.mLlNext = Utils.castView(view, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContentJieshi = Utils.findRequiredViewAsType(source, R.id.tv_content_jieshi, "field 'mTvContentJieshi'", TextView.class);
    target.mRlJieshi = Utils.findRequiredViewAsType(source, R.id.rl_jieshi, "field 'mRlJieshi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseExamDetailsFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvTitle = null;
    target.mIvImage = null;
    target.mLlImage = null;
    target.mRcvAnwser = null;
    target.mTvCommit = null;
    target.mLlSure = null;
    target.mLlLater = null;
    target.mLlXiangjie = null;
    target.mLlNext = null;
    target.mTvContentJieshi = null;
    target.mRlJieshi = null;

    // Listeners are removed so that the views no longer reach the fragment through them.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llLaterView.setOnClickListener(null);
    llLaterView = null;
    llXiangjieView.setOnClickListener(null);
    llXiangjieView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
  }
}
