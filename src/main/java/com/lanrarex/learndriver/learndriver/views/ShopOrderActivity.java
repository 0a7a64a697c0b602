/*
 * Shows the user's shop orders as a paged list with pull-to-refresh and load-more, and starts
 * payment for an order. Every fetch goes through doGetShopOrders with a type code: 0 for the first
 * load or a reload, 1 for refresh, 2 for load more. The response is handled on the main thread,
 * and notifyDtaChanges either replaces or appends rows in mListBeans, then finishes the loading
 * view or gesture that started the request. mCurrentPages and mTotalPages are shared by the
 * listeners and the callbacks and decide whether another page is requested. Tapping a row opens
 * its details; tapping its tv_yuyue child fetches the amount due and passes it to the payment
 * screen.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.ShopOrderAdapter;
import com.lanrarex.learndriver.learndriver.bean.BaoListData;
import com.lanrarex.learndriver.learndriver.event.EventPaySucess;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopOrderActivity extends BaseActivity {


    @BindView(R.id.rcv_message)
    RecyclerView mRcvMessage;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private List<String> mTestData = new ArrayList<>();
    /**
     * Rows shown by the adapter. Only notifyDtaChanges changes this list, and the click handlers
     * index it by adapter position.
     */
    private List<BaoListData.DataBean> mListBeans = new ArrayList<>();
    private ShopOrderAdapter mShopOrderAdapter;
    private String mUserId;
    /**
     * Page count from the "page" field of the last successful response. It starts at 0, so before
     * any success onLoadmore sees 1 < 0 as false and ends load-more at once.
     */
    private int mTotalPages;
    /**
     * Page sent with the next request. Refresh resets it to 1, and load more raises it before
     * requesting.
     */
    private int mCurrentPages = 1;
    /**
     * Last gesture passed to a listener, kept so the asynchronous callbacks can finish it. It
     * stays null until the user pulls, so type 0 results report through mLoading instead.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Rows from the latest successful response, read by notifyDtaChanges right after this field is
     * set.
     */
    private List<BaoListData.DataBean> mListBeansAdd;

    // 订阅支付成功事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventPaySucess paySucess) {
        LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");
        // A payment success reloads with type 0, so the rows are replaced and mLoading shows Empty
        // or Success.
        doGetShopOrders(0); //做网络刷新
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming_his);
        ButterKnife.bind(this);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的易商城订单");
        // Read before the first request, because every doGetShopOrders call sends this id.
        mUserId = (String) SPUtils.get(this, "user_id", "");
        initLoading();
        initRcv();
        // initLoading leaves mLoading in Loading. This line switches it to Success before the
        // first request, and notifyDtaChanges or onError set the final status.
        mLoading.setStatus(LoadingLayout.Success);
        doGetShopOrders(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: with page 2 of 3 shown, 2 < 3, so page 3 is requested. On page 3 of 3
                // the footer is marked finished and no request is sent.
                if (mCurrentPages < mTotalPages) {
                    // Raised before the request. onError lowers it again for type 2, so a retry
                    // asks for the same page.
                    mCurrentPages++;
                    doGetShopOrders(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                refreshlayout.setLoadmoreFinished(false);//恢复上拉状态
                mCurrentPages = 1;
                // Reloads from page 1 with type 1, which replaces all rows instead of appending
                // them.
                doGetShopOrders(1);
            }
        });

        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoading.setStatus(LoadingLayout.Loading);
                // The reload button on the error view repeats the first-load path, type 0.
                doGetShopOrders(0);
            }
        });
    }

    private void doGetShopOrders(final int type) { //0代表初始， 1 代表 刷新， 2代表加载更多
        // Requests whatever page mCurrentPages holds at call time. The type only decides how the
        // result and any error are reported.
        HttpRequest.getHttpInstance().doGetBaoMingHis(mUserId, mCurrentPages, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetZhongCaoMineData", "onError = " + e.getMessage());
                        // A first load has no gesture to finish, so its error shows in mLoading.
                        // The null checks guard fields that may be null when the callback runs.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1) {
                                    mRefreshlayout.finishRefresh(false);
                                }
                                if (type == 2) {
                                    mRefreshlayout.finishLoadmore(false);
                                    // Undoes the increment from onLoadmore: a failed request for
                                    // page 3 leaves mCurrentPages at 2.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetZhongCaoMineData", jsonObject.toString());
                            // Only code 200 changes the list. Other codes and parse failures end the
                            // request as onError does.
                            if (jsonObject.optInt("code") == 200) {
                                BaoListData baoListData = GsonUtil.parseJsonWithGson(jsonObject.toString(), BaoListData.class);
                                mListBeansAdd = baoListData.getData();
                                // The total page count comes from the top-level "page" field, not
                                // from the parsed data object.
                                mTotalPages = jsonObject.optInt("page");
                                notifyDtaChanges(type);
                            } else {
                                onError(new Throwable(jsonObject.optString("msg")));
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
     * Merges mListBeansAdd into mListBeans according to the request type, then closes the view
     * that started the request. Types other than 0, 1 and 2 change nothing.
     */
    private void notifyDtaChanges(int type) {

        if (type == 0) {
            // Types 0 and 1 both replace the rows. Only type 0 also sets mLoading, to Empty when
            // the page holds no rows.
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mShopOrderAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mShopOrderAdapter.notifyDataSetChanged(); // 全部刷新
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The start index is the first appended row. With 10 rows shown and 10 added, the size
            // is 20, the start is 20 - 10 = 10 and the count is 10.
            mShopOrderAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }
    private void initRcv() {
        // The adapter is given mListBeans, and notifyDtaChanges edits that list before notifying
        // this adapter.
        mShopOrderAdapter = new ShopOrderAdapter(this, R.layout.item_shop_order, mListBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvMessage.setLayoutManager(layoutManager);
        mRcvMessage.setNestedScrollingEnabled(false);
        mRcvMessage.setAdapter(mShopOrderAdapter);
        mShopOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_yuyue:
                        // The position indexes mListBeans directly. Only the tv_yuyue child
                        // triggers an action; clicks on other child ids are ignored.
                        doGetShengYuPrice(mListBeans.get(position).getOrdernum());
                        break;
                }
            }
        });

        mShopOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopOrderActivity.this,OrderDetailsActivity.class);
                // The order number is passed as a string extra under "id".
                intent.putExtra("id",""+mListBeans.get(position).getOrdernum());
                intent.putExtra("title","易商城订单详情");
                startActivity(intent);
            }
        });
    }

    /**
     * 查询订单剩余金额并跳转支付
     */
    private void doGetShengYuPrice(String ordernum) {
        //加载loading框
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");//loading
        // The dialog cannot be cancelled by the user, so it stays open until onError or onNext
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        HttpRequest.getHttpInstance().doGetShengYuPrice(ordernum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetShengYuPrice", "onError = " + e.getMessage());
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetShengYuPrice", jsonObject.toString());

                            // Payment opens only for code 200. It receives the order number, the
                            // "fanprice" amount, the title and the price type as the response
                            // returns them.
                            if (jsonObject.optInt("code") == 200)
                            {
                                JSONObject data = jsonObject.optJSONObject("data");
                                String price = data.optString("fanprice");
                                String orderNum = data.optString("ordernum");
                                // price_type is read from the top-level response, while the order
                                // number, amount and title come from "data".
                                UtilsMain.jumpPayAct(ShopOrderActivity.this, orderNum, price, data.optString("product_title"), jsonObject.optString("price_type"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block whether the code was 200, another code, or a
                        // caught JSON or IO failure, so the dialog closes in each of those cases.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }
}
