/*
 * Looks up the confirm-order screen's views under a root view, stores them into the activity's
 * fields, and sends clicks from six views to the activity's single onClick(View) method. The
 * constructor does all lookups and listener wiring at once. unbind() then reverses both: it nulls
 * the activity's fields and detaches listeners from the clickable views this binding kept. The two
 * calls pair one to one, because a second unbind() finds target already null and throws.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind() sets it to null, which is how a second unbind()
   * is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Clickable views held here so unbind() can remove their listeners. Only relKaquanView also has
   * a matching field on the activity; the other five are reached only through these references.
   */
  private View relKaquanView;
  private View checkCoachView;
  private View payView;
  private View walletView;
  private View zfbView;
  private View wxView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view is not of the given class, so a layout change shows up at bind time rather than
    // as a later null.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvCoach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'mTvCoach'", TextView.class);
    target.mTvCoachPhone = Utils.findRequiredViewAsType(source, R.id.tv_coach_phone, "field 'mTvCoachPhone'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'mTvNotify'", TextView.class);
    target.mRcvClassTime = Utils.findRequiredViewAsType(source, R.id.rcv_classTime, "field 'mRcvClassTime'", RecyclerView.class);
    // relKaquan is both a field and a click source: the view is found once, cast to RelativeLayout
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rel_confirm_order_kaquan, "field 'relKaquan' and method 'onClick'");
    target.relKaquan = Utils.castView(view, R.id.rel_confirm_order_kaquan, "field 'relKaquan'", RelativeLayout.class);
    relKaquanView = view;
    // Every click source calls the same target.onClick, which must tell views apart by id. The
    // debouncing wrapper drops a click that arrives while another debounced click is still
    // pending, so a fast double tap does not trigger two calls in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvKaquanPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_kaquanPrice, "field 'tvKaquanPrice'", TextView.class);
    target.mIvWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'mIvWallet'", ImageView.class);
    target.mIvZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'mIvZfb'", ImageView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    // From here on the views are only click sources, so no activity field is set and each view is
    // remembered only in this binding.
    view = Utils.findRequiredView(source, R.id.tv_check_coach, "method 'onClick'");
    checkCoachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onClick'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the activity fields already null
    // and the listener views gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvCard = null;
    target.mTvPhone = null;
    target.mTvPlace = null;
    target.mTvCoach = null;
    target.mTvCoachPhone = null;
    target.mTvUnit = null;
    target.mTvPrice = null;
    target.mTvNotify = null;
    target.mRcvClassTime = null;
    target.relKaquan = null;
    target.tvKaquanPrice = null;
    target.mIvWallet = null;
    target.mIvZfb = null;
    target.mIvWx = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    relKaquanView.setOnClickListener(null);
    relKaquanView = null;
    checkCoachView.setOnClickListener(null);
    checkCoachView = null;
    payView.setOnClickListener(null);
    payView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    wxView.setOnClickListener(null);
    wxView = null;
  }
}
