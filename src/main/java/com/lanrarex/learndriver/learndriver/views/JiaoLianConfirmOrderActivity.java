/*
 * Shows a driving-lesson order for confirmation and starts its payment by wallet balance, WeChat
 * Pay or Alipay. onCreate copies the order details from the launching Intent into fields, fills
 * the labels and builds one ClassTimeBean per slash-separated date and time pair for the list.
 * Taps on the payment rows set mCheckId, and doGotoPay sends it with the order number and any
 * coupon id. On a code-200 reply the same mCheckId decides whether the response feeds the Alipay
 * task, a WeChat PayReq or a delayed close. EventBus handlers apply a coupon (EventDisCount) or
 * close the screen (EventPaySucess), and each path that finishes sets result code 50 first.
 */
package com.lanrarex.learndriver.learndriver.views;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.lanrarex.learndriver.learndriver.views.adapter.ClassTimeAdapter;
import com.lanrarex.learndriver.learndriver.views.add.JiaoLianDetialsActivity;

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

/**
 * 确认订单
 **/

public class JiaoLianConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.tv_coach)
    TextView mTvCoach;
    @BindView(R.id.tv_coach_phone)
    TextView mTvCoachPhone;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_notify)
    TextView mTvNotify;
    @BindView(R.id.rcv_classTime)
    RecyclerView mRcvClassTime;
    @BindView(R.id.rel_confirm_order_kaquan)
    RelativeLayout relKaquan;
    @BindView(R.id.tv_confirm_order_kaquanPrice)
    TextView tvKaquanPrice;
    @BindView(R.id.iv_wallet)
    ImageView mIvWallet;
    @BindView(R.id.iv_zfb)
    ImageView mIvZfb;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;

    /**
     * Created and registered in regWxApi during onCreate; doWxPay sends its request through this
     * handle.
     */
    private IWXAPI mApi;
    private String mOrderNum;
    private String mName;
    private String mPhone;
    private String mIdCard;
    private String mDate;
    private String mSum;
    private String mTime;
    private String mPlace;
    private String mCoach;
    private String mCheckCoachId;
    private String mCoachPhone;
    private String mUnit;
    private String mPrice;
    private List<ClassTimeBean> classTimeBeanList;
    /**
     * Starts at 2, and initView sets 2 again with the WeChat icon, so WeChat is preselected;
     * onClick changes it by row, and doGotoPay both sends it and branches on it.
     */
    private int mCheckId = 2; //用来判断pay的状态  1.余额 2.微信  3.支付宝
    /**
     * The reply's "data" string, handed unchanged to PayTask.payV2 on the worker thread.
     */
    private String mAlSignData;
    /**
     * Set from the parsed reply just before doWxPay reads it, so doWxPay must not run before a
     * WeChat reply.
     */
    private WXPayBean.DataBean mWxDataBean;
    private ClassTimeAdapter mClassTimeAdapter;
    /**
     * Sent with the pay request; the EventDisCount handler sets it and resets it to "" when the
     * coupon is not smaller than the price.
     */
    private String mDisCountId = "";
    private String nowPrice = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)//注册方法,在发布事件的线程执行
    public void messageEventBus(EventDisCount eventDisCount) {

        LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");

        // The coupon id and price are stored before the amount check; a rejected coupon's id is
        // cleared below, so it does not go out with the next payment request.
        mDisCountId = eventDisCount.getId();
        nowPrice = eventDisCount.getPrice();

        String mCountPrice = nowPrice;

        // BigDecimal subtraction keeps decimal strings exact, e.g. "100" minus "20.5" gives 79.5;
        // new BigDecimal throws if mPrice or the coupon price is not a decimal string.
        BigDecimal minusPrice = new BigDecimal(mPrice).subtract(new BigDecimal(mCountPrice));

        double price = minusPrice.doubleValue();

        // The coupon is kept only if it leaves a positive amount: price 50 with coupon 50 gives 0
        // and is rejected. The shown amount is display only, since the pay request carries no
        // price, just the coupon id.
        if (price > 0) {
            mTvPrice.setText("￥" + price);
            tvKaquanPrice.setText(eventDisCount.getTitle() + "￥" + mCountPrice);
        } else {
            mTvPrice.setText("￥" + mPrice);
            mDisCountId = "";
            Toast.makeText(JiaoLianConfirmOrderActivity.this, "订单金额需大于卡券金额", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_lian_confirm_order);
        ButterKnife.bind(this);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("确认订单");

        // Missing extras come back null; date and time must be present because initView splits
        // them.
        mOrderNum = getIntent().getStringExtra("orderNum");
        mName = getIntent().getStringExtra("name");
        mPhone = getIntent().getStringExtra("phone");
        mIdCard = getIntent().getStringExtra("idCard");
        mDate = getIntent().getStringExtra("date");
        mSum = getIntent().getStringExtra("sum");
        mTime = getIntent().getStringExtra("time");
        mPlace = getIntent().getStringExtra("place");
        mCoach = getIntent().getStringExtra("coach");
        mCheckCoachId = getIntent().getStringExtra("coachId");
        mCoachPhone = getIntent().getStringExtra("coachPhone");
        mUnit = getIntent().getStringExtra("unit");
        mPrice = getIntent().getStringExtra("price");

        regWxApi();
        // initView must run before initRecycleView, which hands the list built there to the
        // adapter.
        initView();
        initRecycleView();

    }

    private void initView() {
        // changeSelect first resets all three icons, so only WeChat shows as selected.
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


        // String.split drops trailing empty segments, so "a/b/" gives two entries.
        List<String> dateList = Arrays.asList(mDate.split("/"));
        // Rows follow dateList and pair each date with the time at the same index: "3-1/3-2" with
        // "8:00/9:00" gives two rows, while fewer times than dates throws
        // IndexOutOfBoundsException and extra times are ignored.
        List<String> classTimeList = Arrays.asList(mTime.split("/"));

        classTimeBeanList = new ArrayList<>();

        for (int i = 0; i < dateList.size(); i++) {
            ClassTimeBean classTimeBean = new ClassTimeBean();
            classTimeBean.setDate(dateList.get(i));
            classTimeBean.setClassTime(classTimeList.get(i));
            classTimeBeanList.add(classTimeBean);
        }
    }

    private void initRecycleView() {
        mClassTimeAdapter = new ClassTimeAdapter(this, R.layout.item_class_time, classTimeBeanList);
        mRcvClassTime.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so the list does not take part in nested scrolling with an enclosing
        // scrolling parent.
        mRcvClassTime.setNestedScrollingEnabled(false);
        mRcvClassTime.setAdapter(mClassTimeAdapter);
        mClassTimeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_pay, R.id.tv_check_coach, R.id.ll_wallet, R.id.ll_zfb, R.id.ll_wx, R.id.rel_confirm_order_kaquan
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // 支付
                if (mCheckId == 0) {
                    return;
                }
                
                doGotoPay();
                break;

            case R.id.tv_check_coach:
                // 教练详情
                Intent intent = new Intent(JiaoLianConfirmOrderActivity.this, JiaoLianDetialsActivity.class);
                // Passes on the coach id that came with the launching Intent.
                intent.putExtra("coachId", mCheckCoachId);
                startActivity(intent);
                break;

            case R.id.ll_wallet:
                mCheckId = 1;
                changeSelect(mIvWallet);
                break;
            case R.id.ll_zfb:
                mCheckId = 3;
                changeSelect(mIvZfb);
                break;
            case R.id.ll_wx:
                mCheckId = 2;
                changeSelect(mIvWx);
                break;
            case R.id.rel_confirm_order_kaquan:
                // 使用卡卷
                Intent intentPriceByConfirmOrder = new Intent(JiaoLianConfirmOrderActivity.this, AboutCouponsActivity.class);
                // No result is requested here; this screen changes its coupon only through the
                // EventDisCount handler.
                intentPriceByConfirmOrder.putExtra("intentType", "Confirm");
                startActivity(intentPriceByConfirmOrder);
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)//注册方法,在发布事件的线程执行
    public void messageEventBus(EventPaySucess eventPaySucess) {

        LogUtils.E("JiaoLianConfirmOrderActivity", " messageEventBus  --- MineFragment 执行 ");
        Intent intent = new Intent();
        // Uses the same result code 50 as the Alipay and wallet success paths before closing.
        setResult(50, intent);

        finish();
    }

    private void regWxApi() {
        mApi = WXAPIFactory.createWXAPI(this, null);
        mApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * The what-code that ties the Alipay worker's message to its case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.E("GotoPayActivity", "resultStatus" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        //刷新个人中心信息
                        EventBus.getDefault().post(new EventMineInfomation());

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent();
                        setResult(50, intent);

                        finish();
                    } else {
                        Toast.makeText(JiaoLianConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // Counts as success only when both the status and the result code match; the
                    // failure toast still shows the auth code.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(JiaoLianConfirmOrderActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(JiaoLianConfirmOrderActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private void doZFBPay() {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(JiaoLianConfirmOrderActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
                // its result map reaches the UI only through mHandler.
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
     * Builds the request entirely from mWxDataBean, turning the timestamp into a string and fixing
     * the package value. Nothing here waits for the outcome; the screen closes only if an
     * EventPaySucess arrives later.
     */
    public void doWxPay() {
        PayReq req = new PayReq();
        req.appId = mWxDataBean.getAppid();
        req.partnerId = mWxDataBean.getPartnerid();
        req.prepayId = mWxDataBean.getPrepayid();
        req.nonceStr = mWxDataBean.getNoncestr();
        req.timeStamp = mWxDataBean.getTimestamp() + "";
        req.packageValue = "Sign=WXPay";
        req.sign = mWxDataBean.getSign();
        mApi.sendReq(req);
    }


    private void doGotoPay() {
        LogUtils.e("xwz", "num：" + mOrderNum);
        LogUtils.e("xwz", "checkId：" + mCheckId);

        // Not cancelable, so the user stays on this screen until onNext or onError dismisses it.
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();

        // An empty user id is sent when none is stored. mDisCountId stays "" unless a coupon that the
        // price allows has been chosen.
        HttpRequest.getHttpInstance().makePayS((String) SPUtils.get(this, "user_id", ""), mCheckId, mOrderNum, mDisCountId).subscribeOn(Schedulers
                .io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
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

                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    LogUtils.E("doPavePay", object.toString());

                    // Any code other than 200 shows the server's "msg" and leaves the screen open
                    // for another try.
                    if (object.optInt("code") == 200) {
                        if (mCheckId == 3) {
                            // 支付宝
                            mAlSignData = object.optString("data");
                            doZFBPay();
                        } else if (mCheckId == 2) {
                            // 微信
                            WXPayBean wxPayBean = GsonUtil.parseJsonWithGson(object.toString(), WXPayBean.class);
                            mWxDataBean = wxPayBean.getData();
                            doWxPay();
                        } else if (mCheckId == 1) {
                            // 余额支付
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    setResult(50, intent);
                                    finish();
                                }
                            }, 1000);
                        }
                    } else {
                        ToastUtils.showShortTosat(JiaoLianConfirmOrderActivity.this, object.optString("msg"));
                    }
                    // Dismissed after the branch, so with Alipay the dialog closes while the pay
                    // thread is still running.
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Read and parse failures go to the same path as network errors, which only
                    // logs and dismisses the dialog.
                    onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }
        });
    }

    private void changeNormal(ImageView imageView) {
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
    }

    /**
     * Resets all three icons first, so after each call exactly one shows as selected.
     */
    private void changeSelect(ImageView imageView) {
        notifySelect();
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.pay_select));
    }

    private void notifySelect() {
        mIvWallet.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
        mIvZfb.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
        mIvWx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_no_select));
    }
}
