/*
 * Builds a bare FrameLayout in code and fills it with one child fragment for the bases list,
 * passing type 0 through the arguments bundle.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanrarex.learndriver.R;
import com.lei.skin.lib_common.base.BaseFragment;

/**
 * 考场练车: hosts the list of the training bases (BaseYueDriverFragment, type 0).
 */
public class YueDriverFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        // The child transaction below adds into R.id.frame_container, so the container must carry
        // this id.
        view.setId(R.id.frame_container);
        // After a recreation the child fragment manager restores the child on its own, so adding
        // it again would stack a second list.
        if (savedInstanceState == null) {
            BaseYueDriverFragment fragment = new BaseYueDriverFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            fragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
        }
        return view;
    }
}
