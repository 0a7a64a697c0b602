/*
 * Connects the four view fields of BaseExamHisFragment to views in an inflated layout, and later
 * clears them. The constructor looks up each view by id and type and fails at once if a view is
 * missing or has another type. unbind sets the fields to null and can run only once; a second call
 * throws IllegalStateException.
 */
package com.lanrarex.learndriver.learndriver.views.exam.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class BaseExamHisFragment_ViewBinding implements Unbinder {
  private BaseExamHisFragment target;

  public BaseExamHisFragment_ViewBinding(BaseExamHisFragment target, View source) {
    this.target = target;

    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    // Looks for the refresh layout under refresh_orderform, so the inflated layout must carry that
    // id.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_orderform, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseExamHisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
  }
}
