/*
 * Shows an order's number and price, lets the user pick one of two payment channels with a pair of
 * mutually exclusive checkboxes, and pays through the chosen SDK. Tapping the pay area asks the
 * server for payment data for the order and the selected channel. For Alipay, the returned string
 * goes to PayTask on a worker thread and the result comes back to the main thread through
 * mHandler. For WeChat, the parsed fields are sent as a PayReq through the API registered in
 * onCreate. A successful Alipay result opens a confirmation dialog whose button posts a sticky
 * EventPaySucess, opens BaoMingHisActivity and closes this screen.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lei.skin.lib_common.uitls.Utils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.alipay.AuthResult;
import com.lanrarex.learndriver.alipay.PayResult;
import com.lanrarex.learndriver.learndriver.app.MyApplication;
import com.lanrarex.learndriver.learndriver.bean.WXPayBean;
import com.lanrarex.learndriver.learndriver.event.EventPaySucess;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GotoPayActivity extends BaseActivity {
    /**
     * The view fields are package-visible because GotoPayActivity_ViewBinding assigns them
     * directly, and they stay null until ButterKnife.bind runs in onCreate.
     */
    TextView mTvOrderNum;
    TextView mTvPrice;
    CheckBox mCbxZfb;
    CheckBox mCbxWx;
    TextView mTvPricePay;
    LinearLayout mLlPay;
    RelativeLayout mRlContainer;
    private String mOrderNum;
    private String mPrice;
    // 2 = 支付宝, 1 = 微信
    private int mCheckId = 2;
    private IWXAPI mApi;
    /**
     * Filled from the server response just before doWxPay reads it; doWxPay dereferences it, so
     * this value has to be set first.
     */
    private WXPayBean.DataBean mWxDataBean;
    /**
     * Payment kind from the "order_type" extra, replaced by the "type" extra when that is
     * non-empty; it is only used as the extData of the WeChat request.
     */
    private String payType = "";
    /**
     * Finishes this screen when an EventPaySucess reaches it; POSTING runs this on the thread that
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(final EventPaySucess event) {
        LogUtils.E("MineFragment", " EventPaySucess  --- MineFrament 执行 ");
        finish();
    }
    /**
     * Signed order string taken from the server's "data" field, set right before doZFBPay hands it
     * to PayTask.payV2.
     */
    private String mAlSignData;
    /**
     * Message codes for mHandler; SDK_PAY_FLAG is the code the Alipay worker thread in doZFBPay
     * sends.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Text shown in the success dialog, taken from the "order_title" extra.
     */
    private String mPayTitle;
    /**
     * Built on the main thread with the no-argument constructor, so it is tied to the main looper
     * and handleMessage runs there, which lets the worker thread in doZFBPay reach the UI by
     * sending it a message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();           //同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();   //判断resultStatus 为9000则代表支付成功
                    LogUtils.E("GotoPayActivity", "resultStatus" + resultStatus);
                    // Only the exact string "9000" opens the success dialog; any other status,
                    // including null, gets the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 显示结果dialog
                        showAlerDialog();
                    } else {
                        Toast.makeText(GotoPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(GotoPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(GotoPayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void showAlerDialog() {
        // Inflating against mRlContainer without attaching gives the layout proper layout params,
        // while DialogPlus becomes the view's actual host.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_pay, mRlContainer, false);
        TextView tvResult = view.findViewById(R.id.tv_result);

        tvResult.setText(mPayTitle + "");

         // setCancelable(false) keeps back and outside taps from closing the dialog, so the
         // btn_sure branch is the way out.
         DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_sure:
                               Intent intent = new Intent(GotoPayActivity.this, BaoMingHisActivity.class);
                                // Posted as sticky, so subscribers that register after this post
                                // still receive the latest copy.
                                EventBus.getDefault().postSticky(new EventPaySucess());
                                GotoPayActivity.this.startActivity(intent);
                               GotoPayActivity.this.finish();
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, because the binder searches the
        // inflated layout for each view.
        setContentView(R.layout.activity_goto_pay);
        ButterKnife.bind(this);
        mOrderNum = getIntent().getStringExtra("order_num");
        mTvOrderNum.setText(mOrderNum);
        mPrice = getIntent().getStringExtra("price_order");
        payType = getIntent().getStringExtra("order_type");
        mPayTitle = getIntent().getStringExtra("order_title");
        mTvPrice.setText(mPrice);
        mTvPricePay.setText("¥" + mPrice);
        // mRlBaseTitle, mTvBaseTitle and mIvBaseTitleBack come from BaseActivity; here the shared
        // title bar is shown with this screen's color, title and back icon.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mRlBaseTitle.setBackgroundColor(getResources().getColor(R.color.goods_header_color));
        mTvBaseTitle.setText("支付订单");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        // Registers the WeChat API here so mApi is ready before any WeChat payment can start.
        regWxApi();

        // A non-empty "type" extra wins over "order_type"; for example, order_type "A" with type
        // "B" leaves payType as "B".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
            payType = getIntent().getStringExtra("type");

        initCheckBox();
    }

    /**
     * Keeps exactly one box checked. Unchecking Alipay checks WeChat, whose listener sets mCheckId
     * to 1 and calls setChecked(false) on Alipay. That box is already unchecked, so no further
     * callback fires and the chain stops after one hop.
     */
    private void initCheckBox() {
        mCbxZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.E("GotoPayActivity", "onCheckedChanged == mCbxZfb --- 执行" + isChecked);
                if (isChecked) {
                    mCheckId = 2;
                    mCbxWx.setChecked(false);
                } else {
                    mCbxWx.setChecked(true);
                    mCheckId = 1;
                }
            }
        });

        mCbxWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.E("GotoPayActivity", "onCheckedChanged == mCbxWx --- 执行" + isChecked);

                if (isChecked) {
                    mCheckId = 1;
                    mCbxZfb.setChecked(false);
                } else {
                    mCbxZfb.setChecked(true);
                    mCheckId = 2;
                }
            }
        });
    }

    /**
     * Called through the binder's debounced listener for the pay area, and it returns early when
     * Utils.isFastClick() is true, before any request starts.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_pay:
                if (Utils.isFastClick())
                    return;
                doGotoPay();
                break;
        }
    }

    private void doGotoPay() {
        // The non-cancelable loading dialog stays up until the request ends; every branch of
        // onNext and onError dismisses it.
        Dialog loadingDialog = ProgressDialogUtils.createLoadingDialog(GotoPayActivity.this, "");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Reads the stored user id, falling back to an empty string when none is saved.
        String userId = (String) SPUtils.get(GotoPayActivity.this, "user_id", "");
        // The request runs on the IO scheduler and its callbacks run on the main thread, which the
        // dialogs and SDK calls below rely on.
        HttpRequest.getHttpInstance().doGotoPayMoney(userId, mOrderNum, mCheckId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGotoPayMoney", "onError = " + e.getMessage());
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGotoPayMoney", jsonObject.toString());
                            // Code 200 is the only success value; anything else shows the server's
                            // msg and starts no payment.
                            if (jsonObject.optInt("code") == 200) {
                                // The branch reads mCheckId as it is when the response arrives.
                                // For Alipay, "data" is used as a plain string; for WeChat, the
                                // whole body is parsed into WXPayBean and its data object is kept.
                                if (mCheckId == 2) {
                                    mAlSignData = jsonObject.optString("data");
                                    doZFBPay();
                                } else {
                                    WXPayBean wxPayBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), WXPayBean.class);
                                    mWxDataBean = wxPayBean.getData();
                                    doWxPay();
                                }
                            } else {
                                ToastUtils.showShortTosat(MyApplication.mContext, jsonObject.optString("msg"));
                            }


                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                        } catch (JSONException e) {
                            // A body that is not valid JSON, or cannot be read, is only logged and
                            // the dialog closed, so the user gets no message.
                            e.printStackTrace();
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void regWxApi() {
        mApi = WXAPIFactory.createWXAPI(GotoPayActivity.this, null);
        // 将该app注册到微信
        mApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Copies the prepay fields from mWxDataBean into a PayReq, turning the timestamp into a string
     * by concatenation and using the fixed packageValue "Sign=WXPay".
     */
    public void doWxPay() {
        PayReq req = new PayReq();
        req.appId = mWxDataBean.getAppid();
        req.partnerId = mWxDataBean.getPartnerid();
        req.prepayId = mWxDataBean.getPrepayid();
        req.nonceStr = mWxDataBean.getNoncestr();
        req.timeStamp = mWxDataBean.getTimestamp()+"";
        req.packageValue = "Sign=WXPay";
        req.sign = mWxDataBean.getSign();
        req.extData = payType;
        mApi.sendReq(req);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result Map is
     * wrapped in an SDK_PAY_FLAG message and handled by mHandler on the main thread.
     */
    private void doZFBPay() {

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(GotoPayActivity.this);
                    Map<String, String> result = alipay.payV2(mAlSignData, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
