/*
 * Connects YuYueCoachActivity to its layout. The constructor looks up each required view by id,
 * casts it and assigns it to the matching activity field. It also attaches a debounced click
 * listener on the sort text that calls the activity's onClick, and unbind clears those fields and
 * the listener and can succeed only once.
 */
package com.lanrarex.learndriver.learndriver.views.add;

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

public class YuYueCoachActivity_ViewBinding implements Unbinder {
  private YuYueCoachActivity target;

  private View sortView;

  /**
   * The one-argument form binds against the window's decor view, so setContentView must already
   * have run.
   */
  public YuYueCoachActivity_ViewBinding(YuYueCoachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuYueCoachActivity_ViewBinding(final YuYueCoachActivity target, View source) {
    this.target = target;

    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    View view;
    // tv_sort is looked up once and serves both the field and the click handler; sortView keeps it
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    // The debouncing listener collapses rapid repeated clicks before forwarding the click to the
    // activity.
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
    YuYueCoachActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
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

    sortView.setOnClickListener(null);
    sortView = null;
  }
}
