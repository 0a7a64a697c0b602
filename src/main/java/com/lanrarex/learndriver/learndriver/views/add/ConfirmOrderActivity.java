/*
 * Confirms a training order passed in through Intent extras and pays for it by wallet, WeChat Pay
 * or Alipay. It shows the order details and a list of date/slot pairs, and lets the user pick a
 * payment method and a coupon. On pay it asks the server through makePay for payment data, which
 * it hands to the chosen SDK. Coupon and pay-success events arrive through EventBus subscribers,
 * and Alipay results come back through mHandler on the main thread. The wallet, Alipay and
 * pay-success-event paths all finish with result code 50.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.alipay.AuthResult;
import com.lanrarex.learndriver.alipay.PayResult;
import com.lanrarex.learndriver.learndriver.bean.ClassTimeBean;
import com.lanrarex.learndriver.learndriver.bean.WXPayBean;
import com.lanrarex.learndriver.learndriver.event.EventDisCount;
import com.lanrarex.learndriver.learndriver.event.EventMineInfomation;
import com.lanrarex.learndriver.learndriver.event.EventPaySucess;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.AboutCouponsActivity;
import com.lanrarex.learndriver.learndriver.views.adapter.ClassTimeAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Slash-separated lists from the Intent; initView pairs entry i of mDate with entry i of
     * mTime.
     */
    private String mDate;
    private String mTime;

    RecyclerView mRcvClassTime;
    private ClassTimeAdapter mClassTimeAdapter;
    private List<ClassTimeBean> classTimeBeanList;

    /**
     * Message.what code the Alipay worker thread uses to hand its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private static final int SDK_AUTH_FLAG = 2;

    private IWXAPI mApi;
    /**
     * Filled from a successful makePay response when WeChat is chosen, just before doWxPay reads
     * it.
     */
    private WXPayBean.DataBean mWxDataBean;
    /**
     * Signed order string the server returns in the data field, passed unchanged to PayTask.payV2.
     */
    private String mAlSignData;

    /**
     * Coupon id sent with makePay. Empty means no coupon, and the coupon handler resets it to
     * empty when it rejects a coupon.
     */
    private String mDisCountId = "";
    /**
     * Coupon amount as a decimal string from the last EventDisCount.
     */
    private String nowPrice = "";

    TextView tvKaquanPrice;
    TextView mTvName;
    TextView mTvCard;
    TextView mTvPhone;
    TextView mTvPlace;
    TextView mTvCoach;
    TextView mTvUnit;
    TextView mTvPrice;
    TextView mTvNotify;
    RelativeLayout relKaquan;
    TextView mTvCoachPhone;

    private String mOrderNum;
    private String mName;
    private String mPhone;
    private String mIdCard;
    private String mPlace;
    private String mCoach;
    private String mCoachPhone;
    private String mCoachId;
    private String mSum;
    private String mUnit;
    /**
     * Order price string from the Intent. The coupon handler parses it with BigDecimal, so it must
     * be a plain decimal number.
     */
    private String mPrice;

    /**
     * Payment method sent to the server: 1 wallet, 2 WeChat, 3 Alipay. It starts at 2, matching
     * the WeChat icon that initView selects, and onClick only pays when it is nonzero.
     */
    private int mCheckId = 2;
    ImageView mIvWallet;
    ImageView mIvZfb;
    ImageView mIvWx;

    /**
     * Unregisters both subscribers from EventBus so no coupon or pay event reaches a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread because of POSTING mode. It recomputes from the original mPrice
     * each time, so a new coupon replaces the earlier discount rather than stacking. Example:
     * price "100" and coupon "20" give 80.0, shown as ￥80.0, while coupon "100" gives 0 and is
     * rejected.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventDisCount eventDisCount) {
        LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");

        mDisCountId = eventDisCount.getId();
        nowPrice = eventDisCount.getPrice();
        BigDecimal bignowPrice = new BigDecimal(mPrice);
        BigDecimal bigdisPrice = new BigDecimal(nowPrice);
        double countPrice = bignowPrice.subtract(bigdisPrice).doubleValue();
        // A coupon equal to or above the order price counts as too large, and the undiscounted
        // price is shown and the coupon is not sent.
        if (countPrice > 0) {
            mTvPrice.setText("￥" + countPrice);
            tvKaquanPrice.setText(eventDisCount.getTitle() + "￥" + nowPrice);
        } else {
            mTvPrice.setText("￥" + mPrice);
            mDisCountId = "";
            Toast.makeText(this, "订单金额需大于卡券金额", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Reads the extras first because initView uses them. initView must run before initRecycleView,
     * which hands the list built there to the adapter.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("确认订单");

        Intent intent = getIntent();

        // 数据在intent里面 拿出来
        mOrderNum = intent.getStringExtra("orderNum");
        mName = intent.getStringExtra("name");
        mPhone = intent.getStringExtra("phone");
        mIdCard = intent.getStringExtra("idCard");
        mDate = intent.getStringExtra("date");
        mSum = intent.getStringExtra("sum");
        mTime = intent.getStringExtra("time");
        mPlace = intent.getStringExtra("place");
        mCoach = intent.getStringExtra("coach");
        mCoachId = intent.getStringExtra("coachId");
        mCoachPhone = intent.getStringExtra("coachPhone");
        mUnit = intent.getStringExtra("unit");
        mPrice = intent.getStringExtra("price");


        regWxApi();

        initView();

        initRecycleView();

    }

    /**
     * Example: date "d1/d2" and time "t1/t2" give two rows, (d1, t1) and (d2, t2). The time string
     * needs at least as many parts as the date string.
     */
    private void initView() {
        changeSelect(mIvWx);
        mCheckId = 2;
        mTvName.setText(mName);
        mTvCard.setText(mIdCard);
        mTvPhone.setText(mPhone);
        mTvPlace.setText(mPlace);
        mTvCoach.setText(mCoach);
        mTvCoachPhone.setText(mCoachPhone);
        mTvUnit.setText(mUnit + "元/课时");
        mTvPrice.setText("￥" + mPrice);

        List<String> listDate = Arrays.asList(mDate.split("/"));
        List<String> listTime = Arrays.asList(mTime.split("/"));
        classTimeBeanList = new ArrayList<>();
        for (int i = 0; i < listDate.size(); i++) {
            ClassTimeBean classTimeBean = new ClassTimeBean();
            classTimeBean.setDate(listDate.get(i));
            classTimeBean.setClassTime(listTime.get(i));
            classTimeBeanList.add(classTimeBean);
        }

    }


    /**
     * Nested scrolling is off so the list does not scroll separately inside the page.
     */
    private void initRecycleView() {
        mClassTimeAdapter = new ClassTimeAdapter(this, R.layout.item_class_time, classTimeBeanList);

        mRcvClassTime.setLayoutManager(new LinearLayoutManager(this));
        mRcvClassTime.setNestedScrollingEnabled(false);
        mRcvClassTime.setAdapter(mClassTimeAdapter);
        mClassTimeAdapter.notifyDataSetChanged();

    }


    /**
     * Handles pay, coach details, the three payment-method rows and the coupon row. Picking a
     * method only updates the icons and mCheckId; nothing is sent until the pay button.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_pay:
                if (mCheckId != 0) {
                    doGotoPay();
                }
                break;

            case R.id.tv_check_coach:
                intent = new Intent(this, JiaoLianDetialsActivity.class);
                intent.putExtra("coachId", mCoachId);
                startActivity(intent);
                break;

            case R.id.ll_wallet:
                changeSelect(mIvWallet);
                mCheckId = 1;
                break;

            case R.id.ll_wx:
                changeSelect(mIvWx);
                mCheckId = 2;
                break;

            case R.id.ll_zfb:
                changeSelect(mIvZfb);
                mCheckId = 3;
                break;
            // The coupon the user picks is applied by the EventDisCount subscriber, which sets
            // mDisCountId and the shown price.
            case R.id.rel_confirm_order_kaquan:
                intent = new Intent(this, AboutCouponsActivity.class);
                intent.putExtra("intentType", "Confirm");
                startActivity(intent);
                break;

        }

    }


    /**
     * Finishes with the same result code 50 as the other success paths, so the caller sees one
     * success code whichever way payment completed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventPaySucess eventPayResult) {
        LogUtils.E("ConfirmOrderActivity", " messageEventBus  --- MineFragment 执行 ");
        setResult(50, new Intent());
        finish();

    }


    /**
     * Creates the WeChat API object and registers the app id with WeChat, which doWxPay needs
     * before it can send a request.
     */
    private void regWxApi() {
        //注册微信api
        mApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        mApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread and
     * returns its result map to mHandler as an SDK_PAY_FLAG message.
     */
    private void doZFBPay() {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(mAlSignData, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server's prepay fields into a PayReq. packageValue is the fixed value WeChat app
     * payment expects, and the timestamp is turned into a string. sendReq only hands the request
     * to WeChat; this method does not handle the result.
     */
    public void doWxPay() {
        PayReq request = new PayReq();
        request.appId = mWxDataBean.getAppid();
        request.partnerId = mWxDataBean.getPartnerid();
        request.prepayId = mWxDataBean.getPrepayid();
        request.nonceStr = mWxDataBean.getNoncestr();
        request.timeStamp = mWxDataBean.getTimestamp() + "";
        request.packageValue = "Sign=WXPay";
        request.sign = mWxDataBean.getSign();
        mApi.sendReq(request);
    }


    /**
     * Shows a non-cancelable loading dialog, then calls makePay on an IO thread with the stored
     * user id (empty string if none), the method, the order number and the coupon id, and handles
     * the reply on the main thread. Code 200 continues with the chosen method, and any other code
     * shows the server's msg. The dialog is dismissed on both outcomes and on errors.
     */
    private void doGotoPay() {
        LogUtils.e("xwz", "num：" + mOrderNum);
        LogUtils.e("xwz", "checkId：" + mCheckId);

        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();

        HttpRequest.getHttpInstance().makePay((String) SPUtils.get(this, "user_id", ""), mCheckId, mOrderNum, mDisCountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doCommitOrder", "onError = " + e.getMessage());
                        if (dialogPlus != null && dialogPlus.isShowing()) {
                            dialogPlus.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doPavePay", jsonObject.toString());

                            // On code 200 the data field holds an Alipay order string for method 3
                            // and WeChat prepay fields for method 2. For the wallet nothing is
                            // read: the payment counts as done and the screen closes after one
                            // second.
                            int status = jsonObject.optInt("code");
                            if (status == 200) {

                                if (mCheckId == 3) {
                                    mAlSignData = jsonObject.optString("data");
                                    doZFBPay();
                                } else if (mCheckId == 2) {
                                    WXPayBean wxPayBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), WXPayBean.class);
                                    mWxDataBean = wxPayBean.getData();
                                    doWxPay();
                                } else if (mCheckId == 1) {

                                    //余额支付成功
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent();
                                            ConfirmOrderActivity.this.setResult(50, intent);
                                            ConfirmOrderActivity.this.finish();
                                        }
                                    }, 1000);
                                }
                            } else {
                                ToastUtils.showShortTosat(ConfirmOrderActivity.this, jsonObject.optString("msg"));
                            }
                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures go through onError so the loading dialog is
                            // still dismissed.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }


    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * touch views and finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.E("GotoPayActivity", "resultStatus" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new EventMineInfomation());
                        Intent intent = new Intent();
                        setResult(50, intent);
                        finish();
                    } else {
                        Toast.makeText(ConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(ConfirmOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ConfirmOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private void changeNormal(ImageView imageView) {
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
    }

    /**
     * Clears all three method icons and then marks the given one, so exactly one appears selected.
     */
    private void changeSelect(ImageView imageView) {
        mIvWallet.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
        mIvZfb.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
        mIvWx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.pay_select));
    }

    private void notifySelect() {
        mIvWallet.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
        mIvZfb.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
        mIvWx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
    }

}
