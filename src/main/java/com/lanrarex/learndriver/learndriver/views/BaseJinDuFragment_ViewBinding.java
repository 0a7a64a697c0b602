/*
 * Connects the fragment's four bound view fields to the views with matching ids in the inflated
 * layout, and clears them again. The constructor looks up each view, which must exist with the
 * stated type or the lookup fails. unbind sets the same fields back to null. Each binding can be
 * unbound only once: a second call throws because the target is already cleared.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class BaseJinDuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks this binding as cleared.
   */
  private BaseJinDuFragment target;

  @UiThread
  public BaseJinDuFragment_ViewBinding(BaseJinDuFragment target, View source) {
    this.target = target;

    target.mRcvOrderform = Utils.findRequiredViewAsType(source, R.id.rcv_orderform, "field 'mRcvOrderform'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_orderform, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseJinDuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast at the check above.
    this.target = null;

    target.mRcvOrderform = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mFooter = null;
  }
}
