/*
 * Connects MineInfoMationActivity's annotated fields and its onClick method. The constructor finds
 * each view by id in a source view and assigns it to the target. On the four row layouts it also
 * installs a DebouncingOnClickListener that calls target.onClick, and keeps each of those rows in
 * its own field. unbind nulls every bound field, then detaches and forgets the four listeners;
 * calling it a second time throws.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lei.skin.lib_common.widget.CircleImageView;
import com.lanrarex.learndriver.R;

public class MineInfoMationActivity_ViewBinding implements Unbinder {
  private MineInfoMationActivity target;

  /**
   * The four view fields keep the head-image, nick-name, phone and card rows, in that order, so
   * that unbind can clear their click listeners.
   */
  private View view2131231136;

  private View view2131231139;

  private View view2131231140;

  private View view2131231133;

  @UiThread
  public MineInfoMationActivity_ViewBinding(MineInfoMationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoMationActivity_ViewBinding(final MineInfoMationActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    // findRequiredView followed by castView keeps the plain View for the listener and the stored
    // field, while the activity field gets the RelativeLayout type.
    view = Utils.findRequiredView(source, R.id.rl_head_image, "field 'mRlHeadImage' and method 'onClick'");
    target.mRlHeadImage = Utils.castView(view, R.id.rl_head_image, "field 'mRlHeadImage'", RelativeLayout.class);
    view2131231136 = view;
    // The debouncing listener filters rapid repeat clicks, then doClick passes the clicked view to
    // the activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'mIv6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'mRlNickName' and method 'onClick'");
    target.mRlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'mRlNickName'", RelativeLayout.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onClick'");
    target.mRlPhone = Utils.castView(view, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mIv7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'mIv7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'mRlCard' and method 'onClick'");
    target.mRlCard = Utils.castView(view, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoMationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a second call fail at the check above.
    this.target = null;

    target.mIvHeadImage = null;
    target.mRlHeadImage = null;
    target.mTvNickName = null;
    target.mIv6 = null;
    target.mRlNickName = null;
    target.mTvPhone = null;
    target.mIv3 = null;
    target.mRlPhone = null;
    target.mTvCard = null;
    target.mIv7 = null;
    target.mRlCard = null;

    // Removing each listener drops the anonymous class's captured reference to target, so a row
    // view that outlives the binding no longer reaches the activity.
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
