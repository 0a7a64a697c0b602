package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.event.EventLoginResult;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lanrarex.learndriver.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: logging out. It clears the saved login (user_id, user_phonet), so every login gate
 * shows again, and posts EventLoginResult so the tabs reload as logged out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("设置");
    }

    /** tv_logout, wired by SettingActivity_ViewBinding. */
    public void onClick(View view) {
        SPUtils.put(this, "user_id", "");
        SPUtils.put(this, "user_phonet", "");
        EventBus.getDefault().post(new EventLoginResult());
        finish();
    }
}
