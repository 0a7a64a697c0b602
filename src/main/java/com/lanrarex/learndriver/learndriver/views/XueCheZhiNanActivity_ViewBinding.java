/*
 * Finds the guide screen's expandable list and loading layout in the window's decor view or a
 * given view, and stores them in the activity's fields. unbind sets both fields back to null, and
 * a second call throws IllegalStateException.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class XueCheZhiNanActivity_ViewBinding implements Unbinder {
  private XueCheZhiNanActivity target;

  public XueCheZhiNanActivity_ViewBinding(XueCheZhiNanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XueCheZhiNanActivity_ViewBinding(XueCheZhiNanActivity target, View source) {
    this.target = target;

    target.mExpandView = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'mExpandView'", ExpandableListView.class);
    // A missing view makes the constructor throw, so the layout must contain both ids.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    XueCheZhiNanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandView = null;
    target.mLoading = null;
  }
}
