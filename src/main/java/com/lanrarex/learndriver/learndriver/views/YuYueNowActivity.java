/*
 * Shows one record fetched by the id from the starting intent and lets the user submit name, phone
 * and card fields against it. onCreate reads that id and the stored user_id, then dogetYueYueData
 * fetches the record off the main thread. On a 200 code it keeps the record in mDataBeanX and
 * mDataBean and calls initViews to fill the labels and prefill the inputs. A tap on the submit
 * button runs identtiyInput. Only if that passes does doCommitInput send the form, and on a 200
 * reply it posts EventYuYueSucess and closes the screen.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lei.skin.lib_common.uitls.Utils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.YuYueData;
import com.lanrarex.learndriver.learndriver.event.EventYuYueSucess;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YuYueNowActivity extends BaseActivity {

  @BindView(R.id.et_name) EditText mEtName;
  @BindView(R.id.et_card) EditText mEtCard;
  @BindView(R.id.et_phone) EditText mEtPhone;
  @BindView(R.id.btn_commit) Button mBtnCommit;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_time) TextView mTvTime;
  @BindView(R.id.tv_type) TextView mTvType;
  @BindView(R.id.tv_adress) TextView mTvAdress;
  @BindView(R.id.tv_now_num) TextView mTvNowNum;
  @BindView(R.id.tv_plan_num) TextView mTvPlanNum;
  @BindView(R.id.tv_state) TextView mTvState;
  private String mId;
  private String mUserId;
  /**
   * mDataBeanX is the outer part of the response and holds the prefill values and the stop flag.
   * mDataBean is its nested record with the title, time and counts. Both stay null until a fetch
   * succeeds.
   */
  private YuYueData.DataBeanX mDataBeanX;
  private YuYueData.DataBeanX.DataBean mDataBean;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_yu_yue_now);
    ButterKnife.bind(this);
    mRlBaseTitle.setVisibility(View.VISIBLE);
    mTvBaseTitle.setText("立即预约");
    // The same id drives both the fetch and the later submit, so the starting intent must carry
    // it.
    mId = getIntent().getStringExtra("id");
    mUserId = (String) SPUtils.get(this, "user_id", "");
    dogetYueYueData();
  }

  /**
   * The request runs on the io scheduler, and its reply is handled on the main thread because
   * initViews touches views.
   */
  private void dogetYueYueData() {
    HttpRequest.getHttpInstance()
        .dogetYuYueData(mId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ResponseBody>() {
          @Override public void onCompleted() {

          }

          // Failures are only logged. The labels stay unfilled and no retry is made.
          @Override public void onError(Throwable e) {
            LogUtils.E("dogetYuYueData", "onError = " + e.getMessage());
          }

          @Override public void onNext(ResponseBody responseBody) {
            try {
              JSONObject object = new JSONObject(responseBody.string());
              LogUtils.E("dogetYuYueData", object.toString());
              // Any other code leaves both data fields null and the views unfilled.
              if (object.optInt("code") == 200) {
                YuYueData data = GsonUtil.parseJsonWithGson(object.toString(), YuYueData.class);
                mDataBeanX = data.getData();
                mDataBean = data.getData().getData();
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
    mTvTitle.setText(mDataBean.getTitle());
    mTvTime.setText(mDataBean.getKaotime());
    mTvType.setText(mDataBean.getSid());
    mTvAdress.setText(mDataBean.getRemark());
    // Appending "" turns the count into text. With 3 current and 10 planned, the two labels read
    // "3" and "/10".
    mTvNowNum.setText(mDataBean.getShijinum() + "");
    mTvPlanNum.setText("/" + mDataBean.getJihuanum());
    String name = mDataBeanX.getName();
    String card = mDataBeanX.getIdcard();
    String phone = mDataBeanX.getTel();
    // Server values prefill an input only when they are non-empty, so an empty value leaves the
    // field as it is.
    if (!TextUtils.isEmpty(name)) {
      mEtName.setText(name);
    }
    if (!TextUtils.isEmpty(card)) {
      mEtCard.setText(card);
    }
    if (!TextUtils.isEmpty(phone)) {
      mEtPhone.setText(phone);
    }
    // A stop flag of "1" disables and restyles the submit button, so onClick can no longer fire.
    if (mDataBeanX.getStop().equals("1")) {
      mBtnCommit.setText("预约结束");
      mBtnCommit.setEnabled(false);
      mBtnCommit.setBackground(getResources().getDrawable(R.drawable.border_enablenot_25));
    }
  }

  /**
   * Validation runs first, and the request is sent only when every check passes.
   */
  @OnClick({ R.id.btn_commit }) public void onClick() {
    if (!identtiyInput()) {
      return;
    }
    doCommitInput();
  }

  private void doCommitInput() {
    // The loading dialog is shown before the request and is dismissed in both onNext and onError.
    final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
    dialog.show();
    HttpRequest.getHttpInstance()
        .doCommitInput(mUserId, mId, mEtName.getText().toString(), mEtPhone.getText().toString(),
            mEtCard.getText().toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ResponseBody>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            LogUtils.E("doCommitInput", "onError = " + e.getMessage());
            if (dialog != null) {
              dialog.dismiss();
            }
            ToastUtils.showLongToast(YuYueNowActivity.this, "网络异常");
          }

          @Override public void onNext(ResponseBody responseBody) {
            try {
              JSONObject object = new JSONObject(responseBody.string());
              LogUtils.E("doCommitInput", object.toString());
              // On a 200 code the event is posted and finish is called, but the lines below still
              // run. The server's msg is therefore shown and the dialog dismissed whether the call
              // succeeded or not.
              if (object.optInt("code") == 200) {
                EventBus.getDefault().post(new EventYuYueSucess());
                finish();
              }
              ToastUtils.showLongToast(YuYueNowActivity.this, object.optString("msg"));
              if (dialog != null) {
                dialog.dismiss();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              // Read or parse failures are routed through onError, which dismisses the dialog and
              // shows the network toast.
              onError(e);
            } catch (IOException e) {
              e.printStackTrace();
              onError(e);
            }
          }
        });
  }

  /**
   * Checks the name, then that the phone is present, then the phone format via
   * Utils.isPhoneNumber, then the card. The first failure shows its toast and returns false, so
   * each tap shows at most one message. A name made only of spaces passes, because isEmpty does
   * not trim.
   */
  private boolean identtiyInput() {
    if (TextUtils.isEmpty(mEtName.getText().toString())) {
      ToastUtils.showLongToast(this, "请填写您的姓名");
      return false;
    } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
      ToastUtils.showLongToast(this, "请填写您的手机号");
      return false;
    } else if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
      ToastUtils.showLongToast(this, "请填写正确的手机号");
      return false;
    } else if (TextUtils.isEmpty(mEtCard.getText().toString())) {
      ToastUtils.showLongToast(this, "请填写您的身份证号");
      return false;
    }
    return true;
  }
}
