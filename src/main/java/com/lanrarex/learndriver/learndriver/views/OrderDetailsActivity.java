/*
 * Displays one order's details: the title and order id come from the launching intent, and
 * dogetMainData fetches the order over HTTP on an IO thread. The response is handled on the main
 * thread. A code of 200 is parsed into a product bean and an order bean, which initViews copies
 * into the bound views. mLoading shows an error state when the request fails, and its reload
 * listener runs the same fetch again.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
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

public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_price_type)
    TextView mTvPriceType;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_price_now)
    TextView mTvPriceNow;
    @BindView(R.id.tv_price_old)
    TextView mTvPriceOld;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_liushui)
    TextView mTvLiushui;
    @BindView(R.id.tv_price_pay)
    TextView mTvPricePay;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_tese)
    TextView mTvTese;
    @BindView(R.id.tv_qunnum)
    TextView mTvQunnum;
    /**
     * Read from the "id" intent extra in onCreate and sent with every fetch, including reloads; it
     * is null if the extra was not supplied.
     */
    private String mOrderId;
    /**
     * Both beans are set only by a code 200 response, just before initViews reads them, so nothing
     * else may read them earlier.
     */
    private OrderDetailsData.DataBean.ProBean mProBean;
    private OrderDetailsData.DataBean.OrderBean mOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Binding has to come first, because initLoading and the fetch both use mLoading and the
        // other bound views.
        ButterKnife.bind(this);
        // mRlBaseTitle and mTvBaseTitle are not declared here, so they come from BaseActivity; the
        // header text is the "title" extra.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        String title=getIntent().getStringExtra("title");
        mTvBaseTitle.setText(title);
        mOrderId = getIntent().getStringExtra("id");
        initLoading();
        dogetMainData();
    }

    /**
     * Lets the user retry from the error state: the layout goes back to Loading and the same order
     * id is fetched again.
     */
    private void initLoading() {
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                dogetMainData();
            }
        });
    }

    private void dogetMainData() {
        // The request runs on Schedulers.io() and its callbacks run on the Android main thread, so
        // they may touch views directly.
        HttpRequest.getHttpInstance().dogetOrderDetails(mOrderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetOrderDetails", "onError = " + e.getMessage());
                        // The null check covers a callback that arrives after unbind has cleared
                        // the bound fields.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body, which can throw IOException; a body
                            // that is not a JSON object throws JSONException; both are caught
                            // below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetOrderDetails", jsonObject.toString());
                            // optInt returns 0 when "code" is missing or not numeric, so such a
                            // response skips the parsing branch.
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                OrderDetailsData orderDetailsData=GsonUtil.parseJsonWithGson(jsonObject.toString(),OrderDetailsData.class);
                                 mProBean=orderDetailsData.getData().getPro();
                                 mOrderBean=orderDetailsData.getData().getOrder();
                                initViews();
                            }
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

        mTvTopTitle.setText(mProBean.getTitle());
        mTvPriceNow.setText(mProBean.getPrice());
        mTvPriceOld.setText("￥"+mProBean.getYuanprice());
        // setPaintFlags replaces every existing paint flag, leaving only the strike-through on the
        // old price.
        mTvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only "1", "2" and "3" have labels; any other status leaves mTvPriceType with its layout
        // text.
        String status=mOrderBean.getStatus();
        if(status.equals("1")){
         mTvPriceType.setText("已支付定金");
        }else if(status.equals("2")){
            mTvPriceType.setText("已全额支付");
        }else if(status.equals("3")){
            mTvPriceType.setText("验票成功");
        }
        mTvTag.setText(mProBean.getRemark());
        mTvOrderNum.setText(mProBean.getOrdernum());
        mTvName.setText(mOrderBean.getName());
        mTvCardNum.setText(mOrderBean.getIdcard());
        mTvTime.setText(mOrderBean.getAddtime());
        mTvLiushui.setText(mOrderBean.getLiushui());
        mTvPricePay.setText("¥"+mProBean.getPrice());
        mTvType.setText(mProBean.getZhaotype());
        mTvCarType.setText(mProBean.getCartype());
        mTvTese.setText(mProBean.getClasstese());
        mTvQunnum.setText(mOrderBean.getQuannum());
        // Loads the value from getOrderewm into mIvCode through the project's GlideLoader helper,
        // with this activity as the context.
        GlideLoader.displayImage(this, mOrderBean.getOrderewm(), mIvCode);
    }




}
