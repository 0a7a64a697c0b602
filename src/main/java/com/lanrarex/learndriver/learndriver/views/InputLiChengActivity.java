/*
 * Lets the user edit one text value and save it to the server. The screen title, the request type,
 * the prefilled text and the hint all come from intent extras. A delete icon appears while the
 * field has text and clears it when tapped. The title bar's save action uploads the text with the
 * stored user id and the type; a 200 response posts EventLiCheng and closes the screen, while an
 * empty field only shows the hint as a toast.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.event.EventLiCheng;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputLiChengActivity extends BaseActivity {

    EditText mEtPickname;
    ImageView mIvDelete;

    /**
     * Sent unchanged with the upload in doUploadLiCheng.
     */
    private String mTitle;
    private String mType;
    private String mContent;
    /**
     * Serves both as the field's hint and as the toast shown when save is tapped with an empty
     * field.
     */
    private String mHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_licheng);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitleRight.setVisibility(View.VISIBLE);

        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        mContent = getIntent().getStringExtra("content");
        mHint = getIntent().getStringExtra("hint");
        mEtPickname.setHint(mHint);
        mTvBaseTitle.setText(mTitle);
        mTvBaseTitleRight.setText("保存");

        // Prefilled text gets focus with the cursor at its end; for example, "abc" puts it at
        // index 3. The watcher below is added after this, so the prefill does not change the
        // delete icon, which keeps its layout visibility until the first edit.
        if (!TextUtils.isEmpty(mContent)) {
            mEtPickname.setText(mContent);
            mEtPickname.requestFocus();
            mEtPickname.setSelection(mEtPickname.length());
        }

        mEtPickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the icon for any non-empty text and hides it with INVISIBLE, which keeps
                // its space in the layout.
                if (s.length() != 0)
                    mIvDelete.setVisibility(View.VISIBLE);
                else
                    mIvDelete.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Reached through the binder's debounced listeners for the delete icon and for the title bar's
     * right text.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                mEtPickname.setText("");
                break;
            case R.id.tv_base_title_right:
                // isEmpty only rejects zero-length text, so text made only of spaces is still
                // uploaded.
                if (!TextUtils.isEmpty(mEtPickname.getText().toString())) {
                    doUploadLiCheng();
                } else {
                    ToastUtils.showShortTosat(InputLiChengActivity.this, mHint);
                }


                break;
        }
    }

    private void doUploadLiCheng() {
        // onError dismisses this dialog, and onNext either dismisses it itself or hands its
        // failures to onError.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.show();
        String userId = (String) SPUtils.get(InputLiChengActivity.this, "user_id", "");
        HttpRequest.getHttpInstance().doInputLiCheng(userId, mType, mEtPickname.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure ends here with the same "网络异常" toast, including unreadable
                        // or non-JSON bodies forwarded from onNext.
                        ToastUtils.showShortTosat(InputLiChengActivity.this, "网络异常");
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doInputLiCheng", jsonObject.toString());
                            // Only code 200 posts EventLiCheng, so subscribers hear of the change
                            // only after the server accepts it.
                            if (jsonObject.optInt("code") == 200) {
                                EventBus.getDefault().post(new EventLiCheng());
                                InputLiChengActivity.this.finish();
                            }
                            // The server's "msg" is shown for every parsed response; on other
                            // codes the screen stays open with the typed value.
                            ToastUtils.showShortTosat(InputLiChengActivity.this, jsonObject.optString("msg"));
                            if (dialog.isShowing())
                                dialog.dismiss();
                            if (jsonObject.optInt("code") == 200)
                                InputLiChengActivity.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Routes parse and read failures through onError so the dialog closes
                            // and the user sees a message.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });

    }
}
