/*
 * Reuses InputLiChengActivity's single-field screen to edit one profile value. onCreate puts the
 * title, hint and cached value into its intent as extras, then calls super.onCreate. onClick
 * treats the title bar's right text as save and passes every other click to the parent. Subclasses
 * change only the four hooks: title, hint, SP key and save request.
 */
package com.lanrarex.learndriver.learndriver.views.settting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.event.EventMineInfomation;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.InputLiChengActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Changes the nick name (editusername) on InputLiChengActivity's screen; an empty one is not sent.
 * On success the value is cached in SP, EventMineInfomation tells the profile screens, and the
 * screen closes. IdentityNumActivity edits the ID number the same way.
 */
public class ChangeNickNameActivity extends InputLiChengActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These calls reach a subclass's overrides, so IdentityNumActivity puts in its own title,
        // hint and cached value. content is the value stored under getSpKey(), or "" when nothing
        // is saved.
        getIntent().putExtra("title", getBarTitle())
                .putExtra("hint", getHint())
                .putExtra("content", (String) SPUtils.get(this, getSpKey(), ""));
        super.onCreate(savedInstanceState);
    }

    protected String getBarTitle() {
        return "修改昵称";
    }

    protected String getHint() {
        return "请输入昵称";
    }

    /** Where the profile screens read the value (MineFragment fills it from vip). */
    protected String getSpKey() {
        return "user_nick_name";
    }

    /**
     * Only the request differs between the two screens; doSave subscribes to whatever Observable
     * this method returns.
     */
    protected Observable<ResponseBody> save(String uid, String value) {
        return HttpRequest.getHttpInstance().doChangeNickName(uid, value);
    }

    /** Saving goes to this screen's endpoint; the delete icon stays InputLiChengActivity's. */
    @Override
    public void onClick(View view) {
        // Every id other than tv_base_title_right goes to the parent's handler, so the delete icon
        // keeps the parent's behaviour.
        if (view.getId() != R.id.tv_base_title_right) {
            super.onClick(view);
            return;
        }
        // Trimming makes input of only spaces count as empty, so it is refused with the hint shown
        // as a toast.
        String value = ((EditText) findViewById(R.id.et_pickname)).getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShortTosat(this, getHint());
        } else {
            doSave(value);
        }
    }

    /**
     * Sends the value with the saved user_id on the io scheduler and handles the reply on the main
     * thread. The server's msg is shown for any code, but only 200 caches the value, posts the
     * event and closes the screen. A network error shows a generic toast and keeps the screen open
     * so the user can retry.
     */
    private void doSave(final String value) {
        save((String) SPUtils.get(this, "user_id", ""), value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortTosat(ChangeNickNameActivity.this, "网络异常");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E(getSpKey(), object.toString());
                            ToastUtils.showShortTosat(ChangeNickNameActivity.this, object.optString("msg"));
                            if (object.optInt("code") == 200) {
                                // The value is cached only after the server accepts it, so SP
                                // holds no edit that the server rejected.
                                SPUtils.put(ChangeNickNameActivity.this, getSpKey(), value);
                                EventBus.getDefault().post(new EventMineInfomation());
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
