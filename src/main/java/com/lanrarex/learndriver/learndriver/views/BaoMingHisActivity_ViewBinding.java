/*
 * Finds the four views that BaoMingHisActivity works with by id and stores them in its fields.
 * unbind nulls them again and may run only once.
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

public class BaoMingHisActivity_ViewBinding implements Unbinder {
  private BaoMingHisActivity target;

  public BaoMingHisActivity_ViewBinding(BaoMingHisActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BaoMingHisActivity_ViewBinding(BaoMingHisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout has no view with that id or the view is of
    // another type.
    target.mRcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'mRcvMessage'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaoMingHisActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMessage = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
