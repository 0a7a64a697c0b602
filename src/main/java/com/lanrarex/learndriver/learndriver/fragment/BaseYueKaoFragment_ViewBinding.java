/*
 * Binds four views of BaseYueKaoFragment from its inflated layout and releases them again. The
 * constructor looks up each required id in the source view, checks its type and stores it in the
 * matching fragment field. unbind sets those fields back to null, and a second unbind throws
 * because the target reference is already gone.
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

public class BaseYueKaoFragment_ViewBinding implements Unbinder {
  private BaseYueKaoFragment target;

  public BaseYueKaoFragment_ViewBinding(BaseYueKaoFragment target, View source) {
    this.target = target;

    // ButterKnife throws an exception naming the field if this id is missing from the layout or
    // has another view type, so a layout change shows up at bind time.
    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_orderform, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseYueKaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
  }
}
