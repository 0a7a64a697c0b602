/*
 * Shows a user's driving-appointment records in a pull-to-refresh list with load-more paging and a
 * loading/empty/error overlay. On first creation the view is inflated and cached, the "type"
 * argument and the stored user id are read, the listeners are wired, and records are fetched;
 * onResume fetches again on every resume. Each fetch runs the request on the IO scheduler and
 * handles the response on the main thread. There a JSON body with code 200 is parsed into the
 * record list, the adapter is rebuilt around it, and the overlay and refresh footer are settled.
 * Taps on child views inside a row open a map dialog, an order-detail screen or an evaluation
 * screen.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.YueDriverRecordBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.YuOrderDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.adapter.YueCheHisAdapter;
import com.lanrarex.learndriver.learndriver.views.add.ServiceEvaluationActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YueCheJiDiFragment extends BaseFragment {

    @BindView(R.id.rcv_list)
    RecyclerView mRcvList;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    Unbinder unbinder;

    /**
     * Root view kept across onCreateView calls, so a recreated view hierarchy reuses it instead of
     * inflating and fetching again.
     */
    private View mView;
    private YueCheHisAdapter mYueCheHisAdapter;
    private YueDriverRecordBean mYueDriverBean;
    /**
     * Rows shown by the adapter; each successful response replaces the whole list, and the click
     * handler reads it by position.
     */
    private List<YueDriverRecordBean.DataBean> mDataBeans;
    /**
     * Read from the "type" argument and sent with every record request.
     */
    private int mType;
    private String mUserId;
    private int mTotalPages;
    /**
     * Last layout passed to a refresh or load-more callback; it stays null until the user pulls,
     * so responses only finish the refresh animation after a gesture.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * 1-based page counter: reset to 1 on refresh or reload, raised on load-more, and lowered
     * again when a request fails after a gesture.
     */
    private int mCurrentPages = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and fetches; later calls reuse the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_yue_che_ji_di, container,
                    false);
            unbinder = ButterKnife.bind(this, mView);
            // getArguments() must be non-null here, so the fragment has to be created with a
            // Bundle that holds "type".
            mType = getArguments().getInt("type");
            // Falls back to an empty string when no user id has been saved.
            mUserId = (String) SPUtils.get(getContext(), "user_id", "");
            initLoading();
            getYueDriverRecord(0);
        } else {
            // Reuse the cached view: detach it from its previous parent first
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Must run after binding, because it configures the bound footer, refresh and loading views.
     */
    private void initLoading() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: with mCurrentPages 1 and mTotalPages 3, the page becomes 2 and a fetch
                // starts; once the two are equal, the footer is marked finished and no request is
                // made.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getYueDriverRecord(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                mCurrentPages = 1;
                // Re-enables load-more after an earlier end-of-pages pull switched it off.
                refreshlayout.setLoadmoreFinished(false);
                getYueDriverRecord(1);
            }
        });

        // Starts in the loading state; the response handler later switches it to success, empty or
        // error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关约车记录");
        // The retry action on the error state resets paging to the first page before fetching.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getYueDriverRecord(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so returning from the detail or evaluation
        // screen shows updated records.
        getYueDriverRecord(0);
    }

    /**
     * Issues the record request for the stored user id and type; the response callbacks update the
     * list, the overlay and the last refresh layout.
     */
    private void getYueDriverRecord(final int type) {
        HttpRequest.getHttpInstance().doGetYueDriverSRecord(mUserId, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetClientData", "onError = " + e.getMessage());
                        // Views may already be unbound when the response arrives, hence the null
                        // checks.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                            // Undoes the page increment made by the load-more that triggered this
                            // request.
                            mCurrentPages--;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once, so it is parsed into a JSONObject,
                            // and that object is both logged and reparsed.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("doGetClientData", object.toString());
                            // Only code 200 replaces the records; for any other code the previous
                            // list is kept.
                            if (object.optInt("code") == 200) {
                                mYueDriverBean = GsonUtil.parseJsonWithGson(object.toString(),
                                        YueDriverRecordBean.class);
                                mDataBeans = mYueDriverBean.getData();
                                initRcv();
                            }
                            if (mLoading != null) {
                                // An empty record list shows the empty text set in initLoading.
                                if (mDataBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                // Reopens load-more after every successful response.
                                mRefreshlayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures go through the same error path as network
                            // failures.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Builds a fresh adapter over the current mDataBeans each time; it is called after each
     * successful response.
     */
    private void initRcv() {
        mYueCheHisAdapter = new YueCheHisAdapter(getContext(), R.layout.item_yue_driver_record,
                mDataBeans);
        mRcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Lets the list scroll together with the enclosing refresh layout instead of on its own.
        mRcvList.setNestedScrollingEnabled(false);
        mRcvList.setAdapter(mYueCheHisAdapter);

        mYueCheHisAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lin_dingdan_daohang:
                        // The map dialog opens only when the row has a non-empty latitude.
                        if (mDataBeans.get(position).getLat() != null
                                && !mDataBeans.get(position).getLat().equals("")) {

                            UtilsMain.showDiTuDialog(getContext(), mDataBeans.get(position).getBase(),
                                    mDataBeans.get(position).getLat(), mDataBeans.get(position).getLng());
                        }
                        break;
                    case R.id.tv_item_yue_driver_ddxq:
                        Intent intent = new Intent(getContext(), YuOrderDetailsActivity.class);
                        intent.putExtra("id", mDataBeans.get(position).getId());
                        intent.putExtra("orderNum", mDataBeans.get(position).getTeain_number());
                        // Status and evaluation flags are sent as strings by concatenating them
                        // with an empty string.
                        intent.putExtra("zt", "" + mDataBeans.get(position).getZt());
                        intent.putExtra("evaluate", "" + mDataBeans.get(position).getEvaluate());
                        startActivity(intent);
                        break;

                    case R.id.tv_item_yue_driver_ljpj:
                        // Only finished orders that have not been evaluated yet can be evaluated
                        if (mDataBeans.get(position).getZt() == 1 && mDataBeans.get
                                (position).getEvaluate() == 0) {

                            Intent intentPj = new Intent(getContext(), ServiceEvaluationActivity
                                    .class);
                            intentPj.putExtra("orderNum", mDataBeans.get(position)
                                    .getTeain_number());
                            startActivity(intentPj);

                        }
                        break;
                }
            }
        });
        mYueCheHisAdapter.notifyDataSetChanged();
    }
}
