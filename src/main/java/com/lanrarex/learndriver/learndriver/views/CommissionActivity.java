/*
 * Shows the user's commission records as a paged list. The first load, pull-to-refresh and
 * load-more all call doGetCommissionData with a type flag, and that flag decides how the response
 * merges into mListBeans and which indicator gets finished. mCurrentPages is the page sent with
 * the next request, and mTotalPages is the page count from the last successful response. The
 * RefreshLayout handed to the listener is kept in mRefreshlayout so the asynchronous callback can
 * end the refresh or load-more that started it.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.CommisionAdapter;
import com.lanrarex.learndriver.learndriver.bean.CommisonListData;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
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

public class CommissionActivity extends BaseActivity {

    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.rcv_orderform)
    RecyclerView mRcvOrderform;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoading;
    @BindView(R.id.refresh_orderform)
    SmartRefreshLayout mRefreshOrderform;
    /**
     * The adapter holds this list itself, so it is cleared and refilled in place and never
     * replaced, then the adapter is notified.
     */
    private List<CommisonListData.DataBeanX.DataBean> mListBeans = new ArrayList<>();
    /**
     * Holds the rows of the latest successful page; notifyDtaChanges merges them into mListBeans.
     */
    private List<CommisonListData.DataBeanX.DataBean> mListBeansAdd;
    private CommisionAdapter mCommisionAdapter;
    private RefreshLayout mRefreshlayout;
    /**
     * Zero until the first success, so a load-more before then stops at once: 1 < 0 is false.
     */
    private int mTotalPages;
    /**
     * One-based page index sent with the next request.
     */
    private int mCurrentPages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        ButterKnife.bind(this);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("佣金明细");

        // initRcv must run before the request, because the callback notifies mCommisionAdapter.
        initRcv();
        initLoading();
        // 0 首次加载, 1 下拉刷新, 2 加载更多
        doGetCommissionData(0);
    }

    private void doGetCommissionData(final int type) {
        String userId = (String) SPUtils.get(CommissionActivity.this, "user_id", "");
        HttpRequest.getHttpInstance().dogetComminsonData(userId, mCurrentPages)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetComminsonData", "onError = " + e.getMessage());
                        // A failed first load shows the Error state, whose reload listener retries
                        // type 0. A failed refresh or load-more closes its indicator as failed
                        // instead.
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
                                    // Undoes the increment made in onLoadmore, so the next attempt
                                    // asks for the same page. For example, if page 3 fails,
                                    // mCurrentPages goes back to 2 and the next load-more requests
                                    // 3 again.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetComminsonData", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                CommisonListData mListData = GsonUtil.parseJsonWithGson(jsonObject.toString(), CommisonListData.class);
                                mListBeansAdd = mListData.getData().getData();
                                // This value serves as the total page count that onLoadmore
                                // compares against mCurrentPages.
                                mTotalPages = mListData.getData().getPage();
                                notifyDtaChanges(type);
                            } else if (type == 0) {
                                // A first load answered with any other code shows the Empty state.
                                mLoading.setStatus(LoadingLayout.Empty);
                            } else {
                                // A refresh or load-more keeps the list and ends as failed.
                                onError(new Throwable(jsonObject.optString("msg")));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // This calls the subscriber's own onError, so read and parse failures
                            // get the same per-type cleanup.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Types 0 and 1 replace the list with the fetched page; type 2 appends the page and notifies
     * only the inserted range.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mCommisionAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // A successful first load with no rows shows the Empty state with its "no records"
                // text.
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mCommisionAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The range starts at the old size. For example, with 10 rows plus 10 new ones the
            // size is 20, so positions 10 to 19 are inserted.
            mCommisionAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefreshOrderform.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetCommissionData(2);
                } else {
                    // Past the last page, load-more is marked finished so the footer stops asking
                    // for more; onRefresh clears this flag again.
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                refreshlayout.setLoadmoreFinished(false);
                // A refresh restarts from page one, and on success the list is replaced.
                mCurrentPages = 1;
                doGetCommissionData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关记录");
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry from the Error state shows Loading again and repeats the first-load
                // path.
                mLoading.setStatus(LoadingLayout.Loading);
                doGetCommissionData(0);
            }
        });
    }

    private void initRcv() {
        mCommisionAdapter = new CommisionAdapter(CommissionActivity.this, R.layout.item_commission, mListBeans);
        LinearLayoutManager manager = new LinearLayoutManager(CommissionActivity.this);
        mRcvOrderform.setLayoutManager(manager);
        mRcvOrderform.setNestedScrollingEnabled(false);
        mRcvOrderform.setAdapter(mCommisionAdapter);
    }
}
