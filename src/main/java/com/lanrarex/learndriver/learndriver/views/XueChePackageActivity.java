/*
 * Shows one driving-course package and places an order for it. onCreate binds the views, wires the
 * two payment checkboxes, and requests the package details; the reply fills mDataBean and the
 * form, and a content URL is loaded into a web fragment. Submitting checks the form, then sends
 * the payment mode (mCheckId), the chosen coupon (mDisCountId, set by an EventBus event), the
 * insurance choice and the identity fields, and on success opens the payment screen and closes
 * this one. Choosing payment mode 1 clears the coupon, and the discount row refuses to open the
 * coupon list in that mode.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.base.WebViewFrament;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lei.skin.lib_common.uitls.Utils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.PackageData;
import com.lanrarex.learndriver.learndriver.event.EventDisCount;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XueChePackageActivity extends BaseActivity {

  /**
   * These views are filled by ButterKnife.bind in onCreate and are null before it.
   */
  LoadingLayout mLoading;
  TextView mTvTitle;
  TextView mTvDescribe;
  EditText mEtName;
  EditText mEtPhone;
  EditText mEtCard;
  TextView mTvPriceDingjin;
  TextView mTvMoney;
  TextView mTvType;
  TextView mTvCarType;
  TextView mTvTese;
  CheckBox mCbxZfb;
  CheckBox mCbxWx;
  AppCompatCheckBox mCbxXieyi;
  TextView mTvXieyi;
  TextView mTvPriceChexian;
  LinearLayout mLlChexian;
  CheckBox mCbxChexian;
  TextView mTvPriceAll;
  Button mBtnCommit;
  TextView mTvMoneyIcon;
  TextView mTvMoneyOld;
  LinearLayout mLlDiscount;
  TextView mTvDiscount;
  FrameLayout mFrame;

  /**
   * Payment mode sent with the order: 1 when mCbxZfb is checked, 2 when mCbxWx is checked,
   * starting at 2; mode 1 is the deposit payment that cannot take a coupon.
   */
  private int mCheckId = 2;
  /**
   * Stays null until a details reply with code 200 arrives; initViews, the agreement link and the
   * insurance price all read it.
   */
  private PackageData.DataBean mDataBean;
  private String mUserId, id;
  private String mPriceOld;
  /**
   * An empty string means no coupon is chosen, and it is sent to the order request exactly as
   * stored.
   */
  private String mDisCountId = "";

  /**
   * POSTING runs this on the thread that posts the event, and because it updates a TextView, the
   * event must be posted from the main thread.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void messageEventBus(EventDisCount count) {
    LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");
    mDisCountId = count.getId();
    mTvDiscount.setText("已选择：" + count.getTitle());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_xue_che_package);
    // Must run before anything below, since the checkbox listeners and the request callbacks use
    // the bound fields.
    ButterKnife.bind(this);
    mRlBaseTitle.setVisibility(View.VISIBLE);
    mTvBaseTitle.setText("学车套餐");
    // The stored user id, or an empty string if none is saved, goes with the details request.
    mUserId = (String) SPUtils.get(this, "user_id", "");
    id = getIntent().getStringExtra("id");
    initCheckBox();
    doGetPackageDetails();
  }

  /**
   * The two listeners set each other to stay opposite: checking Zfb sets mode 1, clears the coupon
   * and unchecks Wx; Wx's listener then calls setChecked(true) on Zfb, which is already checked
   * and so fires nothing, and it sets mode 1 again. Unchecking Zfb instead ends with Wx checked
   * and mode 2.
   */
  private void initCheckBox() {
    mCbxZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LogUtils.E("GotoPayActivity", "onCheckedChanged == mCbxZfb --- 执行" + isChecked);
        if (isChecked) {
          mCheckId = 1;
          initViewDisCount();
          mCbxWx.setChecked(false);
        } else {
          mCbxWx.setChecked(true);
          mCheckId = 2;
        }
      }
    });
    mCbxWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LogUtils.E("GotoPayActivity", "onCheckedChanged == mCbxWx --- 执行" + isChecked);
        if (isChecked) {
          mCheckId = 2;
          mCbxZfb.setChecked(false);
        } else {
          mCbxZfb.setChecked(true);
          mCheckId = 1;
          initViewDisCount();
        }
      }
    });
  }

  /**
   * Resets the coupon to none; it is called whenever mode 1 is selected, so a coupon cannot travel
   * with a deposit order.
   */
  private void initViewDisCount() {
    mDisCountId = "";
    mTvDiscount.setText("请选择");
  }

  private void doGetPackageDetails() {
    HttpRequest.getHttpInstance()
        .doGetPackageDetails(mUserId, id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ResponseBody>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            LogUtils.E("doGetPackageDetails", "onError = " + e.getMessage());
            //网络错误
            if (mLoading != null) {
              mLoading.setStatus(LoadingLayout.Error);
            }
          }

          @Override public void onNext(ResponseBody body) {
            try {
              // body.string() reads the stream once; a read failure lands in the IOException
              // branch.
              JSONObject jsonObject = new JSONObject(body.string());
              LogUtils.E("doGetPackageDetails", jsonObject.toString());
              int code = jsonObject.optInt("code");
              // For any other code the form stays empty and mDataBean stays null, yet the loading
              // layout below still switches to Success.
              if (code == 200) {
                PackageData data = GsonUtil.parseJsonWithGson(jsonObject.toString(), PackageData.class);
                mDataBean = data.getData();
                initViews();
              }
              //处理完数据，把加载图隐藏掉
              if (mLoading != null) {
                mLoading.setStatus(LoadingLayout.Success);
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
    // Expects mDataBean to be set; it is called only after a code-200 reply has been parsed.
    PackageData.DataBean.TaocanBean taocan = mDataBean.getTaocan();
    mTvTitle.setText(taocan.getTitle());
    mTvDescribe.setText(taocan.getRemark());
    initFramet(mDataBean.getTaocan().getContent_url());
    PackageData.DataBean.InfoBean info = mDataBean.getInfo();
    mEtName.setText(info.getName());
    mEtPhone.setText(info.getTel());
    mEtCard.setText(info.getIdcard());
    mTvPriceDingjin.setText("￥" + taocan.getDingprice());
    mTvMoney.setText(taocan.getPrice());
    mTvType.setText(taocan.getZhaotype());
    mTvCarType.setText(taocan.getCartype());
    mTvTese.setText(taocan.getClasstese());
    // mPriceOld holds the original price, shown struck through. mTvPriceAll shows the current
    // price from getPrice.
    mPriceOld = mDataBean.getTaocan().getYuanprice();

    //设置删除线
    mTvMoneyOld.setText("￥" + mPriceOld);
    mTvMoneyOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    mTvPriceAll.setText("￥" + mDataBean.getTaocan().getPrice());
  }

  private void initFramet(String url) {
    WebViewFrament webViewFrament = new WebViewFrament();
    Bundle bundle = new Bundle();

    bundle.putString("link", url);
    webViewFrament.setArguments(bundle);
    // replace swaps out whatever fragment is in the frame, so reloading details does not stack web
    // views.
    getSupportFragmentManager().beginTransaction().replace(R.id.frame, webViewFrament).commit();
  }

  /**
   * Dispatches on the clicked view's id; ids not listed fall through and do nothing.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_commit:
        // 下单
        if (identityInput()) {
          doCommitOrder();
        }
        break;
      case R.id.ll_discount:
        //定金支付不能使用优惠券
        if (mCheckId != 1) {
          startActivity(new Intent(this, DiscountActivity.class));
        } else {
          ToastUtils.showShortTosat(this, "定金支付无法使用优惠券哦！");
        }
        break;
      case R.id.tv_xieyi:
        // The agreement's address comes with the details, so the link waits for them.
        if (mDataBean != null) {
          UtilsMain.jumpWebAct(this, "培训协议", mDataBean.getXy_url());
        }
        break;
    }
  }

  /**
   * Checks run in order and stop at the first failure, so the user sees only one message at a
   * time; the phone number is first checked for emptiness and then for format.
   */
  private boolean identityInput() {
    if (TextUtils.isEmpty(mEtName.getText().toString())) {
      ToastUtils.showLongToast(this, "请填写您的姓名");
      return false;
    }
    if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
      ToastUtils.showLongToast(this, "请填写您的手机号");
      return false;
    }
    if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
      ToastUtils.showLongToast(this, "请填写正确的手机号");
      return false;
    }
    if (TextUtils.isEmpty(mEtCard.getText().toString())) {
      ToastUtils.showLongToast(this, "请填写您的身份证号");
      return false;
    }
    if (!mCbxXieyi.isChecked()) {
      ToastUtils.showLongToast(this, "请阅读并同意培训协议");
      return false;
    }
    return true;
  }

  private void doCommitOrder() {
    //loading
    Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "下单中...");
    // Non-cancelable, so the user cannot dismiss it and submit again while the request is pending.
    dialog.setCancelable(false);
    dialog.show();
    //获取用户id
    String userId = (String) SPUtils.get(this, "user_id", "");
    //获取地区
    String areaId = (String) SPUtils.get(this, "ADDRESSS", "");
    HttpRequest.getHttpInstance()
        .doCommitOrder(userId, areaId, mDisCountId, id, mCheckId, mCbxChexian.isChecked() ? mDataBean.getCarxian() : "0",
            mEtName.getText().toString(), mEtPhone.getText().toString(), mEtCard.getText().toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ResponseBody>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            //网络错误
            ToastUtils.showShortTosat(XueChePackageActivity.this, "网络错误");
            LogUtils.E("doCommitOrder", e.getMessage());
            if (dialog != null && dialog.isShowing()) {
              dialog.dismiss();
            }
          }

          @Override public void onNext(ResponseBody body) {
            try {
              JSONObject jsonObject = new JSONObject(body.string());
              LogUtils.E("doCommitOrder", jsonObject.toString());
              int code = jsonObject.optInt("code");
              // 下单成功
              if (code == 200) {
                JSONObject dataObj = jsonObject.optJSONObject("data");
                String ordernum = dataObj.optString("ordernum");
                String fanprice = dataObj.optString("fanprice");
                String product_title = dataObj.optString("product_title");
                String price_type = jsonObject.optString("price_type");
                //订单号 金额 产品名称 价格类型
                UtilsMain.jumpPayAct(XueChePackageActivity.this, ordernum, fanprice, product_title,price_type);
                finish();
              }
              // For other codes the dialog is dismissed with no message, and the form stays open
              // for another try.
              if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              // Read or parse failures reuse onError, so they show the same network-error toast
              // and dismiss the dialog.
              onError(e);
            } catch (IOException e) {
              e.printStackTrace();
              onError(e);
            }
          }
        });
  }
}
