/*
 * Shows the user's saved profile: head image, nick name, phone and identity number, all read
 * through SPUtils. Tapping the head-image, nick-name or card row opens the matching editing
 * screen. showUserInfo runs in onCreate and again whenever an EventMineInfomation is delivered, so
 * posting that event makes this screen re-read the stored values.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.widget.CircleImageView;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.event.EventMineInfomation;
import com.lanrarex.learndriver.learndriver.views.settting.ChangeNickNameActivity;
import com.lanrarex.learndriver.learndriver.views.settting.IdentityNumActivity;
import com.lanrarex.learndriver.learndriver.views.settting.PhotoheadActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInfoMationActivity extends BaseActivity {

    @BindView(R.id.iv_head_image)
    CircleImageView mIvHeadImage;
    @BindView(R.id.rl_head_image)
    RelativeLayout mRlHeadImage;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.iv_6)
    ImageView mIv6;
    @BindView(R.id.rl_nick_name)
    RelativeLayout mRlNickName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.iv_7)
    ImageView mIv7;
    @BindView(R.id.rl_card)
    RelativeLayout mRlCard;

    /**
     * POSTING delivers the event on the poster's thread; showUserInfo touches views, so the event
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventMineInfomation infomation) {
        LogUtils.E("BaseActivity", " messageEventBus  --- BaseActivity 执行 ");
        showUserInfo();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_mation);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("个人信息");
        showUserInfo();
    }


    /**
     * An empty stored value leaves the TextView's existing text in place; the head image is passed
     * to GlideLoader every time, as "" when none is stored.
     */
    private void showUserInfo() {
        GlideLoader.displayHeadImage(this, (String) SPUtils.get(this, "user_header_image", ""), mIvHeadImage);
        String user_nick_name = (String) SPUtils.get(this, "user_nick_name", "");
        if (!TextUtils.isEmpty(user_nick_name)) {
            mTvNickName.setText(user_nick_name);
        }
        String user_phonet = (String) SPUtils.get(this, "user_phonet", "");
        if (!TextUtils.isEmpty(user_phonet)) {
            mTvPhone.setText(user_phonet);
        }
        String user_identity_num = (String) SPUtils.get(this, "user_identity_num", "");
        if (!TextUtils.isEmpty(user_identity_num)) {
            mTvCard.setText(user_identity_num);
        }
    }

    /**
     * Set as the click handler on the row layouts by MineInfoMationActivity_ViewBinding; an id
     * with a matching case starts its activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head_image:
                startActivity(new Intent(MineInfoMationActivity.this,PhotoheadActivity.class));
                break;
            case R.id.rl_nick_name:
                startActivity(new Intent(MineInfoMationActivity.this,ChangeNickNameActivity.class));
                break;
            case R.id.rl_card:
                startActivity(new Intent(MineInfoMationActivity.this,IdentityNumActivity.class));
                break;
        }
    }
}
