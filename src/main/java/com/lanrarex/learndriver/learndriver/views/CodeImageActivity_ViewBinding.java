/*
 * Looks up each of CodeImageActivity's bound views by id under a source view and assigns it to the
 * matching field. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind nulls the same fields.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanrarex.learndriver.R;

public class CodeImageActivity_ViewBinding implements Unbinder {
  private CodeImageActivity target;

  public CodeImageActivity_ViewBinding(CodeImageActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CodeImageActivity_ViewBinding(CodeImageActivity target, View source) {
    this.target = target;

    target.img_code_image_ewm = Utils.findRequiredViewAsType(source, R.id.img_code_image_ewm, "field 'img_code_image_ewm'", ImageView.class);
    target.tv_code_image_price = Utils.findRequiredViewAsType(source, R.id.tv_code_image_price, "field 'tv_code_image_price'", TextView.class);
    target.tv_code_image_title = Utils.findRequiredViewAsType(source, R.id.tv_code_image_title, "field 'tv_code_image_title'", TextView.class);
    target.tv_code_image_stoptime = Utils.findRequiredViewAsType(source, R.id.tv_code_image_stoptime, "field 'tv_code_image_stoptime'", TextView.class);
    target.lin_code_image = Utils.findRequiredViewAsType(source, R.id.lin_code_image, "field 'lin_code_image'", LinearLayout.class);
    target.mVpBannerCodeImage = Utils.findRequiredViewAsType(source, R.id.vp_banner_codeImage, "field 'mVpBannerCodeImage'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    CodeImageActivity target = this.target;
    // The first call clears target, so a second unbind fails fast; clearing it also drops the
    // binder's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_code_image_ewm = null;
    target.tv_code_image_price = null;
    target.tv_code_image_title = null;
    target.tv_code_image_stoptime = null;
    target.lin_code_image = null;
    target.mVpBannerCodeImage = null;
  }
}
