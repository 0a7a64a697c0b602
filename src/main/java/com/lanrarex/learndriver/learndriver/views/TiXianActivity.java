/*
 * Lets the user withdraw money. On creation it fetches the withdrawable balance and any saved
 * payout account and name for the stored user_id, then fills the form with them. A commit click
 * validates the three fields before a withdrawal request is sent. Both requests run on the IO
 * scheduler and deliver to the main thread, so their callbacks can touch views directly. mMaxMoney
 * and dataBean are shared by the load callback, initViews and validation, and a successful
 * withdrawal posts EventTiXIan and closes the screen.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lei.skin.lib_common.uitls.Utils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.MoneytxindexBean;
import com.lanrarex.learndriver.learndriver.event.EventTiXIan;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TiXianActivity extends BaseActivity {

    // Views are bound by TiXianActivity_ViewBinding
    RelativeLayout mRlSelecType;
    EditText mEtTypeTixan;
    EditText mEtInput;
    Button mBtnCommit;
    EditText mEtName;
    /**
     * Upper bound checked by identiyInput. Until a load succeeds it stays "00.00", which parses to
     * 0.0, so any positive amount such as "5" fails the balance check.
     */
    private String mMaxMoney = "00.00";
    /**
     * Set only by a successful load; initViews reads it and needs it to be non-null.
     */
    private MoneytxindexBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("提现");
        // The form is usable before the response arrives; the hint and prefilled fields appear
        // only once onNext runs.
        doGetMineData();
    }

    private void doGetMineData() {
        HttpRequest.getHttpInstance().doGetTiXianMoney((String) SPUtils.get(TiXianActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetTiXianMoney", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() consumes the body, so it is read once here, and the
                            // JSONObject text is what Gson parses below.
                            JSONObject object = new JSONObject(body.string());
                            LogUtils.E("doGetTiXianMoney", object.toString());
                            // Any code other than 200 leaves the form and the balance limit
                            // unchanged and shows the user nothing.
                            if (object.optInt("code") == 200) {
                                MoneytxindexBean bean = GsonUtil.parseJsonWithGson(object.toString(), MoneytxindexBean.class);
                                dataBean = bean.getData();
                                // The server's amount string becomes both the limit and part of
                                // the hint as given. If it does not parse as a double, every later
                                // validation ends in the "incorrect amount" toast through the
                                // NumberFormatException branch.
                                mMaxMoney =dataBean.getMoney();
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
        mEtInput.setHint("输入提现金额，当前可提" + mMaxMoney + "元");
        // Account and name are prefilled only when present, so a null from the server leaves
        // whatever the user already typed.
        if (dataBean.getZfbzh()!=null){
            mEtTypeTixan.setText(dataBean.getZfbzh());
        }
        if (dataBean.getZfbmc()!=null){
            mEtName.setText(dataBean.getZfbmc());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The rl_selec_type row is also routed here by the binding, but it matches no case and
            // does nothing.
            case R.id.btn_commit:
                // When Utils.isFastClick() returns true, the click is dropped; this check comes on
                // top of the binding's own debouncing.
                if (Utils.isFastClick()) {
                    return;
                }
                if (identiyInput()) {
                    doCommitOrder();
                }
                break;
        }
    }

    /**
     * Checks account, name and amount in that order and stops at the first failure with a toast.
     * For example, account "a", name "b" and amount "50.5" against a limit of "100.00" pass, while
     * an amount of "150" is rejected.
     */
    private boolean identiyInput() {
        if (TextUtils.isEmpty(mEtTypeTixan.getText().toString())) {
            ToastUtils.showShortTosat(TiXianActivity.this, "请输入您的支付宝账号");
            return false;
        }
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.showShortTosat(TiXianActivity.this, "请输入您的支付宝名称");
            return false;
        }
        if (TextUtils.isEmpty(mEtInput.getText().toString())) {
            ToastUtils.showShortTosat(TiXianActivity.this, "提现金额不能为空");
            return false;
        }
        try {
            // Compared as doubles, so "100" and "100.00" are equal, and both pass when the limit
            // is "100.00".
            if (Double.valueOf(mEtInput.getText().toString()) > Double.valueOf(mMaxMoney)) {
                ToastUtils.showShortTosat(TiXianActivity.this, "提现金额不能大于可用余额");
                return false;
            }
        } catch (NumberFormatException e) {
            // The decimal keyboard lets a lone "." through, which is no amount.
            ToastUtils.showShortTosat(TiXianActivity.this, "提现金额不正确");
            return false;
        }
        return true;
    }

    private void doCommitOrder() {
        Dialog dialog = ProgressDialogUtils.createLoadingDialog(TiXianActivity.this, "下单中...");
        // Non-cancelable so the user cannot dismiss the spinner while the request is pending;
        // every callback path below must dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        String userId = (String) SPUtils.get(TiXianActivity.this, "user_id", "");
        // The fixed "1" is sent as given; the remaining arguments are the raw field texts already
        // checked by identiyInput.
        HttpRequest.getHttpInstance().doCommitTiXian(userId, "1", mEtTypeTixan.getText().toString(),
                mEtName.getText().toString(),mEtInput.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doCommitTiXian", e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            LogUtils.E("doCommitTiXian", object.toString());
                            if (object.optInt("code") == 200) {
                                // TuiGuangMineActivity subscribes to this event and reloads its
                                // figures.
                                EventBus.getDefault().post(new EventTiXIan());
                                finish();
                            }
                            // Runs for success and failure alike. finish() does not stop this
                            // method, so the toast and the dismissal below still run after it.
                            ToastUtils.showShortTosat(TiXianActivity.this, object.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Routing read and parse failures through onError makes sure the
                            // spinner is dismissed instead of staying up.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }
}
