/*
 * Finds the four views that BaseDisCountFragment uses under a given root and stores them in its
 * fields. unbind nulls them again and may run only once.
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

public class BaseDisCountFragment_ViewBinding implements Unbinder {
  private BaseDisCountFragment target;

  /**
   * source is the fragment's inflated root. In this layout, refresh_orderform and loading_layout
   * are the ids of the refresh and loading views.
   */
  public BaseDisCountFragment_ViewBinding(BaseDisCountFragment target, View source) {
    this.target = target;

    target.mRcvOrderform = Utils.findRequiredViewAsType(source, R.id.rcv_orderform, "field 'mRcvOrderform'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_orderform, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    BaseDisCountFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvOrderform = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
  }
}
