/*
 * Shows the user's wallet or promotion summary, chosen by the "type" extra, and links to the
 * withdrawal, recharge, team, commission and invite screens. The summary comes from
 * dogetTuiGuangData for the stored user_id and is reloaded on creation, on pull-to-refresh and on
 * EventTiXIan. mDataBean holds the last successful response and feeds both initViews and the
 * recharge screen. The invite option opens a bottom sheet whose share choices show a loading
 * dialog in mDialog, then load a thumbnail with Glide and hand it to UtilsMain.shareWeb; both
 * Glide callbacks dismiss the dialog.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.app.MyApplication;
import com.lanrarex.learndriver.learndriver.bean.TuiGuangData;
import com.lanrarex.learndriver.learndriver.event.EventTiXIan;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TuiGuangMineActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_team_mine)
    LinearLayout mLlTeamMine;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.ll_mingxi_yongjin)
    LinearLayout mLlMingxiYongjin;
    @BindView(R.id.ll_shouru_yesterday)
    LinearLayout mLlShouruYesterday;
    @BindView(R.id.ll_yongjin_leiji)
    LinearLayout mLlYongjinLeiji;
    @BindView(R.id.ll_yongjin_yiti)
    LinearLayout mLlYongjinYiti;
    @BindView(R.id.tv_nums_team)
    TextView mTvNumsTeam;
    @BindView(R.id.tv_shouru_yesterday)
    TextView mTvShouruYesterday;
    @BindView(R.id.tv_yongjin_leiji)
    TextView mTvYongjinLeiji;
    @BindView(R.id.tv_yongjin_yiti)
    TextView mTvYongjinYiti;
    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;
    @BindView(R.id.tv_tixian)
    TextView mTvTixian;
    @BindView(R.id.lin_tui_guang_type)
    LinearLayout lin_tui_guang_type;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private Dialog mDialog;
    private TuiGuangData.DataBean mDataBean;
    /**
     * Overwritten in onCreate by the "type" extra, so this initial value is never what gets
     * compared.
     */
    private String type="1";

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventTiXIan event) {
        LogUtils.E("TwoFragment", " messageEventBus  --- MineFrament 执行 ");
        doGetMineData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_guang_mine);
        ButterKnife.bind(this);
        // The extra must be present, because equals is called on it below. Only "1" selects wallet
        // mode; any other value shows promotion mode.
        type=getIntent().getStringExtra("type");

        mRlBaseTitle.setVisibility(View.VISIBLE);
        // Wallet mode shows withdraw and recharge and hides the promotion section. The other mode
        // does the reverse and uses a different title.
        if (type.equals("1")){
            mTvBaseTitle.setText("我的钱包");
            mTvTixian.setVisibility(View.VISIBLE);
            tv_chongzhi.setVisibility(View.VISIBLE);

            lin_tui_guang_type.setVisibility(View.GONE);
        }else {
            mTvTixian.setVisibility(View.GONE);
            tv_chongzhi.setVisibility(View.GONE);

            lin_tui_guang_type.setVisibility(View.VISIBLE);
            mTvBaseTitle.setText("我的推广");
        }
        // The listener is set before the first load, so a pull during that load starts a second
        // request.
        initRefresh();
        doGetMineData();

    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                doGetMineData();
                // The indicator closes at once rather than when the response arrives; the figures
                // change later in onNext.
                refreshlayout.finishRefresh();
            }
        });
    }

    private void doGetMineData() {
        HttpRequest.getHttpInstance().dogetTuiGuangData((String) SPUtils.get(TuiGuangMineActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetTuiGuangData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            LogUtils.E("dogetTuiGuangData", object.toString());
                            // Only a 200 code replaces mDataBean, so a failed refresh keeps the
                            // last figures on screen.
                            if (object.optInt("code") == 200) {
                                TuiGuangData data = GsonUtil.parseJsonWithGson(object.toString(), TuiGuangData.class);
                                mDataBean = data.getData();
                                // Runs on the main thread because of observeOn, which the setText
                                // calls require.
                                initViews();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        mTvPrice.setText(mDataBean.getKetimoney());
        mTvShouruYesterday.setText(mDataBean.getZuoshou());
        mTvYongjinLeiji.setText(mDataBean.getLeijimoney());
        mTvYongjinYiti.setText(mDataBean.getYitimoney());
        // The count gets the 人 suffix; for example, a value of "3" shows as "3人".
        mTvNumsTeam.setText(mDataBean.getMytuannum() + "人");
    }

    @OnClick({R.id.ll_team_mine, R.id.ll_invite, R.id.ll_mingxi_yongjin, R.id.ll_shouru_yesterday,
            R.id.ll_yongjin_leiji, R.id.ll_yongjin_yiti, R.id.tv_tixian,R.id.tv_chongzhi})
    public void onClick(View view) {
        // The four commission rows share one destination. Withdraw opens TiXianActivity, whose
        // success event reloads this screen.
        switch (view.getId()) {
            case R.id.ll_invite:
                showSharedDialog();
                break;
            case R.id.tv_chongzhi:
                // The recharge screen shows the balance, known only after a successful load.
                if (mDataBean == null) {
                    break;
                }
                // The recharge screen receives the withdrawable amount as the "ketimoney" extra.
                Intent intentCZ=new Intent(TuiGuangMineActivity.this,RechargeActivity.class);
                intentCZ.putExtra("ketimoney", mDataBean.getKetimoney());
                startActivity(intentCZ);
                break;
            case R.id.ll_mingxi_yongjin:
            case R.id.ll_shouru_yesterday:
            case R.id.ll_yongjin_leiji:
            case R.id.ll_yongjin_yiti:
                jumpYongjinAct();
                break;
            case R.id.tv_tixian:
                startActivity(new Intent(TuiGuangMineActivity.this, TiXianActivity.class));
                break;
            case R.id.ll_team_mine:
                startActivity(new Intent(TuiGuangMineActivity.this, TeamMineActivity.class));
                break;
        }
    }

    private void jumpYongjinAct() {
        startActivity(new Intent(TuiGuangMineActivity.this, CommissionActivity.class));
    }

    /**
     * Only the ll_friend and ll_quan options start a share. Each dismisses the sheet, then stores
     * a fresh loading dialog in mDialog for doInvite's callbacks to close.
     */
    private void showSharedDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(TuiGuangMineActivity.this)
                .setCancelable(true)
                .setContentHolder(new ViewHolder(R.layout.alert_shared_dialog))
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_cancle:
                                dialog.dismiss();
                                break;
                            case R.id.ll_code:
                                dialog.dismiss();
                                startActivity(new Intent(TuiGuangMineActivity.this, CodeImageActivity.class));
                                break;
                            case R.id.ll_friend:
                                dialog.dismiss();
                                mDialog = ProgressDialogUtils.createLoadingDialog(TuiGuangMineActivity.this, "");
                                mDialog.show();
                                // The integer passed on to shareWeb is the only thing that differs
                                // between these two options.
                                doInvite(1);
                                break;
                            case R.id.ll_quan:
                                dialog.dismiss();
                                mDialog = ProgressDialogUtils.createLoadingDialog(TuiGuangMineActivity.this, "");
                                mDialog.show();
                                doInvite(2);
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * The int parameter shadows the String field type, so the callbacks forward the 1 or 2 from
     * the sheet, not the screen mode.
     */
    private void doInvite(final int type) {
        // Loading through the application context ties the request to the application rather than
        // this activity, so a callback can run after the screen has closed.
        Glide.with(MyApplication.mContext)
                .load("http://share.example/public/img/20190409/25a0d0583c78fe80042e722452f7bea0.png")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Both callbacks dismiss the loading dialog, so it closes whether or not
                        // the image loads.
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        // The shared link carries the stored user_id as uid, and the thumbnail is
                        // the loaded bitmap after conversion by UtilsMain.bmpToByteArrayToBitMap.
                        UtilsMain.shareWeb(
                                MyApplication.mContext,
                                "YOUR_WECHAT_APP_ID",
                                "http://share.example/lingquan?uid="
                                        + (String) SPUtils.get(TuiGuangMineActivity.this, "user_id", ""),
                                "小明邀请您来领学车礼包",
                                "示例驾校知名品牌 \n训练无忧 \n助您学车无忧 ",
                                UtilsMain.bmpToByteArrayToBitMap(bitmap, 32), type);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        // When the image cannot load, the share still goes ahead, with a null
                        // thumbnail.
                        UtilsMain.shareWeb(
                                MyApplication.mContext,
                                "YOUR_WECHAT_APP_ID",
                                "http://share.example/lingquan?uid=",
                                "小明邀请您来领学车礼包",
                                "示例驾校知名品牌 \n训练无忧 \n助您学车无忧 ",
                                null, type);
                    }
                });
    }

}
