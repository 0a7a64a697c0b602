/*
 * Wires TiXianActivity's views and clicks. It looks up each view by id in the given root, assigns
 * it to the activity's field, and routes clicks on the selection row and the commit button to
 * TiXianActivity.onClick. unbind reverses this and may run only once.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View rlSelecTypeView;
  private View btnCommitView;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run for the
    // lookups to find the layout.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.rl_selec_type, "field 'mRlSelecType' and method 'onClick'");
    target.mRlSelecType = Utils.castView(view, R.id.rl_selec_type, "field 'mRlSelecType'", RelativeLayout.class);
    rlSelecTypeView = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtTypeTixan = Utils.findRequiredViewAsType(source, R.id.et_type_tixan, "field 'mEtTypeTixan'", EditText.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSelecType = null;
    target.mEtTypeTixan = null;
    target.mEtInput = null;
    target.mBtnCommit = null;
    target.mEtName = null;

    // Listeners are detached so the views no longer call back into the activity.
    rlSelecTypeView.setOnClickListener(null);
    rlSelecTypeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
