/*
 * Shows a page with two rows, and each row opens ExanDirectoryActivity with a different "subject"
 * extra. onCreateView inflates the layout only the first time and keeps it in mView. Later calls
 * detach that kept view from its old parent and return it again, so the page keeps its state.
 * Views are bound through ButterKnife on every call, and the stored user id is read only when the
 * view is first made.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.exam.ExanDirectoryActivity;

public class LiLunFragment extends BaseFragment {
    Unbinder unbinder;
    LinearLayout mLlKemu1;
    LinearLayout mLlKemu2;
    private View mView;
    private String mUserId;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("MineFragment","onCreate() -- 执行");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_li_lun, container, false);
            unbinder = ButterKnife.bind(this, mView);
            mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        } else {
            // A view can have only one parent, so handing the kept view back while it is still
            // attached to the previous container would make the host's addView throw.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Runs on both branches, so the unbinder field always holds the binding from the latest
        // call.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * The view binding wires this to both rows, and the clicked row's id picks the subject. The
     * first row sends 1 and the second sends 4. Any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_kemu1:
                Intent kemu1Intent = new Intent(getActivity(), ExanDirectoryActivity.class);
                kemu1Intent.putExtra("subject",1);
                startActivity(kemu1Intent);

                break;
            case R.id.ll_kemu2:
                Intent kemu2Intent = new Intent(getActivity(), ExanDirectoryActivity.class);
                kemu2Intent.putExtra("subject",4);
                startActivity(kemu2Intent);

                break;
            default:
                break;
        }
    }


}
