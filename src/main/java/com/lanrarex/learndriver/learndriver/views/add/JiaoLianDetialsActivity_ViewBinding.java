/*
 * Connects JiaoLianDetialsActivity's view fields to views found by id under a root view, and
 * clears them again on unbind(). No listeners are registered here, so binding and unbinding only
 * assign fields. The activity's null check on mLoading in its reply callbacks exists because
 * unbind() clears that field.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lei.skin.lib_common.widget.CircleImageView;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

public class JiaoLianDetialsActivity_ViewBinding implements Unbinder {
  private JiaoLianDetialsActivity target;

  public JiaoLianDetialsActivity_ViewBinding(JiaoLianDetialsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // JiaoLianDetialsActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public JiaoLianDetialsActivity_ViewBinding(JiaoLianDetialsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at once with the quoted field name, so
    // every listed view must exist in the activity's layout.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingLayout.class);
    target.mIvCoach = Utils.findRequiredViewAsType(source, R.id.iv_coach, "field 'mIvCoach'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.firstStar = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'firstStar'", ImageView.class);
    target.secondStar = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'secondStar'", ImageView.class);
    target.thirdStar = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'thirdStar'", ImageView.class);
    target.fourthStar = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'fourthStar'", ImageView.class);
    target.fifthStar = Utils.findRequiredViewAsType(source, R.id.iv_star5, "field 'fifthStar'", ImageView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'mTvVehicle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    JiaoLianDetialsActivity target = this.target;
    // A second unbind() throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so code that runs later, such as a delayed
    // network reply, must check them before use.
    target.mLoading = null;
    target.mIvCoach = null;
    target.mTvName = null;
    target.firstStar = null;
    target.secondStar = null;
    target.thirdStar = null;
    target.fourthStar = null;
    target.fifthStar = null;
    target.mTvGrade = null;
    target.mTvAddress = null;
    target.mTvVehicle = null;
    target.mTvNum = null;
    target.mTvPhone = null;
    target.mTvTime = null;
  }
}
