/*
 * Binds YuYueNowActivity's three inputs, its submit button and its seven labels to views by id,
 * and forwards submit taps to the activity's onClick. Every lookup throws if its id is missing or
 * has the wrong type. unbind nulls those fields, removes the one listener and may run only once.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class YuYueNowActivity_ViewBinding implements Unbinder {
  private YuYueNowActivity target;

  private View view7f09009a;

  /**
   * Roots the lookups at the window's decor view, so the activity's layout must already be set.
   */
  public YuYueNowActivity_ViewBinding(YuYueNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuYueNowActivity_ViewBinding(final YuYueNowActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'mEtCard'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The submit button is both a field and a click target, so it is fetched once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the tapped view is dropped here.
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
    target.mTvNowNum = Utils.findRequiredViewAsType(source, R.id.tv_now_num, "field 'mTvNowNum'", TextView.class);
    target.mTvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'mTvPlanNum'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
  }

  @Override
  public void unbind() {
    YuYueNowActivity target = this.target;
    // The first call clears target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtCard = null;
    target.mEtPhone = null;
    target.mBtnCommit = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvAdress = null;
    target.mTvNowNum = null;
    target.mTvPlanNum = null;
    target.mTvState = null;

    // Removing the listener lets go of the anonymous class's reference to the activity.
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
