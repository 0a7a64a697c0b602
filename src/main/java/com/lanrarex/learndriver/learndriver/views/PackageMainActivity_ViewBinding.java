/*
 * Binds PackageMainActivity's list, loading layout, footer and refresh layout by id, with the cast
 * done during lookup, and unbind clears all four. The one-argument constructor searches the
 * window's decor view.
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

public class PackageMainActivity_ViewBinding implements Unbinder {
  private PackageMainActivity target;

  @UiThread
  public PackageMainActivity_ViewBinding(PackageMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageMainActivity_ViewBinding(PackageMainActivity target, View source) {
    this.target = target;

    // The lookup throws when an id is missing or its view has the wrong class, so the layout needs
    // all four views.
    target.mRcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'mRcvMessage'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageMainActivity target = this.target;
    // unbind works only once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMessage = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
