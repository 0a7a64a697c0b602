/*
 * Shows a paged list of member records fetched from the server for the current user, filtered by
 * the "state" argument. onCreateView inflates and binds the view once, then calls initRcv,
 * initLoading and a first request, in that order, so the adapter and listeners exist before a
 * response arrives. All requests go through doGetTeamData with a type code: 0 for the first load
 * or a reload, 1 for pull-to-refresh and 2 for load-more. That code decides both how failures are
 * reported and how notifyDtaChanges updates the list. The page counter, total page count and the
 * last refresh layout seen are fields shared across these calls.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.VipData;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.adapter.BaesTeamAdapter;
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

public class BaseTeamFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Rows shown by the list; it is handed to the adapter in initRcv, and each change to it in
     * notifyDtaChanges is followed by an adapter notification.
     */
    private List<VipData.DataBeanX.DataBean> mListBeans = new ArrayList<>();
    @BindView(R.id.rcv_orderform)
    RecyclerView mRcvOrderform;
    @BindView(R.id.refresh_orderform)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    private View mView;
    private BaesTeamAdapter mTeamAdapter;
    /**
     * One-based page to request; load-more raises it before the request, refresh resets it to 1,
     * and a failed load-more lowers it again.
     */
    private int mCurrentPages = 1;
    /**
     * Refresh layout given by the latest refresh or load-more callback, kept so the response can
     * stop that animation; it is null until the user first pulls.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Total page count from the last successful reply; it stays 0 until then, so a load-more
     * before the first success finishes at once.
     */
    private int mTotalPages;
    private List<VipData.DataBeanX.DataBean> mListBeansAdd;
    /**
     * The request-type parameters of doGetTeamData and notifyDtaChanges shadow this field, so
     * inside them "type" is the request type.
     */
    private int type;
    /**
     * Read from the "state" argument; sent with every request and passed to the adapter.
     */
    private int mState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //缓存的rootView需要判断是否已被加载过
        if (mView == null) {
            // Inflated only on the first call; later calls reuse mView so the rows, page state and
            // adapter survive the view being recreated.
            mView = inflater.inflate(R.layout.fragment_discount, container, false);
            unbinder = ButterKnife.bind(this, mView);
            if (getArguments() != null) {
                type = getArguments().getInt("type");
                mState = getArguments().getInt("state");
            }
            initRcv();
            initLoading();
            doGetTeamData(0);
        }
        //缓存的rootView需要判断是否已被加载过
        ViewGroup mViewGroup = (ViewGroup) mView.getParent();
        // Adding a view that already has a parent throws, so a cached view is detached from its
        // old parent first.
        if (mViewGroup != null) {
            mViewGroup.removeView(mView);
        }
        // onDestroyView nulls the bound fields, so a reused view must be bound again before they
        // are used.
        unbinder = ButterKnife.bind(this, mView);
        return mView;

    }

    /**
     * Subscribes on a new thread and observes on the main thread, so the callbacks below may
     * update views.
     */
    private void doGetTeamData(int type) {
        String user_id = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance()
                .dogetZhiTuiVipData(user_id, mState, mCurrentPages)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetZhiTuiVipData", "onError = " + e.getMessage());
                        // The null checks cover replies that arrive after onDestroyView has nulled
                        // the bound views.
                        if (type == 0) {
                            if (mLoading != null)
                                mLoading.setStatus(LoadingLayout.Error);
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1)
                                    mRefreshlayout.finishRefresh(false);
                                if (type == 2) {
                                    mRefreshlayout.finishLoadmore(false);
                                    // Undoes the increment made in onLoadmore so a retry asks for
                                    // the same page; a failed request for page 4 leaves the
                                    // counter at 3.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBodies) {
                        try {
                            // IOException from string() and JSONException from the parse both go
                            // to onError with the same type, so a malformed reply ends like a
                            // failed request.
                            JSONObject jsonObject = new JSONObject(responseBodies.string());
                            LogUtils.E("doGetDisCount", jsonObject.toString());

                            int code = jsonObject.optInt("code");
                            if (code == 200) {//成功
                                VipData vipData = GsonUtil.parseJsonWithGson(jsonObject.toString(), VipData.class);
                                mListBeansAdd = vipData.getData().getData();
                                // Here the page count is nested inside the reply's data object,
                                // next to the item list.
                                mTotalPages = vipData.getData().getPage();//总页数
                                notifyDtaChanges(type);
                            } else if (type == 0) {
                                // A first load answered with any other code shows the empty layout.
                                if (mLoading != null)
                                    mLoading.setStatus(LoadingLayout.Empty);
                            } else {
                                // A refresh or load-more keeps the list and ends as failed.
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

    private void notifyDtaChanges(int type) {
        if (type == 0) {//第一次进入
            // First load and refresh both replace every row; only the first load switches the
            // loading layout to empty or success.
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mTeamAdapter.notifyDataSetChanged();
            //判断是否为空
            if (mLoading != null) {
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {//下拉刷新
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mTeamAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();//关闭加载动画，刷新状态恢复
            }
        } else if (type == 2) {//上拉加载
            mListBeans.addAll(mListBeansAdd);
            // The insert range begins at the old size: 20 rows plus a 10-item page gives 30 rows,
            // start 20 and count 10, so only the new rows are bound.
            mTeamAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());//只刷新新加的
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();//关闭加载动画，刷新状态恢复
            }
        }
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);//基础色调
        mFooter.setTextSizeTitle(12f);//字号设置
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // With 2 total pages, only page 2 is requested; once the counter is 2, the footer
                // is marked finished and no request is sent.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetTeamData(2);//上拉加载
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();//关闭加载动画，刷新状态恢复
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;//下拉刷新
                // Clears the finished flag set at the last page, so load-more works again after
                // returning to page 1.
                refreshlayout.setLoadmoreFinished(false);//完成数据后恢复数据
                mCurrentPages = 1;//回到首页
                doGetTeamData(1);//下拉刷新
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);//默认第一次开启界面出来loading动画
        mLoading.setEmptyText("暂无相关记录");//空布局中的字
        mLoading.setStatus(LoadingLayout.Loading);
        // The reload action on the error or empty layout repeats the first load with type 0.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //比如显示一个加载框
                mLoading.setStatus(LoadingLayout.Loading);
                doGetTeamData(0);
            }
        });
    }

    private void initRcv() {
        // The adapter and layout manager are built only once; if the adapter already exists, the
        // list is only redrawn.
        if (mTeamAdapter == null) {
            mTeamAdapter = new BaesTeamAdapter(getContext(), R.layout.item_team, mListBeans,mState);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRcvOrderform.setLayoutManager(linearLayoutManager);
            mRcvOrderform.setNestedScrollingEnabled(false);
            mRcvOrderform.setAdapter(mTeamAdapter);
        } else {
            mTeamAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; mView and the data fields are kept for
        // reuse.
        unbinder.unbind();
    }
}
