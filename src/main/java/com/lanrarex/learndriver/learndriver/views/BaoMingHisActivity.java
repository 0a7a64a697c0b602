/*
 * Shows the registration orders of the user stored under "user_id" as a paged list with
 * pull-to-refresh and load-more. onCreate binds views, builds the adapter over mListBeans and
 * starts doGetBaoMingOrders with type 0. onNext parses each response into mListBeansAdd and
 * mTotalPages, and notifyDtaChanges merges it into mListBeans and ends the matching indicator. The
 * type argument ties a request to its trigger: 0 is a first load or reload shown through mLoading,
 * 1 a pull-to-refresh and 2 a load-more, and both of those end through mRefreshlayout. A row tap
 * opens its details, a tv_yuyue tap fetches a price for payment, and an EventPaySucess triggers a
 * type 0 reload.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.lanrarex.learndriver.learndriver.adapter.BaoMingHisAdapter;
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

/**
 * 我的报名订单
 */
public class BaoMingHisActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, together with mLoading, mFooter and mRefresh, so all
     * four are null before that call.
     */
    RecyclerView mRcvMessage;

    /**
     * Rows of the latest successful response, held only until notifyDtaChanges copies them into
     * mListBeans.
     */
    private List<BaoListData.DataBean> mListBeansAdd;

    private List<String> mTestData = new ArrayList<>();
    /**
     * The list handed to the adapter. It is cleared and refilled in place before the adapter is
     * notified, and the positions in the click listeners index into it.
     */
    private List<BaoListData.DataBean> mListBeans = new ArrayList<>();
    private BaoMingHisAdapter mBaoMingHisAdapter;
    /**
     * 1-based page to request next. Load-more raises it before the call, a failed load-more lowers
     * it again, and a refresh resets it to 1.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * any data ends at once.
     */
    private int mTotalPages;

    /**
     * Layout handed to the last refresh or load-more callback. It is null until the first one,
     * which is why the result handlers check it.
     */
    private RefreshLayout mRefreshlayout;
    private String mUserId;
    LoadingLayout mLoading;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;

    /**
     * Runs on the posting thread and starts a type 0 request for the page in mCurrentPages. The
     * response is still handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventPaySucess sucess) {
        LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");
        doGetBaoMingOrders(0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming_his);

        // Must come before initLoading and initRcv, which use the bound views.
        ButterKnife.bind(this);

        // The title bar fields are inherited from BaseActivity, and this screen turns the bar and
        // its back button on.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的报名订单");

        // Gives an empty string when no user id is stored, and that value is still sent with each
        // request.
        mUserId = (String) SPUtils.get(this, "user_id", "");

        initLoading();
        initRcv();
        // Overrides the Loading status that initLoading has just set.
        mLoading.setStatus(LoadingLayout.Success);
        // Runs after initRcv because a successful result reaches notifyDtaChanges, which needs
        // mBaoMingHisAdapter.
        doGetBaoMingOrders(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // With 3 pages and page 3 shown, the test fails and the footer is marked finished,
                // so no request is sent.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1;
                    doGetBaoMingOrders(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Re-enables load-more, which may have been marked finished on the last page, and
                // restarts paging from page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetBaoMingOrders(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        // The reload button on the Error view retries the first load through type 0.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetBaoMingOrders(0);
            }
        });

    }

    private void doGetBaoMingOrders(final int type) {
        // Fetches page mCurrentPages for mUserId. Observing on the main thread lets every callback
        // touch views, including the onError calls made from onNext.
        HttpRequest.getHttpInstance().doGetBaoMingHis(mUserId, mCurrentPages, 1)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetZhongCaoMineData", "onError = " + e.getMessage());
                        // A failed first load or reload shows the Error view, while refresh and
                        // load-more failures only close their indicator.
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
                                    // Undoes the increment from onLoadmore, so the next load-more
                                    // asks for the same page again: a failed move from page 2 to 3
                                    // leaves mCurrentPages at 2.
                                    mCurrentPages = mCurrentPages - 1;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the body and may throw IOException, which reaches
                            // onError the same way a JSON parse error does.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetZhongCaoMineData", jsonObject.toString());
                            // Only a 200 code touches the list. Other codes and JSON or read
                            // errors end the request as onError does.
                            if (jsonObject.optInt("code") == 200) {
                                BaoListData baoListData = GsonUtil.parseJsonWithGson(jsonObject.toString(), BaoListData.class);
                                mListBeansAdd = baoListData.getData();
                                // The top-level "page" value is the page count that onLoadmore
                                // checks. If it is missing, optInt gives 0 and load-more stops at
                                // once.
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
     * Types 0 and 1 replace the list with the new page, and type 2 appends it. A first load shows
     * Empty when nothing came back and Success otherwise.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mBaoMingHisAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // Only a first load can show Empty. A refresh that returns no rows just leaves an
                // empty list under the refresh layout.
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mBaoMingHisAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The inserted range starts at the size before the append: 10 shown plus 10 new gives
            // a start of 10 and a count of 10.
            mBaoMingHisAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        // The adapter is built over mListBeans, which notifyDtaChanges fills, with
        // item_baoming_his as the row layout.
        mBaoMingHisAdapter = new BaoMingHisAdapter(BaoMingHisActivity.this, R.layout.item_baoming_his, mListBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRcvMessage.setLayoutManager(manager);
        mRcvMessage.setNestedScrollingEnabled(false);
        mRcvMessage.setAdapter(mBaoMingHisAdapter);

        // Of the child clicks, only tv_yuyue is handled, and it starts the price lookup for that
        // row's order number.
        mBaoMingHisAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_yuyue://预约
                        doGetShengYuPrice(mListBeans.get(position).getOrdernum());
                        break;
                }
            }
        });
        mBaoMingHisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BaoMingHisActivity.this, BaoMingDetailsActivity.class);
                // The order number is passed as a string extra, and the concatenation turns a null
                // order number into "null".
                intent.putExtra("id", "" + mListBeans.get(position).getOrdernum());
                intent.putExtra("title", "报名详情");
                startActivity(intent);
            }
        });
    }

    private void doGetShengYuPrice(String ordernum) {
        // A non-cancelable loading dialog covers the screen until the price request ends, and both
        // onError and onNext dismiss it.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(false);
        dialog.show();
        HttpRequest.getHttpInstance().doGetShengYuPrice(ordernum)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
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
                            // On code 200, the values read from "data" and the top-level
                            // "price_type" go to UtilsMain.jumpPayAct. Any other code only closes
                            // the dialog.
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                String fanPrice = data.optString("fanprice");
                                String orderNum = data.optString("ordernum");
                                String productTitle = data.optString("product_title");
                                String price_type = jsonObject.optString("price_type");
                                UtilsMain.jumpPayAct(BaoMingHisActivity.this, orderNum, fanPrice, productTitle, price_type);
                            }
                            if (dialog != null) {
                                dialog.dismiss();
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


}
