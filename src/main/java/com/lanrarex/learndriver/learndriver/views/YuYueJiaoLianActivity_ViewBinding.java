/*
 * Binds the fields of YuYueJiaoLianActivity to views found by id under a root view, and forwards
 * taps on the sort view to the activity's onClick, using ButterKnife's helpers. The constructor
 * fills every field in one pass and throws if an id is missing or has the wrong type. unbind
 * reverses this by nulling each field and removing the listener, and it can run only once per
 * binding.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class YuYueJiaoLianActivity_ViewBinding implements Unbinder {
  private YuYueJiaoLianActivity target;

  private View view7f0900df;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups fail.
   */
  public YuYueJiaoLianActivity_ViewBinding(YuYueJiaoLianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuYueJiaoLianActivity_ViewBinding(final YuYueJiaoLianActivity target, View source) {
    this.target = target;

    View view;
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The sort view serves as both a field and a click target, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    // Held only so that unbind can remove the listener set below.
    view7f0900df = view;
    // The debouncing wrapper passes the tapped view through to the activity's onClick, so the
    // activity can tell which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YuYueJiaoLianActivity target = this.target;
    // target is cleared just below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
    target.mTvTitle = null;
    target.lin_address = null;
    target.mTvAddress = null;
    target.mTvNum = null;
    target.mTvSort = null;
    target.mTvDistance = null;
    target.mRcvList = null;

    // Removing the listener drops the anonymous class's hold on the final target it captured.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
  }
}
