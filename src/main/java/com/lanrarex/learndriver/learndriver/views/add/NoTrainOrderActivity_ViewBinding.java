/*
 * Binds NoTrainOrderActivity's annotated fields to views in the given root and forwards clicks on
 * the unsubscribe button to the activity's onClick. unbind releases those references and the
 * listener, and may run only once for each binding.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class NoTrainOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private NoTrainOrderActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's button field has been
   * cleared.
   */
  private View viewBtnUnsubscribe;

  @UiThread
  public NoTrainOrderActivity_ViewBinding(NoTrainOrderActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the content view
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoTrainOrderActivity_ViewBinding(final NoTrainOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdCard'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvTable = Utils.findRequiredViewAsType(source, R.id.tv_table, "field 'mTvTable'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mTvCoach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'mTvCoach'", TextView.class);
    target.mTvCoachPhone = Utils.findRequiredViewAsType(source, R.id.tv_coach_phone, "field 'mTvCoachPhone'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'mTvSumPrice'", TextView.class);
    target.mRcvTime = Utils.findRequiredViewAsType(source, R.id.rcv_time, "field 'mRcvTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_unsubscribe, "field 'btn_unsubscribe' and method 'onClick'");
    target.btn_unsubscribe = Utils.castView(view, R.id.btn_unsubscribe, "field 'btn_unsubscribe'", Button.class);
    viewBtnUnsubscribe = view;
    // The debouncing listener drops repeated taps that come in quick succession before it calls
    // the activity's onClick.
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
    NoTrainOrderActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
    target.mTvName = null;
    target.mTvIdCard = null;
    target.mTvPhone = null;
    target.mTvTable = null;
    target.mTvPlace = null;
    target.mTvCoach = null;
    target.mTvCoachPhone = null;
    target.mTvPrice = null;
    target.mTvSumPrice = null;
    target.mRcvTime = null;
    target.btn_unsubscribe = null;

    // Removing the listener stops the button from calling back into the activity after it has been
    // unbound.
    viewBtnUnsubscribe.setOnClickListener(null);
    viewBtnUnsubscribe = null;
  }
}
