/*
 * Wires PhotoheadActivity's views: it looks up the ScaleView and gives the title icon and title
 * text debouncing click listeners that both forward to onClick. unbind reverses this.
 */
package com.lanrarex.learndriver.learndriver.views.settting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lei.skin.lib_common.ScaleView.ScaleView;
import com.lanrarex.learndriver.R;

public class PhotoheadActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks bindings as already released.
     */
    private PhotoheadActivity target;

    private View view2131230908;
    private View view2131231239;

    public PhotoheadActivity_ViewBinding(PhotoheadActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoheadActivity_ViewBinding(final PhotoheadActivity target, View source) {
        this.target = target;

        View view;
        target.mPhotoHeadView = Utils.findRequiredViewAsType(source, R.id.photo_head_view, "field 'mPhotoHeadView'", ScaleView.class);
        view = Utils.findRequiredView(source, R.id.iv_base_title_right, "method 'onClick'");
        view2131230908 = view;
        // The debouncing listener drops rapid repeat taps before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_base_title_right, "method 'onClick'");
        view2131231239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoheadActivity target = this.target;
        // A second unbind fails fast instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoHeadView = null;

        view2131230908.setOnClickListener(null);
        view2131230908 = null;
        view2131231239.setOnClickListener(null);
        view2131231239 = null;
    }
}
