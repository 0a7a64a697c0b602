/*
 * Options arrive from dogetChongData into mListBeans, and a tap on a row makes it mChosen. A click
 * on ll_pay sends that option's id and the selected pay type to ChongPay. An Alipay reply is paid
 * on a worker thread, and the result comes back to the main thread through mHandler. A WeChat
 * reply goes to the WeChat app, and the answer returns later as EventPaySucess from
 * WXPayEntryActivity. Both paths end in paySucceeded, and onClick pays only once mChosen is set.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lei.skin.lib_common.uitls.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.alipay.PayResult;
import com.lanrarex.learndriver.learndriver.bean.ChongBean;
import com.lanrarex.learndriver.learndriver.bean.WXPayBean;
import com.lanrarex.learndriver.learndriver.event.EventPaySucess;
import com.lanrarex.learndriver.learndriver.event.EventTiXIan;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.adapter.RechargeAdapter;

import java.io.IOException;
import java.util.ArrayList;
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
 * 充值: lists the recharge options from Chong, pays the chosen one through Chong/cpay with Alipay
 * or WeChat, and on success has the wallet reload (EventTiXIan).
 */
public class RechargeActivity extends BaseActivity {

    /**
     * These four view fields are filled by RechargeActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate; they are null before that call.
     */
    TextView mTvPrice;
    RecyclerView mRcvRecharge;
    /**
     * Its checked button picks the pay type in onClick: rb_wx means WeChat, and anything else,
     * including no checked button, means Alipay.
     */
    RadioGroup mRgPay;
    LinearLayout mLlPay;
    /**
     * The adapter holds this same list instance, so doGetChongData clears and refills it in place
     * rather than assigning a new list.
     */
    private List<ChongBean.DataBean> mListBeans = new ArrayList<>();
    private RechargeAdapter mRechargeAdapter;
    /**
     * Holds the row last tapped, which is also the only row with type 1. It is null until the
     * first tap, and onClick refuses to pay while it is null.
     */
    private ChongBean.DataBean mChosen;
    /**
     * Set as msg.what on the message that carries the Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there even
     * though doZFBPay sends from a worker thread; the toasts and finish need the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Only status "9000" counts as paid; it reaches the same paySucceeded as the WeChat
            // path, passing null since the event object is never read. Any other status shows the
            // failure toast and leaves the screen open.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                paySucceeded(null);
            } else {
                ToastUtils.showShortTosat(RechargeActivity.this, "支付失败");
            }
        }
    };

    /**
     * EventBus delivers EventPaySucess here because BaseActivity registers every screen. POSTING
     * runs it on the poster's thread, and WXPayEntryActivity posts from its onCreate, which is on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void paySucceeded(EventPaySucess event) {
        ToastUtils.showShortTosat(RechargeActivity.this, "充值成功");
        EventBus.getDefault().post(new EventTiXIan());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("充值");
        // The balance text comes from the caller as the extra ketimoney; this screen never fetches
        // the balance itself.
        mTvPrice.setText("当前余额：￥" + getIntent().getStringExtra("ketimoney"));
        // The adapter is built over mListBeans, so later changes to that list need only
        // notifyDataSetChanged.
        mRechargeAdapter = new RechargeAdapter(RechargeActivity.this, R.layout.item_recharge, mListBeans);
        mRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen option takes the highlighted style (type 1), the others the plain one.
                for (ChongBean.DataBean bean : mListBeans) {
                    bean.setType(0);
                }
                // position indexes mListBeans directly, because the adapter shows this same list
                // in the same order.
                mChosen = mListBeans.get(position);
                mChosen.setType(1);
                // A full refresh is used because both the previously highlighted row and the new
                // one change.
                mRechargeAdapter.notifyDataSetChanged();
            }
        });
        mRcvRecharge.setLayoutManager(new LinearLayoutManager(RechargeActivity.this));
        mRcvRecharge.setAdapter(mRechargeAdapter);
        // Options load once per creation. Until the reply arrives the list is empty, so nothing
        // can be chosen and onClick only toasts.
        doGetChongData();
    }

    /**
     * Runs the request on the io scheduler and handles the reply on the main thread, where the
     * adapter may be touched. Only code 200 replaces the list. Another code or an unparsable body
     * leaves the old list, and a network error is only logged.
     */
    private void doGetChongData() {
        HttpRequest.getHttpInstance().dogetChongData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetChongData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            if (object.optInt("code") == 200) {
                                mListBeans.clear();
                                // The same JSON is parsed again with Gson into ChongBean, and its
                                // data array becomes the new contents of the list.
                                mListBeans.addAll(GsonUtil.parseJsonWithGson(object.toString(), ChongBean.class).getData());
                                mRechargeAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ll_pay is bound here by RechargeActivity_ViewBinding. A click is ignored when
     * Utils.isFastClick returns true or no option has been tapped yet.
     */
    public void onClick(View view) {
        if (Utils.isFastClick()) {
            return;
        }
        if (mChosen == null) {
            ToastUtils.showShortTosat(RechargeActivity.this, "请选择充值金额");
            return;
        }
        // 2 = 支付宝, 1 = 微信, as on the order payment screen
        final int payType = mRgPay.getCheckedRadioButtonId() == R.id.rb_wx ? 1 : 2;
        // Asks the server to create an order for the saved user_id and the chosen option's id.
        // payType is final so the reply handler can read it and decide how to treat data.
        HttpRequest.getHttpInstance().ChongPay((String) SPUtils.get(RechargeActivity.this, "user_id", ""), mChosen.getId(), payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("ChongPay", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            LogUtils.E("ChongPay", object.toString());
                            // Any code other than 200 shows the server's msg and starts no
                            // payment.
                            if (object.optInt("code") != 200) {
                                ToastUtils.showShortTosat(RechargeActivity.this, object.optString("msg"));
                            } else if (payType == 2) {
                                // For Alipay, data is the order string, which is passed to payV2
                                // unchanged.
                                doZFBPay(object.optString("data"));
                            } else {
                                // For WeChat, data is an object holding the request fields, so the
                                // whole reply is parsed as WXPayBean.
                                doWxPay(GsonUtil.parseJsonWithGson(object.toString(), WXPayBean.class).getData());
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the server-supplied fields into a PayReq and sends it to the WeChat app; the outcome
     * is not returned here. registerApp with the order's appid runs before sendReq, and
     * packageValue is the fixed value "Sign=WXPay".
     */
    private void doWxPay(WXPayBean.DataBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(RechargeActivity.this, null);
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        // The concatenation turns the numeric timestamp into the String that PayReq expects.
        req.timeStamp = bean.getTimestamp() + "";
        req.packageValue = "Sign=WXPay";
        req.sign = bean.getSign();
        api.sendReq(req);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map goes
     * to mHandler. The true argument asks the SDK to show its own loading indicator.
     */
    private void doZFBPay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = new PayTask(RechargeActivity.this).payV2(orderInfo, true);
                mHandler.sendMessage(msg);
            }
        }).start();
    }
}
