/*
 * Fills ServiceEvaluationActivity's five star fields and gives each id in CLICKS a debouncing
 * listener. Each listener passes the tapped view to the activity's onClick. unbind finds those ids
 * again in the saved source view, clears their listeners, and then nulls the star fields.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

/**
 * Binds ServiceEvaluationActivity's five stars and sends taps on them, btn_finish and tv_check to
 * onClick.
 */
public class ServiceEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * One table drives both wiring and unwiring, so an id added here gets its listener set and
   * removed alike. The five stars appear both in this table and as fields.
   */
  private static final int[] CLICKS = {R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4,
      R.id.iv_star5, R.id.btn_finish, R.id.tv_check};

  private ServiceEvaluationActivity target;
  private View source;

  public ServiceEvaluationActivity_ViewBinding(ServiceEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceEvaluationActivity_ViewBinding(final ServiceEvaluationActivity target, View source) {
    this.target = target;
    // Kept so unbind can look up the same views by id again.
    this.source = source;
    target.mStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mStar1'", ImageView.class);
    target.mStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mStar2'", ImageView.class);
    target.mStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mStar3'", ImageView.class);
    target.mStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'mStar4'", ImageView.class);
    target.mStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star5, "field 'mStar5'", ImageView.class);
    for (int id : CLICKS) {
      Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ServiceEvaluationActivity target = this.target;
    // Throws on a second unbind; target is cleared before any listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    for (int id : CLICKS) {
      source.findViewById(id).setOnClickListener(null);
    }
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;
  }
}
