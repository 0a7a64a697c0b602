/*
 * Shows one package's details and lets the user order it. onCreate reads the stored user id and
 * the "id" intent extra, shows the loading layout, and calls doGetPackageDetails. That request
 * runs through RxJava and delivers its reply on the main thread. A code-200 reply is parsed into
 * mDataBean; initViews then fills the text views and banner and places a WebViewFrament for the
 * content URL. The commit button, routed through onClick, posts an order for the same id behind a
 * non-cancelable dialog. A code-200 order reply hands its fields to the payment screen.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.base.WebViewFrament;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.PackageData;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_money_icon)
    TextView mTvMoneyIcon;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_old)
    TextView mTvMoneyOld;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_tese)
    TextView mTvTese;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.framen)
    FrameLayout mFramen;
    /**
     * Set only from a code-200 details reply, and initViews reads it, so initViews can only run
     * after this assignment.
     */
    private PackageData.DataBean mDataBean;
    private String mUrl;
    private String mUserId;
    /**
     * Package id from the "id" intent extra, used by both the details request and the order
     * request; getStringExtra returns null when the extra is absent, replacing the empty default.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        // Read before doGetPackageDetails because the details request sends it; this is the empty
        // string when no user id is stored.
        mUserId = (String) SPUtils.get(this, "user_id", "");
        id = getIntent().getStringExtra("id");
        initLoading();
        doGetPackageDetails();
    }

    /**
     * Puts the layout in Loading state and makes its reload action repeat the same details
     * request, so an Error state set in onError can be retried by the user.
     */
    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetPackageDetails();
            }
        });
    }

    /**
     * 获取套餐详情
     */
    private void doGetPackageDetails() {
        // Reading the body and parsing JSON happen in onNext on the main thread, since observeOn
        // moves delivery there after the io-scheduled call.
        HttpRequest.getHttpInstance().doGetPackageDetails(mUserId, id).subscribeOn(Schedulers.io()) //转换异步加载 和工作调度器
                .observeOn(AndroidSchedulers.mainThread()) //AndroidSchedulers.mainThread()主线呈
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetPackageDetails", "onError = " + e.getMessage());
                        // unbind on the view binding sets mLoading to null, so a reply arriving
                        // after that checks the field first.
                        if (mLoading != null)
                            mLoading.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("doGetPackageDetails", jsonObject.toString());
                            // Only code 200 fills the views, but any parsed reply reaches the
                            // Success status below, whatever its code.
                            if (jsonObject.optInt("code") == 200) {
                                PackageData data = GsonUtil.parseJsonWithGson(jsonObject.toString(), PackageData.class);
                                mDataBean = data.getData();
                                initViews();
                            }
                            if (mLoading != null)
                                mLoading.setStatus(LoadingLayout.Success);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    private void initViews() {

        // Every displayed field comes from the taocan sub-object; mTvBaseTitle, inherited from
        // BaseActivity, shows the same title as mTvTitle.
        PackageData.DataBean.TaocanBean taocan = mDataBean.getTaocan();
        mTvBaseTitle.setText(taocan.getTitle());
        GlideLoader.displayImage(this, taocan.getPic(), mIvBanner);
        mTvTitle.setText(taocan.getTitle());
        mTvDescribe.setText(taocan.getRemark());
        mTvType.setText(taocan.getZhaotype());
        mTvCarType.setText(taocan.getCartype());
        mTvTese.setText(taocan.getClasstese());
        mTvMoney.setText(taocan.getPrice());
        // The old price gets a ￥ prefix and a strike-through, while the current price is set
        // exactly as returned.
        mTvMoneyOld.setText("￥" + taocan.getYuanprice());
        mTvMoneyOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Stored so initFrame can pass it to the fragment under the "link" key.
        mUrl = taocan.getContent_url();
        initFrame();
    }

    /**
     * Each call builds a new WebViewFrament and uses replace rather than add, so a second
     * successful load swaps the fragment in R.id.framen instead of stacking one on top.
     */
    private void initFrame() {
        WebViewFrament webViewFrament = new WebViewFrament();
        Bundle bundle = new Bundle();
        bundle.putString("link", mUrl);
        webViewFrament.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.framen, webViewFrament).commit();
    }

    /**
     * Reached through the click listener that the view binding installs on btn_commit; taps on
     * other ids fall through the switch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                doCommitOrder();
                break;
        }
    }

    private void doCommitOrder() {
        // The dialog cannot be cancelled by the user, so it stays up until onNext or onError
        // dismisses it.
        Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "下单中...");
        dialog.setCancelable(false);
        dialog.show();
        String userId = (String) SPUtils.get(this, "user_id", "");
        // Address comes from shared preferences under the key as spelled, and is empty when
        // nothing is stored.
        String mAddress = (String) SPUtils.get(this, "ADDRESSS", "");
        // Sends the user id, address, package id and the fixed value 2, with every other argument
        // empty.
        HttpRequest.getHttpInstance().doCommitOrder(userId, mAddress, "", id, 2, "", "", "", "").subscribeOn(Schedulers.io()) //转换异步加载 和工作调度器
                .observeOn(AndroidSchedulers.mainThread()) //AndroidSchedulers.mainThread()主线呈
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoading.setStatus(LoadingLayout.Error);
                        LogUtils.E("doCommitOrder", e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("doCommitOrder", jsonObject.toString());
                            // On code 200, ordernum, fanprice and product_title come from the
                            // "data" object, while price_type is read from the top-level object;
                            // optString yields "" for any absent key.
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                String ordernum = dataObject.optString("ordernum");//订单号
                                String fanprice = dataObject.optString("fanprice");
                                String product_title = dataObject.optString("product_title");
                                String price_type = jsonObject.optString("price_type");
                                UtilsMain.jumpPayAct(ShopDetailsActivity.this, ordernum, fanprice, product_title, price_type); //跳转选择支付方式
                            }
                            // Once the body parses, the dialog is dismissed whatever the code was.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse or read failure is passed to onError, which dismisses the
                            // dialog and sets the loading layout to Error.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }
}
