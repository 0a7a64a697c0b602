/*
 * Finds the package-detail screen's views in a source view tree, casts each to its expected type
 * and stores it in the matching field of XueChePackageActivity. Clicks on the commit button, the
 * discount row and the agreement text all go through a debouncing listener to the activity's
 * single onClick method. The one-argument constructor uses the window's decor view as the source.
 * unbind clears every field and removes the three listeners; it may be called only once, and a
 * second call throws IllegalStateException.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 套餐详情
 */
public class XueChePackageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  private XueChePackageActivity target;

  /**
   * Only the three clickable views are kept here, because unbind must take their listeners off
   * again; the other views only need the activity's fields nulled.
   */
  private View btnCommitView;
  private View llDiscountView;
  private View tvXieyiView;

  public XueChePackageActivity_ViewBinding(XueChePackageActivity target) {
    // Searches the whole window content, so it must run after the activity's setContentView, or
    // the required lookups below fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  public XueChePackageActivity_ViewBinding(final XueChePackageActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view has another type, and the quoted field description goes into that message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyOld = Utils.findRequiredViewAsType(source, R.id.tv_money_old, "field 'mTvMoneyOld'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mTvTese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'mTvTese'", TextView.class);
    target.mTvPriceDingjin = Utils.findRequiredViewAsType(source, R.id.tv_price_dingjin, "field 'mTvPriceDingjin'", TextView.class);
    target.mCbxZfb = Utils.findRequiredViewAsType(source, R.id.cbx_zfb, "field 'mCbxZfb'", CheckBox.class);
    target.mTvPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'mTvPriceAll'", TextView.class);
    target.mCbxWx = Utils.findRequiredViewAsType(source, R.id.cbx_wx, "field 'mCbxWx'", CheckBox.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    // The lookup and the cast are separate steps so that the untyped View can also be kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Butter Knife's debouncing listener ignores further clicks until its reset has been posted to
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one onClick, so the activity has to tell them apart
        // by the view it is given.
        target.onClick(p0);
      }
    });
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'mLlDiscount' and method 'onClick'");
    target.mLlDiscount = Utils.castView(view, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    llDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'mEtCard'", EditText.class);
    target.mTvPriceChexian = Utils.findRequiredViewAsType(source, R.id.tv_price_chexian, "field 'mTvPriceChexian'", TextView.class);
    target.mCbxChexian = Utils.findRequiredViewAsType(source, R.id.cbx_chexian, "field 'mCbxChexian'", CheckBox.class);
    target.mLlChexian = Utils.findRequiredViewAsType(source, R.id.ll_chexian, "field 'mLlChexian'", LinearLayout.class);
    // This checkbox is bound as AppCompatCheckBox, not as the plain CheckBox type used for the
    // payment and insurance boxes.
    target.mCbxXieyi = Utils.findRequiredViewAsType(source, R.id.cbx_xieyi, "field 'mCbxXieyi'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi' and method 'onClick'");
    target.mTvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XueChePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the null check above catches any later call.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescribe = null;
    target.mTvMoneyIcon = null;
    target.mTvMoney = null;
    target.mTvMoneyOld = null;
    target.mTvType = null;
    target.mTvCarType = null;
    target.mTvTese = null;
    target.mTvPriceDingjin = null;
    target.mCbxZfb = null;
    target.mTvPriceAll = null;
    target.mCbxWx = null;
    target.mLoading = null;
    target.mBtnCommit = null;
    target.mTvDiscount = null;
    target.mLlDiscount = null;
    target.mFrame = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtCard = null;
    target.mTvPriceChexian = null;
    target.mCbxChexian = null;
    target.mLlChexian = null;
    target.mCbxXieyi = null;
    target.mTvXieyi = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llDiscountView.setOnClickListener(null);
    llDiscountView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
