/*
 * Wires YuYueJiaoLianDetailActivity to its layout, then hooks eight click-only views to one shared
 * onClick. It fills the loading layout and the groups of number, time, arrow, week, table-list,
 * order and sign fields. Each lookup throws if its id is missing or has the wrong type, so every
 * id used here must exist under the root view that is passed in. The activity keeps no reference
 * to the click-only views, so they are held in private fields. unbind first nulls the activity's
 * fields and then uses those private fields to remove the listeners. It may run only once.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class YuYueJiaoLianDetailActivity_ViewBinding implements Unbinder {
  private YuYueJiaoLianDetailActivity target;

  /**
   * Holds the rl_table2 view so that unbind can remove its listener. The seven fields below do the
   * same for rl_table3 to rl_table8 and for ll_sign.
   */
  private View view7f0901c3;

  private View view7f0901c5;

  private View view7f0901c6;

  private View view7f0901c7;

  private View view7f0901c8;

  private View view7f0901c9;

  private View view7f0901ca;

  private View view7f0901cb;

  /**
   * Roots the lookups at the activity window's decor view, so the layout must already be set.
   */
  public YuYueJiaoLianDetailActivity_ViewBinding(YuYueJiaoLianDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuYueJiaoLianDetailActivity_ViewBinding(final YuYueJiaoLianDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // All field lookups come before any listener is attached, so a throw here leaves no click
    // listener set.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'mNum1'", TextView.class);
    target.mNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'mNum2'", TextView.class);
    target.mNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'mNum3'", TextView.class);
    target.mNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'mNum4'", TextView.class);
    target.mNum5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'mNum5'", TextView.class);
    target.mNum6 = Utils.findRequiredViewAsType(source, R.id.tv_num6, "field 'mNum6'", TextView.class);
    target.mNum7 = Utils.findRequiredViewAsType(source, R.id.tv_num7, "field 'mNum7'", TextView.class);
    target.mNum8 = Utils.findRequiredViewAsType(source, R.id.tv_num8, "field 'mNum8'", TextView.class);
    target.mTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTime1'", TextView.class);
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTime2'", TextView.class);
    target.mTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTime3'", TextView.class);
    target.mTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'mTime4'", TextView.class);
    target.mTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time5, "field 'mTime5'", TextView.class);
    target.mTime6 = Utils.findRequiredViewAsType(source, R.id.tv_time6, "field 'mTime6'", TextView.class);
    target.mTime7 = Utils.findRequiredViewAsType(source, R.id.tv_time7, "field 'mTime7'", TextView.class);
    target.mTime8 = Utils.findRequiredViewAsType(source, R.id.tv_time8, "field 'mTime8'", TextView.class);
    // Arrow fields start at 2. Row 1 gets neither an arrow field nor a click listener in this
    // binding.
    target.mArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'mArrow2'", ImageView.class);
    target.mArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'mArrow3'", ImageView.class);
    target.mArrow4 = Utils.findRequiredViewAsType(source, R.id.iv_arrow4, "field 'mArrow4'", ImageView.class);
    target.mArrow5 = Utils.findRequiredViewAsType(source, R.id.iv_arrow5, "field 'mArrow5'", ImageView.class);
    target.mArrow6 = Utils.findRequiredViewAsType(source, R.id.iv_arrow6, "field 'mArrow6'", ImageView.class);
    target.mArrow7 = Utils.findRequiredViewAsType(source, R.id.iv_arrow7, "field 'mArrow7'", ImageView.class);
    target.mArrow8 = Utils.findRequiredViewAsType(source, R.id.iv_arrow8, "field 'mArrow8'", ImageView.class);
    target.mWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'mWeek1'", TextView.class);
    target.mWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'mWeek2'", TextView.class);
    target.mWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'mWeek3'", TextView.class);
    target.mWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_week4, "field 'mWeek4'", TextView.class);
    target.mWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_week5, "field 'mWeek5'", TextView.class);
    target.mRcvTable1 = Utils.findRequiredViewAsType(source, R.id.rcv_table1, "field 'mRcvTable1'", RecyclerView.class);
    target.mRcvTable2 = Utils.findRequiredViewAsType(source, R.id.rcv_table2, "field 'mRcvTable2'", RecyclerView.class);
    target.mRcvTable3 = Utils.findRequiredViewAsType(source, R.id.rcv_table3, "field 'mRcvTable3'", RecyclerView.class);
    target.mRcvTable4 = Utils.findRequiredViewAsType(source, R.id.rcv_table4, "field 'mRcvTable4'", RecyclerView.class);
    target.mRcvTable5 = Utils.findRequiredViewAsType(source, R.id.rcv_table5, "field 'mRcvTable5'", RecyclerView.class);
    target.mRcvTable6 = Utils.findRequiredViewAsType(source, R.id.rcv_table6, "field 'mRcvTable6'", RecyclerView.class);
    target.mRcvTable7 = Utils.findRequiredViewAsType(source, R.id.rcv_table7, "field 'mRcvTable7'", RecyclerView.class);
    target.mRcvTable8 = Utils.findRequiredViewAsType(source, R.id.rcv_table8, "field 'mRcvTable8'", RecyclerView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mOrder'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mSign'", TextView.class);
    // The activity has no field for this click-only view, so the error text names only the method
    // and the view goes straight into its holder.
    view = Utils.findRequiredView(source, R.id.rl_table2, "method 'onClick'");
    view7f0901c3 = view;
    // Every click area shares one onClick that receives the tapped view, so the activity has to
    // branch on its id. Adding a clickable row needs a new holder field here and a matching detach
    // in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table3, "method 'onClick'");
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table4, "method 'onClick'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table5, "method 'onClick'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table6, "method 'onClick'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table7, "method 'onClick'");
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table8, "method 'onClick'");
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_sign uses the same handler as the table rows, so its id must also be handled in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClick'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YuYueJiaoLianDetailActivity target = this.target;
    // The first call clears target, so any later call throws here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field set in the constructor, so none of them points at a view after
    // unbinding.
    target.mLoading = null;
    target.mNum1 = null;
    target.mNum2 = null;
    target.mNum3 = null;
    target.mNum4 = null;
    target.mNum5 = null;
    target.mNum6 = null;
    target.mNum7 = null;
    target.mNum8 = null;
    target.mTime1 = null;
    target.mTime2 = null;
    target.mTime3 = null;
    target.mTime4 = null;
    target.mTime5 = null;
    target.mTime6 = null;
    target.mTime7 = null;
    target.mTime8 = null;
    target.mArrow2 = null;
    target.mArrow3 = null;
    target.mArrow4 = null;
    target.mArrow5 = null;
    target.mArrow6 = null;
    target.mArrow7 = null;
    target.mArrow8 = null;
    target.mWeek1 = null;
    target.mWeek2 = null;
    target.mWeek3 = null;
    target.mWeek4 = null;
    target.mWeek5 = null;
    target.mRcvTable1 = null;
    target.mRcvTable2 = null;
    target.mRcvTable3 = null;
    target.mRcvTable4 = null;
    target.mRcvTable5 = null;
    target.mRcvTable6 = null;
    target.mRcvTable7 = null;
    target.mRcvTable8 = null;
    target.mOrder = null;
    target.mSign = null;

    // Each of the eight holders is detached and cleared. Every holder must match a listener set in
    // the constructor, otherwise the call here would run on a null field.
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
  }
}
