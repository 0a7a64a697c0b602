package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;
import android.view.View;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.fragment.YueDriverFragment;

/**
 * Hosts one YueDriverFragment in fragment_container, under the base title bar with its back arrow
 * shown.
 */
public class YueCheActivity extends BaseActivity {





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yue_che);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mRlBaseTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTvBaseTitle.setText("考场练车");

        // Runs after the title bar setup, and only attaches the fragment. A recreated screen gets
        // its fragment back from the saved state.
        if (savedInstanceState == null) {
            initDatas();
        }

    }

    private void initDatas() {

        YueDriverFragment fragment = new YueDriverFragment();

        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,fragment).commit();



    }
}
