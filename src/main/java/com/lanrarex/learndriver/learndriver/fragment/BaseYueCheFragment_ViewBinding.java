/*
 * Binds BaseYueCheFragment's annotated fields to views found under the given root and routes
 * clicks on tv_yue_che1 to the fragment's onClick. unbind reverses this, setting the fields to
 * null and removing the click listener, and may run only once per binding object.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class BaseYueCheFragment_ViewBinding implements Unbinder {
  private BaseYueCheFragment target;

  private View tvYueChe1View;

  @UiThread
  public BaseYueCheFragment_ViewBinding(final BaseYueCheFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_yue_che1, "field 'tv_yue_che1' and method 'onClick'");
    target.tv_yue_che1 = Utils.castView(view, R.id.tv_yue_che1, "field 'tv_yue_che1'", TextView.class);
    tvYueChe1View = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRcvBaseDriver = Utils.findRequiredViewAsType(source, R.id.rcv_base_yue_driver, "field 'mRcvBaseDriver'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseYueCheFragment target = this.target;
    // A second unbind on the same object throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yue_che1 = null;
    target.mRcvBaseDriver = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;

    // Removing the listener drops the view's reference to the fragment.
    tvYueChe1View.setOnClickListener(null);
    tvYueChe1View = null;
  }
}
