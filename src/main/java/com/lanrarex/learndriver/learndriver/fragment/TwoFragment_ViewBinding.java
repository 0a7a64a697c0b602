/*
 * Finds TwoFragment's views in the inflated root and assigns them to its fields, and routes
 * tv_invite clicks through a debouncing listener to TwoFragment.onClick. The constructor must run
 * before the fragment touches those fields, and unbind reverses every assignment and the click
 * wiring; it may be called once only.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.learndriver.R;

public class TwoFragment_ViewBinding implements Unbinder {
  private TwoFragment target;

  /**
   * Holds the invite view so unbind can still remove its listener after the target's fields are
   * nulled.
   */
  private View view2131231295;

  public TwoFragment_ViewBinding(final TwoFragment target, View source) {
    this.target = target;

    View view;
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    // Throws if tv_invite is absent from the layout; the description names both the field and the
    // click method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onClick'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    view2131231295 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // double taps do not open two share sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'mTvFriendNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TwoFragment target = this.target;
    // A second unbind throws; clearing target first makes every later call fail the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mTvInvite = null;
    target.mTvFriendNum = null;
    target.mTvPrice = null;
    target.mRefresh = null;

    view2131231295.setOnClickListener(null);
    view2131231295 = null;
  }
}
