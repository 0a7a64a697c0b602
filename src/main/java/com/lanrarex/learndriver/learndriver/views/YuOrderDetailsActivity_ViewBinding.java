/*
 * Connects YuOrderDetailsActivity's view fields to the views in its layout, routes both button
 * clicks to its onClick, and reverses all of this in unbind. The one-argument constructor searches
 * from the window's decor view, and the two-argument one looks up every id under source. The two
 * click-bound views are kept in fields so unbind can detach their listeners.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class YuOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as already cleared.
   */
  private YuOrderDetailsActivity target;

  /**
   * Evaluate button view, kept so unbind can remove its click listener.
   */
  private View view2131230777;

  /**
   * Cancel button view, kept for the same reason.
   */
  private View view2131230778;

  public YuOrderDetailsActivity_ViewBinding(YuOrderDetailsActivity target) {
    // The decor view is the window's root, so any id in the activity's content can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public YuOrderDetailsActivity_ViewBinding(final YuOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class. The quoted text names the
    // field in that error message.
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tv_order_details_teain_number = Utils.findRequiredViewAsType(source, R.id.tv_order_details_teain_number, "field 'tv_order_details_teain_number'", TextView.class);
    target.tv_order_details_ytime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_ytime, "field 'tv_order_details_ytime'", TextView.class);
    target.tv_order_details_type = Utils.findRequiredViewAsType(source, R.id.tv_order_details_type, "field 'tv_order_details_type'", TextView.class);
    target.tv_order_details_address = Utils.findRequiredViewAsType(source, R.id.tv_order_details_address, "field 'tv_order_details_address'", TextView.class);
    target.lin_dingdan_daohang = Utils.findRequiredViewAsType(source, R.id.lin_dingdan_daohang, "field 'lin_dingdan_daohang'", LinearLayout.class);
    target.tv_order_details_teain_jname = Utils.findRequiredViewAsType(source, R.id.tv_order_details_teain_jname, "field 'tv_order_details_teain_jname'", TextView.class);
    target.tv_order_details_jphone = Utils.findRequiredViewAsType(source, R.id.tv_order_details_jphone, "field 'tv_order_details_jphone'", TextView.class);
    target.tv_order_details_teain_sums = Utils.findRequiredViewAsType(source, R.id.tv_order_details_teain_sums, "field 'tv_order_details_teain_sums'", TextView.class);
    target.tv_order_details_price = Utils.findRequiredViewAsType(source, R.id.tv_order_details_price, "field 'tv_order_details_price'", TextView.class);
    target.tv_order_details_zprice = Utils.findRequiredViewAsType(source, R.id.tv_order_details_zprice, "field 'tv_order_details_zprice'", TextView.class);
    target.mRcvTime = Utils.findRequiredViewAsType(source, R.id.rv_order_details_ytime, "field 'mRcvTime'", RecyclerView.class);
    target.tv_order_details_teain_parNuber = Utils.findRequiredViewAsType(source, R.id.tv_order_details_teain_parNuber, "field 'tv_order_details_teain_parNuber'", TextView.class);
    target.tv_order_details_ttime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_ttime, "field 'tv_order_details_ttime'", TextView.class);
    target.tv_order_details_mode = Utils.findRequiredViewAsType(source, R.id.tv_order_details_mode, "field 'tv_order_details_mode'", TextView.class);
    // The view is looked up once, then used both to fill the field and to attach the click
    // listener. Its error message names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.btn_order_details_pj, "field 'btn_order_details_pj' and method 'onClick'");
    target.btn_order_details_pj = Utils.castView(view, R.id.btn_order_details_pj, "field 'btn_order_details_pj'", Button.class);
    view2131230777 = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled. This keeps a double tap from opening two dialogs or two evaluation screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_details_tuidan, "field 'btn_order_details_tuidan' and method 'onClick'");
    // The cancel control is cast to TextView to match its field type in the activity.
    target.btn_order_details_tuidan = Utils.castView(view, R.id.btn_order_details_tuidan, "field 'btn_order_details_tuidan'", TextView.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YuOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
    target.mLoading = null;
    target.mRefresh = null;
    target.tv_order_details_teain_number = null;
    target.tv_order_details_ytime = null;
    target.tv_order_details_type = null;
    target.tv_order_details_address = null;
    target.lin_dingdan_daohang = null;
    target.tv_order_details_teain_jname = null;
    target.tv_order_details_jphone = null;
    target.tv_order_details_teain_sums = null;
    target.tv_order_details_price = null;
    target.tv_order_details_zprice = null;
    target.mRcvTime = null;
    target.tv_order_details_teain_parNuber = null;
    target.tv_order_details_ttime = null;
    target.tv_order_details_mode = null;
    target.btn_order_details_pj = null;
    target.btn_order_details_tuidan = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, and then
    // the stored views are released.
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
