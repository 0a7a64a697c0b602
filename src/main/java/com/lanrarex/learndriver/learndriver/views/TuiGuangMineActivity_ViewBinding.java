/*
 * Connects the fields of TuiGuangMineActivity to the views of its layout and forwards clicks to
 * its onClick, then undoes that in unbind. The constructor looks up each view by id under the
 * given root, stores it in the activity's field, and for eight clickable views also keeps its own
 * reference and attaches a debouncing listener that calls target.onClick with the clicked view.
 * unbind runs once: it nulls every field the constructor filled, then removes those eight
 * listeners.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.learndriver.R;

public class TuiGuangMineActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private TuiGuangMineActivity target;

  /**
   * Each viewX field keeps one clickable view so that unbind can still detach its listener after
   * the activity's own fields have been nulled.
   */
  private View viewTixian;

  private View viewChongzhi;

  private View viewShouruYesterday;

  private View viewYongjinLeiji;

  private View viewYongjinYiti;

  private View viewTeamMine;

  private View viewMingxiYongjin;

  private View viewInvite;

  public TuiGuangMineActivity_ViewBinding(TuiGuangMineActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public TuiGuangMineActivity_ViewBinding(final TuiGuangMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it in one step; if the view is missing or has
    // another type, it throws with the quoted description, so a layout change fails at bind time
    // rather than later.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // Lookup and cast are split here because the untyped view is also stored in viewTixian and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'mTvTixian' and method 'onClick'");
    target.mTvTixian = Utils.castView(view, R.id.tv_tixian, "field 'mTvTixian'", TextView.class);
    viewTixian = view;
    // All eight listeners forward to the same target.onClick, which has to tell the source apart
    // by the clicked view's id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tv_chongzhi' and method 'onClick'");
    target.tv_chongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
    viewChongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvShouruYesterday = Utils.findRequiredViewAsType(source, R.id.tv_shouru_yesterday, "field 'mTvShouruYesterday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouru_yesterday, "field 'mLlShouruYesterday' and method 'onClick'");
    target.mLlShouruYesterday = Utils.castView(view, R.id.ll_shouru_yesterday, "field 'mLlShouruYesterday'", LinearLayout.class);
    viewShouruYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvYongjinLeiji = Utils.findRequiredViewAsType(source, R.id.tv_yongjin_leiji, "field 'mTvYongjinLeiji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yongjin_leiji, "field 'mLlYongjinLeiji' and method 'onClick'");
    target.mLlYongjinLeiji = Utils.castView(view, R.id.ll_yongjin_leiji, "field 'mLlYongjinLeiji'", LinearLayout.class);
    viewYongjinLeiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvYongjinYiti = Utils.findRequiredViewAsType(source, R.id.tv_yongjin_yiti, "field 'mTvYongjinYiti'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yongjin_yiti, "field 'mLlYongjinYiti' and method 'onClick'");
    target.mLlYongjinYiti = Utils.castView(view, R.id.ll_yongjin_yiti, "field 'mLlYongjinYiti'", LinearLayout.class);
    viewYongjinYiti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvNumsTeam = Utils.findRequiredViewAsType(source, R.id.tv_nums_team, "field 'mTvNumsTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_mine, "field 'mLlTeamMine' and method 'onClick'");
    target.mLlTeamMine = Utils.castView(view, R.id.ll_team_mine, "field 'mLlTeamMine'", LinearLayout.class);
    viewTeamMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This row and the invite row have no paired text field, so only the layout itself is bound.
    view = Utils.findRequiredView(source, R.id.ll_mingxi_yongjin, "field 'mLlMingxiYongjin' and method 'onClick'");
    target.mLlMingxiYongjin = Utils.castView(view, R.id.ll_mingxi_yongjin, "field 'mLlMingxiYongjin'", LinearLayout.class);
    viewMingxiYongjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite' and method 'onClick'");
    target.mLlInvite = Utils.castView(view, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last two lookups bind fields only and get no click handling.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.lin_tui_guang_type = Utils.findRequiredViewAsType(source, R.id.lin_tui_guang_type, "field 'lin_tui_guang_type'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TuiGuangMineActivity target = this.target;
    // A second call to unbind fails here instead of silently passing over the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even while the rest of the
    // cleanup runs.
    this.target = null;

    target.mTvPrice = null;
    target.mTvTixian = null;
    target.tv_chongzhi = null;
    target.mTvShouruYesterday = null;
    target.mLlShouruYesterday = null;
    target.mTvYongjinLeiji = null;
    target.mLlYongjinLeiji = null;
    target.mTvYongjinYiti = null;
    target.mLlYongjinYiti = null;
    target.mTvNumsTeam = null;
    target.mLlTeamMine = null;
    target.mLlMingxiYongjin = null;
    target.mLlInvite = null;
    target.mRefresh = null;
    target.lin_tui_guang_type = null;

    // Removing the listeners drops the anonymous classes that capture target, so a view that
    // outlives the activity does not keep it reachable.
    viewTixian.setOnClickListener(null);
    viewTixian = null;
    viewChongzhi.setOnClickListener(null);
    viewChongzhi = null;
    viewShouruYesterday.setOnClickListener(null);
    viewShouruYesterday = null;
    viewYongjinLeiji.setOnClickListener(null);
    viewYongjinLeiji = null;
    viewYongjinYiti.setOnClickListener(null);
    viewYongjinYiti = null;
    viewTeamMine.setOnClickListener(null);
    viewTeamMine = null;
    viewMingxiYongjin.setOnClickListener(null);
    viewMingxiYongjin = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}
