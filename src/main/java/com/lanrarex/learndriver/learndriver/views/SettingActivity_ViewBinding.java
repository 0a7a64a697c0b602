/*
 * Routes clicks on SettingActivity's tv_logout to its onClick and removes that listener in unbind.
 * No fields are filled, since the activity keeps no view references.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

/**
 * ButterKnife binding. It sends tv_logout clicks to SettingActivity.onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View logoutView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout has no tv_logout.
        logoutView = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a null target marks that it has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
