/*
 * Generated ButterKnife binder that assigns BaseYueDriverFragment's four view fields from the
 * inflated layout by id and clears them on unbind; ButterKnife.bind in the fragment creates it.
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

public class BaseYueDriverFragment_ViewBinding implements Unbinder {
  private BaseYueDriverFragment target;

  public BaseYueDriverFragment_ViewBinding(BaseYueDriverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class.
    target.mRcvBaseDriver = Utils.findRequiredViewAsType(source, R.id.rcv_base_yue_driver, "field 'mRcvBaseDriver'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseYueDriverFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvBaseDriver = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
