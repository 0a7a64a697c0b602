/*
 * Attaches JinDuXueCheActivity's two annotated view fields: the constructor finds each one by id
 * in a source view and assigns it, and unbind clears them.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JinDuXueCheActivity_ViewBinding implements Unbinder {
    private JinDuXueCheActivity target;

    @UiThread
    public JinDuXueCheActivity_ViewBinding(JinDuXueCheActivity target) {
        // With only the activity given, the lookups search its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JinDuXueCheActivity_ViewBinding(JinDuXueCheActivity target, View source) {
        this.target = target;

        target.mMagicDiscount = Utils.findRequiredViewAsType(source, R.id.magic_discount, "field 'mMagicDiscount'", MagicIndicator.class);
        target.mVpDiscount = Utils.findRequiredViewAsType(source, R.id.vp_discount, "field 'mVpDiscount'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JinDuXueCheActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicDiscount = null;
        target.mVpDiscount = null;
    }
}
