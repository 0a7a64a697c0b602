/*
 * Shows the details of one driving-lesson booking and lets the student cancel one of its time
 * slots. onCreate reads the order ids from the Intent and the user id and slot position from
 * SPUtils preferences. onStart resets the slot position to 0 and calls getYueDriverOrder, whose
 * success path fills the text fields through initData and rebuilds the slot grid through
 * initRecycleView. Tapping a slot stores its index under "order_position" and fetches the order
 * again, so initData picks that slot's number from the "xoid" list. The unsubscribe button opens a
 * confirm dialog, and a positive answer sends the order and slot numbers to the server.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lanrarex.learndriver.learndriver.views.adapter.NoTrainOrderAdapter;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoTrainOrderActivity extends BaseActivity {

    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_idcard)
    TextView mTvIdCard;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_table)
    TextView mTvTable;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.tv_coach)
    TextView mTvCoach;
    @BindView(R.id.tv_coach_phone)
    TextView mTvCoachPhone;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sum_price)
    TextView mTvSumPrice;
    @BindView(R.id.rcv_time)
    RecyclerView mRcvTime;
    @BindView(R.id.btn_unsubscribe)
    Button btn_unsubscribe;
    /**
     * Overwritten in onCreate by the "zt" Intent extra, so this default only holds before that.
     */
    private String ZT = "1";//0-未训 1-已训；
    private String mId;//约定车辆id
    private String mOrderNum;//约定车辆订单号
    private String mSmallOrderNum;//小订单号
    /**
     * String form of an index into the order's "xoid" list, kept in preferences under
     * "order_position" so it survives the re-fetch that follows a slot tap.
     */
    private String mPosition;//小订单位置
    private String mUserId;//学员id
    /**
     * Stays null until the user first pulls to refresh or load more, so the null checks in the
     * fetch callbacks skip refresh-footer handling for the first automatic load.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * The four lists are replaced by the lists from the parsed ytime bean in initRecycleView; the
     * empty lists set here only hold until the first successful fetch.
     */
    private List<String> mDateList = new ArrayList<>();
    private List<String> mTimeList = new ArrayList<>();
    private List<Integer> mSelectList = new ArrayList<>();
    private List<String> smallOrderList = new ArrayList<>();
    private List<SmallOrderBean> mSmallOrderBean;
    private NoTrainOrderAdapter noTrainOrderAdapter;
    /**
     * Starts at 1, is reset to 1 on refresh or reload, and is moved back by one when a fetch fails
     * after a pull.
     */
    private int mCurrentPages = 1;//当前页
    private int mTotalPages;//全部页
    private NoTrainOrderBean mNoTrainOrderBean;
    private NoTrainOrderBean.DataBean mDataBean;
    private NoTrainOrderBean.DataBean.YtimeBean mYtimeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_train_order);
        //===初始化===
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("订单详情");
        // The three extras are read as Strings, and "id" and "orderNum" are sent unchanged with
        // every order request.
        ZT = getIntent().getStringExtra("zt");
        mId = getIntent().getStringExtra("id");
        mOrderNum = getIntent().getStringExtra("orderNum");
        // Falls back to "" when no user id has been stored.
        mUserId = (String) SPUtils.get(this,"user_id","");
        mPosition = (String) SPUtils.get(this,"order_position","");
        //===只有未训的订单可以退订===
        if (ZT.equals("0")){
            btn_unsubscribe.setVisibility(View.VISIBLE);
        }else {
            btn_unsubscribe.setVisibility(View.GONE);
        }
    }

    private void showCommonDialog() {
        // The dialog reference is final so both button callbacks can dismiss the same instance.
        final CancelOrderDialog mDialog = new CancelOrderDialog(this);;
        mDialog.setOnClickBottomListener(new CancelOrderDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The request starts before the dialog closes; doUnsubscribe shows its own
                // progress dialog.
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
        // Runs on every start, so returning to this screen always selects the first slot again,
        // because initData reads this key.
        SPUtils.put(this,"order_position","0");
        initLoading();
        // The loading view was set to Loading in initLoading, so this first fetch ends in Success,
        // Empty or Error.
        getYueDriverOrder(0);
    }

    private void initLoading() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Pages only while the current page is below mTotalPages; otherwise load-more is
                // marked finished and the footer stops at once.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getYueDriverOrder(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);//将不会再次触发加载更多事件
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Refresh resets paging to page 1 and reopens load-more before it fetches the
                // order again.
                mCurrentPages = 1;
                refreshlayout.setLoadmoreFinished(false);
                getYueDriverOrder(1);
            }
        });

        // The loading view stays in Loading until a fetch callback sets Success, Empty or Error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关约车订单");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error view shows the spinner again and fetches from page 1.
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getYueDriverOrder(0);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_unsubscribe:
               showCommonDialog();
                break;
            default:
                break;
        }
    }

    private void doUnsubscribe() {
        // A progress dialog the user can't cancel blocks the screen until the response or error
        // arrives.
        Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(false);
        dialog.show();
        LogUtils.e("xwz","smallNum"+mSmallOrderNum);
        // mSmallOrderNum is the slot number chosen in initData, so the slot being cancelled is the
        // one whose index is stored under "order_position".
        HttpRequest.getHttpInstance()
                .doUnsubscribe(mUserId,mOrderNum,mSmallOrderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("makeOrder",e.getMessage());
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        ToastUtils.showShortTosat(NoTrainOrderActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject mJsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("makeOrder",mJsonObject.toString());
                            final int code = mJsonObject.optInt("code");
                            // Only code 200 schedules the screen to close, 1500 ms later; the
                            // dialog and toast below run for every code.
                            if (code == 200){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },1500);
                            }
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                            // The server's "msg" text is shown for success and failure alike.
                            ToastUtils.showShortTosat(NoTrainOrderActivity.this,mJsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Bad JSON or an unreadable body goes through the same path as a
                            // network error: the dialog is closed and the exception message is
                            // toasted.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    private void getYueDriverOrder(final int flag) {
        // The request uses only mId and mOrderNum, so page refresh, load more and slot taps all
        // fetch the same whole order.
        HttpRequest.getHttpInstance()
                .getNoTrainOrder(mId,mOrderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getNoTrainOrder","onError = "+e.getMessage());
                        // mLoading is checked because the view may already have been unbound when
                        // a late response arrives.
                        if (NoTrainOrderActivity.this.mLoading != null) {
                            NoTrainOrderActivity.this.mLoading.setStatus(LoadingLayout.Error);
                        }
                        // Only when a pull started this fetch: the refresh is closed as failed and
                        // the page counter steps back, for example from 2 to 1 after a failed load
                        // more.
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                            mCurrentPages--;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject mJsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getNoTrainOrder",mJsonObject.toString());
                            final int code = mJsonObject.optInt("code");
                            // Only code 200 replaces mDataBean; with any other code, the bean from
                            // an earlier success stays and the status check below still reports
                            // Success.
                            if (code == 200){
                                mNoTrainOrderBean = GsonUtil.parseJsonWithGson(mJsonObject.toString(),NoTrainOrderBean.class);
                                mDataBean = mNoTrainOrderBean.getData();
                                initData();
                            }
                            if (mLoading != null) {
                                // mDataBean is null when no 200 response has arrived yet or the
                                // parsed "data" field is empty, which shows the empty view.
                                if (mDataBean == null) {
                                    NoTrainOrderActivity.this.mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    NoTrainOrderActivity.this.mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                            // Closes the pull header and reopens load-more after a successful
                            // fetch.
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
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
     * Each label is a fixed prefix plus the bean's value, for example a price of 100 shows
     * "金额：100元/课时".
     */
    private void initData() {
        mTvName.setText("姓名：" + mDataBean.getName());
        mTvPhone.setText("电话：" + mDataBean.getPhone());
        mTvTable.setText("预约课时：" + mDataBean.getSums() + "课时");
        mTvPlace.setText("预约场地：" + mDataBean.getAddress());
        mTvCoach.setText("预约教练：" + mDataBean.getJname());
        mTvCoachPhone.setText("教练电话：" + mDataBean.getJphone());
        mTvPrice.setText("金额：" + mDataBean.getPrice()+"元/课时");
        mTvSumPrice.setText("费用总计：" + mDataBean.getZprice()+"元");
        //获取对应小订单；
        mPosition = (String) SPUtils.get(this,"order_position","");
        // The stored string must parse as an int within the "xoid" list; "2", for example, selects
        // the third slot number.
        mSmallOrderNum = mDataBean.getYtime().getXoid().get(Integer.parseInt(mPosition));
        initRecycleView();
    }
    private void initRecycleView() {
        mYtimeBean = mDataBean.getYtime();
        mDateList = mYtimeBean.getYear();
        mTimeList = mYtimeBean.getYitme();
        smallOrderList = mYtimeBean.getXoid();
        mSmallOrderBean = new ArrayList<>();
        // Slot i pairs date i with time i, so the time list must be at least as long as the date
        // list.
        if (mDateList.size() > 0) {
            for (int i = 0; i < mDateList.size(); i++) {
                SmallOrderBean smallOrderBean = new SmallOrderBean();
                smallOrderBean.setOrder_date(mDateList.get(i));
                smallOrderBean.setOrder_time(mTimeList.get(i));
                mSmallOrderBean.add(smallOrderBean);
            }
        }
        // A new adapter is built on each successful fetch, replacing the earlier one.
        noTrainOrderAdapter = new NoTrainOrderAdapter(this,R.layout.item_small_order,mSmallOrderBean);
        // Three slots per row; vertical scrolling in the grid is turned off so it doesn't scroll
        // on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTime.setLayoutManager(gridLayoutManager);
        mRcvTime.setAdapter(noTrainOrderAdapter);
        noTrainOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped index is stored as a String because initData reads the key back and
                // parses it with Integer.parseInt.
                SPUtils.put(NoTrainOrderActivity.this,"order_position",position+"");
                getYueDriverOrder(1);
            }
        });

    }
}
