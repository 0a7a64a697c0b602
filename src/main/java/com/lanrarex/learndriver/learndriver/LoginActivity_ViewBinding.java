/*
 * Finds each of the five fields by id in a source view and stores them into the LoginActivity. It
 * wraps each of the two clickable views in a debouncing listener. unbind undoes both steps: it
 * clears the fields and removes the listeners. It may run only once per binding.
 */
package com.lanrarex.learndriver.learndriver;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

/**
 * Binds the views by id. Clicks on tv_get_code and btn_login both go to LoginActivity.onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvGetCodeView;
  private View btnLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the source, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The description string is what the library reports if the id is absent or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // The view is kept so unbind can detach its listener later; the fields are nulled on the
    // activity, so the binding holds its own reference.
    tvGetCodeView = view;
    // DebouncingOnClickListener ignores clicks that come too close to one it is still handling, so
    // a fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtParentId = Utils.findRequiredViewAsType(source, R.id.et_parent_id, "field 'mEtParentId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind call fails here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtParentId = null;
    target.mBtnLogin = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
