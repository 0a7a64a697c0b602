/*
 * Connects the fragment's four view fields to views found by id in the inflated layout, and unbind
 * clears them again so the fragment stops holding those views.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class AboutCouponsFragment_ViewBinding implements Unbinder {
  private AboutCouponsFragment target;

  public AboutCouponsFragment_ViewBinding(AboutCouponsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.mRcvOrderform = Utils.findRequiredViewAsType(source, R.id.rcv_orderform, "field 'mRcvOrderform'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_orderform, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    AboutCouponsFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvOrderform = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
  }
}
