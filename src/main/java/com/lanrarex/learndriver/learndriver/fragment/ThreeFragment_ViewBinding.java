/*
 * Connects ThreeFragment to its inflated layout. The constructor looks up each view by id in
 * source, checks its type and stores it in a package-private field of the fragment. It also gives
 * the five tab rows a click listener that calls ThreeFragment.onClick. unbind reverses this by
 * clearing those fields and listeners, and it can run only once per instance. ButterKnife.bind in
 * onCreateView creates this object, and the fragment keeps it as the Unbinder for onDestroyView.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lei.skin.lib_common.widget.WrapContentHeightViewPager;
import com.lanrarex.learndriver.R;
import com.weavey.loading.lib.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ThreeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which marks this binding as cleared.
     */
    private ThreeFragment target;

    /**
     * Row views kept so unbind can detach their listeners: view2131231131 holds rl_all, and the
     * next four hold rl_1 to rl_4 in that order.
     */
    private View view2131231131;
    private View view2131231127;
    private View view2131231128;
    private View view2131231129;
    private View view2131231130;

    public ThreeFragment_ViewBinding(final ThreeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout lacking any of these views fails at
        // bind time rather than at first use.
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
        target.mTvLineAll = Utils.findRequiredViewAsType(source, R.id.tv_line_all, "field 'mTvLineAll'", TextView.class);
        // The row is looked up once, cast for the field and kept in view2131231131; the
        // description names both the field and onClick for use in the error message.
        view = Utils.findRequiredView(source, R.id.rl_all, "field 'mRlAll' and method 'onClick'");
        target.mRlAll = Utils.castView(view, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
        view2131231131 = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
        // repeat taps run onClick once; doClick hands the row view to target.onClick, which
        // switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'mTvLine1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_1, "field 'mRl1' and method 'onClick'");
        target.mRl1 = Utils.castView(view, R.id.rl_1, "field 'mRl1'", RelativeLayout.class);
        view2131231127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        target.mTvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'mTvLine2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_2, "field 'mRl2' and method 'onClick'");
        target.mRl2 = Utils.castView(view, R.id.rl_2, "field 'mRl2'", RelativeLayout.class);
        view2131231128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
        target.mTvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line_3, "field 'mTvLine3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_3, "field 'mRl3' and method 'onClick'");
        target.mRl3 = Utils.castView(view, R.id.rl_3, "field 'mRl3'", RelativeLayout.class);
        view2131231129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
        target.mTvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line_4, "field 'mTvLine4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_4, "field 'mRl4' and method 'onClick'");
        target.mRl4 = Utils.castView(view, R.id.rl_4, "field 'mRl4'", RelativeLayout.class);
        view2131231130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // frame_container hosts the child fragments. mLoading, bound last, is the field the
        // fragment checks for null once unbind has run.
        target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mFrameContainer'", FrameLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", WrapContentHeightViewPager.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ThreeFragment target = this.target;
        // A second unbind throws instead of doing nothing, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment with no references to the old views, and the
        // fragment's mLoading null checks detect this.
        target.mRlTop = null;
        target.mMagic = null;
        target.mTvAll = null;
        target.mTvLineAll = null;
        target.mRlAll = null;
        target.mTv1 = null;
        target.mTvLine1 = null;
        target.mRl1 = null;
        target.mTv2 = null;
        target.mTvLine2 = null;
        target.mRl2 = null;
        target.mTv3 = null;
        target.mTvLine3 = null;
        target.mRl3 = null;
        target.mTv4 = null;
        target.mTvLine4 = null;
        target.mRl4 = null;
        target.mFrameContainer = null;
        target.mViewpager = null;
        target.mLoading = null;

        // Removing the row listeners drops their references to target, and then the row references
        // themselves are cleared.
        view2131231131.setOnClickListener(null);
        view2131231131 = null;
        view2131231127.setOnClickListener(null);
        view2131231127 = null;
        view2131231128.setOnClickListener(null);
        view2131231128 = null;
        view2131231129.setOnClickListener(null);
        view2131231129 = null;
        view2131231130.setOnClickListener(null);
        view2131231130 = null;
    }
}
