/*
 * Connects a YuYueCoachDetailActivity to its layout. The constructor looks up each widget by id
 * and stores it in the activity's fields. It then wires eight clickable containers to the
 * activity's single onClick method. unbind undoes this: it nulls those fields and detaches each
 * listener it attached, and it may run only once per binding. The activity's fields hold views
 * only between construction and unbind.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class YuYueCoachDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets this to null, so a second unbind is detected and this
   * object stops holding the activity.
   */
  private YuYueCoachDetailActivity target;

  /**
   * Keeps the rl_table2 container so unbind can remove the click listener set on it. The six
   * fields after it do the same for rl_table3 to rl_table8.
   */
  private View view2131231143;

  private View view2131231144;

  private View view2131231145;

  private View view2131231146;

  private View view2131231147;

  private View view2131231148;

  private View view2131231149;

  /**
   * Keeps the ll_sign container so unbind can remove its listener.
   */
  private View view2131231002;

  /**
   * Searches the window's decor view, so it must run after the activity's setContentView. Before
   * that the ids below are not found and the first required lookup throws.
   */
  public YuYueCoachDetailActivity_ViewBinding(YuYueCoachDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view tree searched for every id. Any root that contains the whole layout works,
   * not only the decor view.
   */
  public YuYueCoachDetailActivity_ViewBinding(final YuYueCoachDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each click target. Each view is copied into its own field before the next lookup
    // overwrites this variable.
    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error. A failure part way leaves earlier fields
    // assigned and later ones unassigned.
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
    // Only arrows 2 to 8 are bound, while the num and time rows run 1 to 8 and the week views stop
    // at 5.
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
    // The eight RecyclerView fields are only looked up here. Adapters and layout managers are set
    // elsewhere.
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
    // Only rl_table2 to rl_table8 and ll_sign get click handling; rl_table1 is never looked up.
    // All eight listeners call the same target.onClick, which must tell them apart by the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_table2, "method 'onClick'");
    view2131231143 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table3, "method 'onClick'");
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table4, "method 'onClick'");
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table5, "method 'onClick'");
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table6, "method 'onClick'");
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table7, "method 'onClick'");
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_table8, "method 'onClick'");
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_sign is the last click target and the only one outside the rl_table rows. Its click also
    // goes to onClick.
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClick'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets this.target be cleared first, so a second call finds null
    // and throws instead of touching the views again.
    YuYueCoachDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of the view fields by the activity throws
    // NullPointerException.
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

    // Each listener captured the target, so removing it stops the view from keeping the activity
    // reachable. The field is then cleared because it is this class's only reference to the view.
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
  }
}
