/*
 * Shows the details of one enrollment order. onCreate takes the title and order id from the
 * intent, then dogetMainData fetches the order and parses it into OrderDetailsData. The product
 * and order parts are kept in two fields, and initViews fills the screen from them. A
 * LoadingLayout shows the error state on failure, and its reload listener retries the same
 * request.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.OrderDetailsData;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaoMingDetailsActivity extends BaseActivity {

    TextView mTvTopTitle;
    TextView mTvPriceType;
    TextView mTvTag;
    TextView mTvPriceNow;
    TextView mTvPriceOld;
    TextView mTvOrderNum;
    TextView mTvName;
    TextView mTvCardNum;
    TextView mTvTime;
    TextView mTvLiushui;
    TextView mTvPricePay;
    ImageView mIvCode;
    LoadingLayout mLoading;
    TextView mTvType;
    TextView mTvCarType;
    TextView mTvTese;
    /**
     * Order id from the "id" extra; every fetch, including reloads, uses it.
     */
    private String mOrderId;
    private OrderDetailsData.DataBean.ProBean mProBean;
    private OrderDetailsData.DataBean.OrderBean mOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_baoming_details);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        mTvBaseTitle.setText(title);
        mOrderId = getIntent().getStringExtra("id");
        initLoading();
        dogetMainData();
    }

    private void initLoading() {
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Switches back to the loading state before retrying so the user sees progress.
                mLoading.setStatus(LoadingLayout.Loading);
                dogetMainData();
            }
        });
    }

    private void dogetMainData() {
        // The request runs on the io scheduler, and its result is handled on the main thread,
        // where views may be touched.
        HttpRequest
                .getHttpInstance()
                .dogetOrderDetails(mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetOrderDetails", "onError = " + e.getMessage());
                        // mLoading is checked because the binding's unbind sets it to null, and a
                        // response can arrive after that.
                        if (mLoading != null)
                            mLoading.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            LogUtils.E("dogetOrderDetails", json.toString());
                            // Only code 200 assigns the beans and fills the views; any other code
                            // leaves the views as they were.
                            if (json.optInt("code") == 200) {
                                OrderDetailsData orderDetailsData = GsonUtil.parseJsonWithGson(json.toString(), OrderDetailsData.class);
                                mProBean = orderDetailsData.getData().getPro();
                                mOrderBean = orderDetailsData.getData().getOrder();
                                initViews();
                            }

                            // Reached for any parsed response; a JSON or IO exception skips it and
                            // shows the error state as onError does.
                            if (mLoading != null)
                                mLoading.setStatus(LoadingLayout.Success);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures go through the same onError path, so they
                            // log and show the error state.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    private void initViews() {
        // Needs both beans from a successful response; it runs only after onNext assigns them.
        mTvTopTitle.setText(mProBean.getTitle());
        mTvPriceNow.setText(mProBean.getPrice());
        mTvPriceOld.setText("￥" + mProBean.getYuanprice());
        // setPaintFlags replaces the view's paint flags with strike-through alone, drawing a line
        // across the old price.
        mTvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        String status = mOrderBean.getStatus();
        // status must be non-null because equals is called on it; values other than "1", "2" and
        // "3" leave mTvPriceType's text unchanged.
        if (status.equals("1"))
            mTvPriceType.setText("已支付定金");
        else if (status.equals("2"))
            mTvPriceType.setText("已全额支付");
        else if (status.equals("3"))
            mTvPriceType.setText("验票成功");
        mTvTag.setText(mProBean.getRemark());
        mTvOrderNum.setText(mProBean.getOrdernum());
        mTvName.setText(mOrderBean.getName());
        mTvCardNum.setText(mOrderBean.getIdcard());
        mTvTime.setText(mOrderBean.getAddtime());
        mTvLiushui.setText(mOrderBean.getLiushui());
        mTvPricePay.setText("¥" + mOrderBean.getPayprice());
        mTvType.setText(mProBean.getZhaotype());
        mTvCarType.setText(mProBean.getCartype());
        mTvTese.setText(mProBean.getClasstese());
        // Loads the image named by getOrderewm into mIvCode through GlideLoader.
        GlideLoader.displayImage(this, mOrderBean.getOrderewm(), mIvCode);
    }
}
