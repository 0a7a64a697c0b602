/*
 * Shows the details of one booking order. It reads the order id, order number, status flag and
 * evaluate flag from the launching Intent, then fetches the order through HttpRequest on an IO
 * thread and fills the bound views and a list of time slots on the main thread. Every fetch goes
 * through getYueDriverOrder, whose success path calls initData and then initRecycleView. The
 * selected slot index is shared through the SPUtils key "order_position": onStart resets it to
 * "0", and a tap on a slot rewrites it before refetching. The cancel button opens
 * CancelOrderDialog, and confirming it calls doUnsubscribe with the small-order number picked by
 * that index.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.NoTrainOrderBean;
import com.lanrarex.learndriver.learndriver.bean.SmallOrderBean;
import com.lanrarex.learndriver.learndriver.dialog.CancelOrderDialog;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.adapter.NoTrainOrderAdapter;
import com.lanrarex.learndriver.learndriver.views.add.ServiceEvaluationActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YuOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_order_details_teain_number)
    TextView tv_order_details_teain_number;
    @BindView(R.id.tv_order_details_ytime)
    TextView tv_order_details_ytime;
    @BindView(R.id.tv_order_details_type)
    TextView tv_order_details_type;
    @BindView(R.id.tv_order_details_address)
    TextView tv_order_details_address;
    @BindView(R.id.lin_dingdan_daohang)
    LinearLayout lin_dingdan_daohang;
    @BindView(R.id.tv_order_details_teain_jname)
    TextView tv_order_details_teain_jname;
    @BindView(R.id.tv_order_details_jphone)
    TextView tv_order_details_jphone;
    @BindView(R.id.tv_order_details_teain_sums)
    TextView tv_order_details_teain_sums;
    @BindView(R.id.tv_order_details_price)
    TextView tv_order_details_price;
    @BindView(R.id.tv_order_details_zprice)
    TextView tv_order_details_zprice;
    @BindView(R.id.rv_order_details_ytime)
    RecyclerView mRcvTime;
    @BindView(R.id.tv_order_details_teain_parNuber)
    TextView tv_order_details_teain_parNuber;
    @BindView(R.id.tv_order_details_ttime)
    TextView tv_order_details_ttime;
    @BindView(R.id.tv_order_details_mode)
    TextView tv_order_details_mode;
    @BindView(R.id.btn_order_details_pj)
    Button btn_order_details_pj;
    @BindView(R.id.btn_order_details_tuidan)
    TextView btn_order_details_tuidan;

    /**
     * Status flag, overwritten in onCreate from the "zt" extra. With "0" the cancel button shows
     * and initData writes "未练习". With "1" initData writes "已练习", and the evaluate button shows if
     * evaluate is also "0".
     */
    private String ZT = "1";
    /**
     * mSmallOrderNum is set in initData from the xoid list at the stored slot index, and it is the
     * value doUnsubscribe sends.
     */
    private String mId,mOrderNum,mSmallOrderNum,mUserId;
    private NoTrainOrderBean mNoTrainOrderBean;
    private NoTrainOrderBean.DataBean mDataBean;
    private NoTrainOrderBean.DataBean.YtimeBean mYtimeBean;
    private NoTrainOrderAdapter noTrainOrderAdapter;
    /**
     * Load-more only advances while mCurrentPages is below mTotalPages. mCurrentPages goes back to
     * 1 on pull-to-refresh or reload.
     */
    private int mTotalPages;
    private int mCurrentPages = 1;
    private String evaluate = "";
    /**
     * Captured from the refresh and load-more callbacks so the network callbacks can finish the
     * refresh animation. It stays null until the user first pulls.
     */
    private RefreshLayout mRefreshlayout;
    private List<String> mDateList = new ArrayList<>();
    private List<String> mTimeList = new ArrayList<>();
    /**
     * Flattened rows shown in mRcvTime, one per date and time pair, rebuilt on each successful
     * fetch.
     */
    private List<SmallOrderBean> mSmallOrderBean;
    private String mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_order_details);
        ButterKnife.bind(this);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("订单详情");

        // ZT and evaluate are dereferenced with equals just below, so the launcher is expected to
        // supply the "zt" and "evaluate" extras.
        ZT = getIntent().getStringExtra("zt");
        mId = getIntent().getStringExtra("id");
        evaluate = getIntent().getStringExtra("evaluate");
        mOrderNum = getIntent().getStringExtra("orderNum");

        mUserId = (String) SPUtils.get(this, "user_id", "");
        mPosition = (String) SPUtils.get(this,"order_position","");
        if (ZT.equals("0")){
            btn_order_details_tuidan.setVisibility(View.VISIBLE);
        }else {
            btn_order_details_tuidan.setVisibility(View.GONE);
        }
        // Evaluation is offered only for a practised order that has not been evaluated. For
        // example, zt "1" with evaluate "1" hides the button.
        if (ZT.equals("1") && evaluate.equals("0")){
            btn_order_details_pj.setVisibility(View.VISIBLE);
        }else {
            btn_order_details_pj.setVisibility(View.GONE);
        }
    }

    //退单dialog
    private void showCommonDialog() {
        // Confirming runs doUnsubscribe and then dismisses the dialog. Declining only dismisses
        // it.
        final CancelOrderDialog mDialog = new CancelOrderDialog(YuOrderDetailsActivity.this);
        mDialog.setOnClickBottomListener(new CancelOrderDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                doUnsubscribe();
                mDialog.dismiss();
            }
            @Override
            public void onNegativeClick() {
                mDialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resetting the index before the fetch makes initData pick the first small order each time
        // the screen becomes visible.
        SPUtils.put(YuOrderDetailsActivity.this,"order_position","0");
        initLoading();
        getYueDriverOrder(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onStart right after onRestart, and onStart also resets the index and
        // fetches.
        getYueDriverOrder(0);
    }

    /**
     * Styles the footer, registers the pull-to-refresh, load-more and reload listeners, and puts
     * the loading layout into its spinner state until the first response sets Success, Empty or
     * Error.
     */
    private void initLoading(){
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // With mCurrentPages 1 and mTotalPages 3, the page becomes 2 and a fetch starts.
                // At 3 of 3, load-more is marked finished and its animation stops.
                if (mCurrentPages < mTotalPages){
                    mCurrentPages++;
                    getYueDriverOrder(2);
                }else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Refresh restarts from page 1 and reopens load-more, which a previous load-more
                // at the last page may have closed.
                mCurrentPages = 1;
                refreshlayout.setLoadmoreFinished(false);
                getYueDriverOrder(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关约车订单");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getYueDriverOrder(0);
            }
        });
    }

    @OnClick({R.id.btn_order_details_pj, R.id.btn_order_details_tuidan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_details_pj:
                // Passes the order number from the last fetched data, so mDataBean must already be
                // set. Finishing keeps the back button from returning to this stale screen.
                Intent intent = new Intent(YuOrderDetailsActivity.this, ServiceEvaluationActivity.class);
                intent.putExtra("orderNum",mDataBean.getTeain_number());
                startActivity(intent);
                finish();
                break;
            case R.id.btn_order_details_tuidan:
                showCommonDialog();
                break;
        }
    }

    //退单
    private void doUnsubscribe(){
        // Shows a loading dialog that the back key and outside taps cannot dismiss. The request
        // then sends the user id, the order number and the currently selected small-order number,
        // and the response is handled on the main thread.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(YuOrderDetailsActivity.this, "");
        //禁止返回键和外面
        dialog.setCancelable(false);
        dialog.show();
        LogUtils.e("xwz","smallNum" + mSmallOrderNum);
        HttpRequest.getHttpInstance().doUnsubscribe(mUserId,mOrderNum,mSmallOrderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("makeOrder",e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtils.showShortTosat(YuOrderDetailsActivity.this,e.getMessage());
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("makeOrder",object.toString());

                            // On code 200 the activity closes after 1500 ms, which leaves the
                            // server's message toast visible first. For any code, the dialog is
                            // dismissed and msg is toasted.
                            if (object.optInt("code") == 200) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 1500);
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            ToastUtils.showShortTosat(YuOrderDetailsActivity.this,object.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Fetches the order by mId and mOrderNum. Callers pass 0 on start or reload, 1 on refresh or
     * slot tap, and 2 on load-more. Only a code-200 response replaces mDataBean and refills the
     * views, so on any other code the Empty or Success state reflects whatever data was last
     * loaded.
     */
    private void getYueDriverOrder(final int type){
        HttpRequest.getHttpInstance().getNoTrainOrder(mId,mOrderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getNoTrainOrder","onError = " + e.getMessage());
                        // Null checks guard against the view fields being cleared by the binding's
                        // unbind before the response arrives.
                        if (null != mLoading){
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (null != mRefreshlayout) {
                            // The refresh is finished as failed and the page is stepped back, so
                            // the next load-more asks for the same page again.
                            mRefreshlayout.finishRefresh(false);
                            mCurrentPages--;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("getNoTrainOrder",object.toString());
                            if (object.optInt("code") == 200){
                                mNoTrainOrderBean = GsonUtil.parseJsonWithGson(object.toString(), NoTrainOrderBean.class);
                                mDataBean = mNoTrainOrderBean.getData();
                                initData();
                            }
                            if (null != mLoading) {
                                if (mDataBean == null){
                                    mLoading.setStatus(LoadingLayout.Empty);
                                }else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }

                            if (null != mRefreshlayout) {
                                mRefreshlayout.finishRefresh();
                                // Reopens load-more after every completed fetch.
                                mRefreshlayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });

    }

    /**
     * Copies the fetched fields into the views, wires the address row to a map dialog, and selects
     * the small-order number for cancellation before building the slot list.
     */
    private void initData() {
        tv_order_details_teain_number.setText(mDataBean.getTeain_number());

        tv_order_details_ytime.setText(mDataBean.getTtime());

        if (ZT.equals("0")){
            tv_order_details_type.setText("未练习");
        }else{
            tv_order_details_type.setText("已练习");
        }
        tv_order_details_address.setText(mDataBean.getAddress());
        lin_dingdan_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map dialog opens only when a non-empty latitude is present. Tapping without
                // coordinates does nothing.
                if (mDataBean.getLat() != null && !mDataBean.getLat().equals("")){
                    UtilsMain.showDiTuDialog(YuOrderDetailsActivity.this, mDataBean.getAddress(),mDataBean.getLat(),mDataBean.getLng());
                }
            }
        });
        tv_order_details_teain_jname.setText(mDataBean.getJname());//教练名称
        tv_order_details_jphone.setText(mDataBean.getJphone());
        // For example, sums 10 displays "10课时" and price 120 displays "120元/课时".
        tv_order_details_teain_sums.setText(mDataBean.getSums() + "课时");
        tv_order_details_price.setText(mDataBean.getPrice() + "元/课时");
        tv_order_details_zprice.setText("￥" + mDataBean.getZprice());

        tv_order_details_teain_parNuber.setText(mDataBean.getTeain_number()); //订单编号
        tv_order_details_ttime.setText(mDataBean.getPaytime());//下单时间
        tv_order_details_mode.setText(mDataBean.getMode());//支付方式
        // The stored index selects an xoid entry. For example, "2" picks the third small-order
        // number. It must parse as an integer below the xoid size, or parseInt or get throws.
        mPosition = (String) SPUtils.get(this, "order_position", "0");
        mSmallOrderNum = mDataBean.getYtime().getXoid().get(Integer.parseInt(mPosition));

        initRecycleView();
    }

    /**
     * Flattens the parallel year and yitme lists, where each yitme entry is a comma-separated list
     * of times for that date. For example, dates [d1, d2] with times ["a,b", "c"] give three rows:
     * (d1, a), (d1, b), (d2, c). yitme needs at least as many entries as year.
     */
    private void initRecycleView() {
        mYtimeBean = mDataBean.getYtime();
        mDateList = mYtimeBean.getYear();
        mTimeList = mYtimeBean.getYitme();
        mSmallOrderBean = new ArrayList<>();
        if (mDateList.size() > 0){
            for (int i = 0; i < mDateList.size(); i++) {
                List<String> timeList = Arrays.asList(mTimeList.get(i).split(","));
                for (int j = 0; j < timeList.size(); j++) {
                    SmallOrderBean bean = new SmallOrderBean();
                    bean.setOrder_date(mDateList.get(i));
                    bean.setOrder_time(timeList.get(j));
                    bean.setZt(ZT);
                    mSmallOrderBean.add(bean);
                }
            }
        }
        noTrainOrderAdapter = new NoTrainOrderAdapter(this,R.layout.item_small_order,mSmallOrderBean);
        // Vertical scrolling is turned off in the list itself, so it does not scroll on its own
        // inside the page.
        mRcvTime.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRcvTime.setAdapter(noTrainOrderAdapter);
        noTrainOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row index is stored as a string, then a refetch rebuilds the page.
                // initData reads that index to choose which small order a later cancel applies to.
                SPUtils.put(YuOrderDetailsActivity.this,"order_position",position + "");
                getYueDriverOrder(1);
            }
        });
    }
}
