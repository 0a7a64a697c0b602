/*
 * Connects the views of an inflated MainFragment layout to the fields of its MainFragment through
 * the ButterKnife Unbinder contract. The constructor looks up each required view by id in the
 * source view, casts it and stores it on the target, and attaches a click listener to the "more
 * package" row. unbind() reverses all of this once, so it must follow construction and may not be
 * called twice.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lei.skin.lib_common.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in, kept so that unbind() can clear them and so that a
   * second unbind() can be detected once it is null.
   */
  private MainFragment target;

  /**
   * Kept only so that unbind() can detach the click listener this binding installed on the
   * rl_more_package view.
   */
  private View viewRlMorePackage;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source layout or the view is of
    // another type, so a layout that lacks any of these views fails here rather than later with a
    // null field.
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mVpBannerMain = Utils.findRequiredViewAsType(source, R.id.vp_banner_main, "field 'mVpBannerMain'", ConvenientBanner.class);
    target.mRcvThreeType = Utils.findRequiredViewAsType(source, R.id.rcv_three_type, "field 'mRcvThreeType'", RecyclerView.class);
    target.mRcvPackage = Utils.findRequiredViewAsType(source, R.id.rcv_package, "field 'mRcvPackage'", RecyclerView.class);
    target.mRcvServer = Utils.findRequiredViewAsType(source, R.id.rcv_server, "field 'mRcvServer'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    // The view is found first and cast separately because it serves two bindings, the
    // mRlMorePackage field and the onClick handler, which is why the description string names
    // both.
    view = Utils.findRequiredView(source, R.id.rl_more_package, "field 'mRlMorePackage' and method 'onClick'");
    target.mRlMorePackage = Utils.castView(view, R.id.rl_more_package, "field 'mRlMorePackage'", RelativeLayout.class);
    viewRlMorePackage = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, then hands the
    // accepted click to the fragment's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Clearing target first makes a repeated unbind() throw here instead of running twice over the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMessage = null;
    target.mTvMessageNum = null;
    target.tv_city = null;
    target.mRlTop = null;
    target.mVpBannerMain = null;
    target.mRcvThreeType = null;
    target.mRcvPackage = null;
    target.mRcvServer = null;
    target.mScrollView = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mRlMorePackage = null;

    // Removing the listener drops the anonymous listener's hold on the fragment, so the view no
    // longer keeps it reachable.
    viewRlMorePackage.setOnClickListener(null);
    viewRlMorePackage = null;
  }
}
