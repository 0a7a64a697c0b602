/*
 * Connects ChangShiActivity's four view fields to views in its layout by id and clears them again
 * on unbind. Each lookup is required, so a layout missing one of these ids fails during
 * construction instead of leaving a null field.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class ChangShiActivity_ViewBinding implements Unbinder {
  private ChangShiActivity target;

  public ChangShiActivity_ViewBinding(ChangShiActivity target) {
    // The one-argument form searches the activity's whole window decor view, so it needs
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangShiActivity_ViewBinding(ChangShiActivity target, View source) {
    this.target = target;

    target.mRcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'mRcvMessage'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ChangShiActivity target = this.target;
    // A second unbind throws. The target is dropped before the fields are nulled, so the binding
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMessage = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
