/*
 * Binds a fragment's view fields and click handlers to the views of an inflated layout, and later
 * undoes that binding. The constructor looks up each view by id under source, casts it into a
 * field on the fragment, and, for clickable views, installs a debouncing listener that forwards to
 * the fragment's single onClick(View). Because all fifteen listeners share that handler, onClick
 * must tell the clicks apart by the view it receives. Each view with a listener is also kept in a
 * private field of this class. unbind uses those fields to detach the listeners, and it may run
 * only once after construction.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lei.skin.lib_common.widget.CircleImageView;
import com.lei.skin.lib_common.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.learndriver.R;

/**
 * Holds the binding for one fragment instance between construction and unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, so a second unbind call fails fast instead
   * of clearing the bindings twice.
   */
  private MineFragment target;

  /**
   * Each View field below keeps a view that received a listener, so unbind can remove that
   * listener even where the fragment has no field for the view.
   */
  private View ivMessageView;

  private View tvNameView;

  private View llYueView;

  private View llHisView;

  private View llJinduView;

  private View llTuiguangView;

  private View llSettingView;

  private View llDiscountView;

  private View llCommisonView;

  private View llCourseView;

  private View llPackageView;

  /**
   * This field and the three after it hold views that only have a click listener; the fragment
   * keeps no field for them.
   */
  private View llHeaderView;

  private View llYuecheView;

  private View llJidiView;

  private View llKaquanView;

  /**
   * source must already contain every id looked up here. ButterKnife's required lookups throw an
   * IllegalStateException naming the missing field or method, so a layout edit that drops or
   * renames an id fails here rather than later with a null field.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so each view is copied into its own keeper field before the
    // next lookup overwrites this variable.
    View view;
    // Views that need no listener are found and cast in one step. A view of the wrong class makes
    // the cast fail here, with the quoted field name in the error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // For clickable views, the view is fetched first and cast separately, so that the same
    // instance can get both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    ivMessageView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back to the main thread. The flag it checks is shared by all such listeners,
    // so a fast double tap across two of these views also reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment reads v to decide which action to run.
        target.onClick(v);
      }
    });
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIvHeaderImage = Utils.findRequiredViewAsType(source, R.id.iv_header_image, "field 'mIvHeaderImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue, "field 'mLlYue' and method 'onClick'");
    target.mLlYue = Utils.castView(view, R.id.ll_yue, "field 'mLlYue'", LinearLayout.class);
    llYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_his, "field 'mLlHis' and method 'onClick'");
    target.mLlHis = Utils.castView(view, R.id.ll_his, "field 'mLlHis'", LinearLayout.class);
    llHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jindu, "field 'mLlJindu' and method 'onClick'");
    target.mLlJindu = Utils.castView(view, R.id.ll_jindu, "field 'mLlJindu'", LinearLayout.class);
    llJinduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuiguang, "field 'mLlTuiguang' and method 'onClick'");
    target.mLlTuiguang = Utils.castView(view, R.id.ll_tuiguang, "field 'mLlTuiguang'", LinearLayout.class);
    llTuiguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onClick'");
    target.mLlSetting = Utils.castView(view, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'mLlDiscount' and method 'onClick'");
    target.mLlDiscount = Utils.castView(view, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    llDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commison, "field 'mLlCommison' and method 'onClick'");
    target.mLlCommison = Utils.castView(view, R.id.ll_commison, "field 'mLlCommison'", LinearLayout.class);
    llCommisonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'mLlCourse' and method 'onClick'");
    target.mLlCourse = Utils.castView(view, R.id.ll_course, "field 'mLlCourse'", LinearLayout.class);
    llCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four text views only display data, so they get no listener.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvNumDiscount = Utils.findRequiredViewAsType(source, R.id.tv_num_discount, "field 'mTvNumDiscount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_package, "field 'mLlPackage' and method 'onClick'");
    target.mLlPackage = Utils.castView(view, R.id.ll_package, "field 'mLlPackage'", LinearLayout.class);
    llPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description mentions only the method, because no fragment field is assigned for this
    // view. The view is still kept in llHeaderView so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'onClick'");
    llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yueche, "method 'onClick'");
    llYuecheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jidi, "method 'onClick'");
    llJidiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaquan, "method 'onClick'");
    llKaquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the fragment's references to the layout, and the views' references back to the
   * fragment through the listeners. Without this, a fragment whose view is destroyed could stay
   * reachable through its old views.
   */
  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the remaining steps can
    // still reach the fragment.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view work, so a later call hits the exception above even if
    // a step below throws.
    this.target = null;

    // Sets to null each of the twenty fields the constructor assigned, matching the constructor's
    // list one for one.
    target.mScrollView = null;
    target.mRefresh = null;
    target.mIvMessage = null;
    target.mTvMessageNum = null;
    target.mRlTop = null;
    target.mIvHeaderImage = null;
    target.mTvName = null;
    target.mLlYue = null;
    target.mLlHis = null;
    target.mLlJindu = null;
    target.mLlTuiguang = null;
    target.mLlSetting = null;
    target.mLlDiscount = null;
    target.mLlCommison = null;
    target.mLlCourse = null;
    target.mTvState = null;
    target.mTvNumDiscount = null;
    target.mTvPrice = null;
    target.mTvDriver = null;
    target.mLlPackage = null;

    // The listener is detached before the reference is dropped. The anonymous listener captures
    // target, so leaving it set would keep the fragment alive for as long as the view lives.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    llYueView.setOnClickListener(null);
    llYueView = null;
    llHisView.setOnClickListener(null);
    llHisView = null;
    llJinduView.setOnClickListener(null);
    llJinduView = null;
    llTuiguangView.setOnClickListener(null);
    llTuiguangView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llDiscountView.setOnClickListener(null);
    llDiscountView = null;
    llCommisonView.setOnClickListener(null);
    llCommisonView = null;
    llCourseView.setOnClickListener(null);
    llCourseView = null;
    llPackageView.setOnClickListener(null);
    llPackageView = null;
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    llYuecheView.setOnClickListener(null);
    llYuecheView = null;
    llJidiView.setOnClickListener(null);
    llJidiView = null;
    llKaquanView.setOnClickListener(null);
    // Once this runs, the object holds no references, and any further unbind call throws.
    llKaquanView = null;
  }
}
