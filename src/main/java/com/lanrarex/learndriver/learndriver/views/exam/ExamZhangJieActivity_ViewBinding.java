/*
 * Looks up the list, refresh layout and loading layout of ExamZhangJieActivity by id and stores
 * them in its fields. unbind sets the three fields back to null and throws if called twice. No
 * click listeners are attached, so the target needs no final copy and unbind has nothing to
 * detach.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class ExamZhangJieActivity_ViewBinding implements Unbinder {
  private ExamZhangJieActivity target;

  @UiThread
  public ExamZhangJieActivity_ViewBinding(ExamZhangJieActivity target) {
    // The decor-view root means setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamZhangJieActivity_ViewBinding(ExamZhangJieActivity target, View source) {
    this.target = target;

    target.mRcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'mRcvMessage'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamZhangJieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMessage = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
