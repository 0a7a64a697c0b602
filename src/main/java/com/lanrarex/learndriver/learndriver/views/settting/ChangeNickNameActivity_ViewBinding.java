package com.lanrarex.learndriver.learndriver.views.settting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.learndriver.R;

/**
 * ButterKnife binding, also IdentityNumActivity's. It fills et_pickname and iv_delete and sends
 * iv_delete and tv_base_title_right clicks to ChangeNickNameActivity.onClick.
 */
public class ChangeNickNameActivity_ViewBinding implements Unbinder {
    private ChangeNickNameActivity target;

    private View ivDeleteView;
    private View rightTitleView;

    public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
        this.target = target;

        target.mEtPickname = Utils.findRequiredViewAsType(source, R.id.et_pickname, "field 'mEtPickname'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_base_title_right, "method 'onClick'");
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPickname = null;
        target.mIvDelete = null;

        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
    }
}
