/*
 * Looks up CommissionActivity's footer, list, loading layout and refresh layout by id under a
 * source view and assigns them to its fields. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind clears the fields.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class CommissionActivity_ViewBinding implements Unbinder {
  private CommissionActivity target;

  public CommissionActivity_ViewBinding(CommissionActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommissionActivity_ViewBinding(CommissionActivity target, View source) {
    this.target = target;

    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRcvOrderform = Utils.findRequiredViewAsType(source, R.id.rcv_orderform, "field 'mRcvOrderform'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mRefreshOrderform = Utils.findRequiredViewAsType(source, R.id.refresh_orderform, "field 'mRefreshOrderform'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommissionActivity target = this.target;
    // The first unbind clears target, so calling it a second time throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
    target.mRcvOrderform = null;
    target.mLoading = null;
    target.mRefreshOrderform = null;
  }
}
