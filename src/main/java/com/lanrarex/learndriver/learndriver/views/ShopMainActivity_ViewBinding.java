/*
 * Connects ShopMainActivity's four annotated fields to views under the window's decor view, or
 * under a given root, failing through Utils when a required view is missing or has the wrong type.
 * No click listener is set here. unbind nulls the fields and clears target, so a second call
 * throws IllegalStateException.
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

public class ShopMainActivity_ViewBinding implements Unbinder {
  private ShopMainActivity target;

  @UiThread
  public ShopMainActivity_ViewBinding(ShopMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMainActivity_ViewBinding(ShopMainActivity target, View source) {
    this.target = target;

    target.mRcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'mRcvMessage'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMessage = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
