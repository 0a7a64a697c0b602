/*
 * Reads the phone, code and inviter id from views that ButterKnife.bind fills in onCreate. It
 * validates them, then sends a code request or a login request through HttpRequest. Each request
 * is subscribed on the IO scheduler and observed on the main thread, so the callbacks may touch
 * views and show toasts. onClick therefore depends on onCreate having bound the fields first.
 */
package com.lanrarex.learndriver.learndriver;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.event.EventLoginResult;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lei.skin.lib_common.uitls.Utils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login by phone and verification code, with an optional inviter id. On success it saves user_id and
 * user_phonet, posts EventLoginResult so the tabs reload, and closes.
 */
public class LoginActivity extends BaseActivity {

    // Views are bound by LoginActivity_ViewBinding
    EditText mEtPhone;
    EditText mEtCode;
    /**
     * The two clickable views are bound here but never read. Their clicks reach onClick through
     * the listeners that the binding installs.
     */
    TextView mTvGetCode;
    EditText mEtParentId;
    Button mBtnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView, because the binding looks the views up by id in the
        // window's decor view, and a required view that is missing fails the bind.
        ButterKnife.bind(this);
        // The title bar views are not declared here, so they come from BaseActivity.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("登录");
    }

    /**
     * The phone checks run before the switch, so both buttons need a valid number: an empty or
     * malformed phone sends neither request. An id other than the two cases falls through and does
     * nothing.
     */
    public void onClick(View view) {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortTosat(this, "请输入手机号");
            return;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showShortTosat(this, "请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                doGetVerCode(phone);
                break;
            case R.id.btn_login:
                // Only login requires the code. The inviter id is optional and is passed as its
                // trimmed text, which may be an empty string.
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortTosat(this, "请输入验证码");
                    return;
                }
                doLogin(phone, code, mEtParentId.getText().toString().trim());
                break;
        }
    }

    private void doGetVerCode(String phone) {
        HttpRequest.getHttpInstance().doGetVerCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetVerCode", e.getMessage());
                        ToastUtils.showShortTosat(LoginActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Only msg is shown, whatever code the server returns. A body that is
                            // not JSON, or one that fails to read, is printed and the user sees no
                            // message.
                            JSONObject object = new JSONObject(body.string());
                            ToastUtils.showShortTosat(LoginActivity.this, object.optString("msg"));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void doLogin(final String phone, String code, String parentId) {
        // The dialog is dismissed in both onError and onNext, because onCompleted does nothing and
        // the dialog would otherwise stay up.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "登录中...");
        dialog.show();
        HttpRequest.getHttpInstance().doLogin(phone, code, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doLogin", e.getMessage());
                        dialog.dismiss();
                        ToastUtils.showShortTosat(LoginActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        dialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(body.string());
                            // Only code 200 counts as success. data is read with getJSONObject, so
                            // a 200 response without a data object throws before anything is
                            // saved. The catch below then swallows it, and the msg toast is
                            // skipped as well.
                            if (object.optInt("code") == 200) {
                                SPUtils.put(LoginActivity.this, "user_id", object.getJSONObject("data").optString("uid"));
                                SPUtils.put(LoginActivity.this, "user_phonet", phone);
                                // Both values are stored before the event is posted, so anything
                                // that reacts to it can already read them.
                                EventBus.getDefault().post(new EventLoginResult());
                                finish();
                            }
                            // finish() only schedules the close, so this toast still shows the
                            // server's msg on success as well as on failure.
                            ToastUtils.showShortTosat(LoginActivity.this, object.optString("msg"));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
