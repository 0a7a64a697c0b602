/*
 * Shows a paged list of progress records fetched from the server for the current user, filtered by
 * the "state" argument. onCreateView inflates and binds the view once, then calls initRcv,
 * initLoading and a first request, in that order, because the adapter and listeners must exist
 * before any response arrives. Every request goes through doGetJinDuData with a type code: 0 for
 * the first load or a reload, 1 for pull-to-refresh and 2 for load-more. The same code steers both
 * the error handling and notifyDtaChanges. The current page, the total page count and the refresh
 * layout from the last listener call are fields shared across these calls.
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
import com.lanrarex.learndriver.learndriver.bean.JinDuData;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.adapter.JinDuXueCheAdapter;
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

public class BaseJinDuFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Rows shown by the list; it is handed to the adapter in initRcv, and each change to it in
     * notifyDtaChanges is followed by an adapter notification.
     */
    private List<JinDuData.DataBean> mListBeans = new ArrayList<>();
    @BindView(R.id.rcv_orderform)
    RecyclerView mRcvOrderform;
    @BindView(R.id.refresh_orderform)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    private View mView;
    private JinDuXueCheAdapter mJinDuAdapter;
    /**
     * Read from the "state" argument; sent with every request and passed to the adapter.
     */
    private int mState;
    /**
     * One-based page to request; load-more raises it before the request, refresh resets it to 1,
     * and a failed load-more lowers it again.
     */
    private int mCurrentPages = 1;
    /**
     * Refresh layout given by the latest refresh or load-more callback, kept so the response can
     * end that animation; it is null until the user first pulls.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Total page count from the last successful reply; it stays 0 until then, so a load-more
     * before the first success finishes at once.
     */
    private int mTotalPages;
    /**
     * Items of the latest successful page, consumed by notifyDtaChanges.
     */
    private List<JinDuData.DataBean> mListBeansAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //缓存的rootView需要判断是否已被加载过
        if (mView == null) {
            // Inflated only on the first call; later calls reuse mView so the list, page state and
            // adapter survive the view being destroyed and recreated.
            mView = inflater.inflate(R.layout.fragment_discount, container, false);
            unbinder = ButterKnife.bind(this, mView);
            if (getArguments() != null) {
                mState = getArguments().getInt("state");
            }
            initRcv();
            initLoading();
            doGetJinDuData(0);
        }
        //缓存的rootView需要判断是否已被加载过
        ViewGroup mViewGroup = (ViewGroup) mView.getParent();
        // A cached view may still be attached to its old parent, and adding a view that already
        // has a parent throws, so it is detached first.
        if (mViewGroup != null) {
            mViewGroup.removeView(mView);
        }
        // onDestroyView unbinds and nulls the bound fields, so a reused view must be bound again
        // before the fragment touches them.
        unbinder = ButterKnife.bind(this, mView);
        return mView;

    }

    /**
     * The request runs on a new thread and its callbacks are delivered on the main thread, so they
     * may update views directly.
     */
    private void doGetJinDuData(int type) {
        String user_id = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance()
                .dogetJinDu(user_id, mState, mCurrentPages)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetDisCount", "onError = " + e.getMessage());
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
                                    // Undoes the increment made in onLoadmore so the next attempt
                                    // asks for the same page; a failed request for page 3 leaves
                                    // the counter at 2.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBodies) {
                        try {
                            // string() can throw IOException and the parse can throw
                            // JSONException; both reach onError with the same type, so a malformed
                            // reply ends like a failed request.
                            JSONObject jsonObject = new JSONObject(responseBodies.string());
                            LogUtils.E("doGetDisCount", jsonObject.toString());

                            int code = jsonObject.optInt("code");
                            if (code == 200) {//成功
                                JinDuData jinDuData = GsonUtil.parseJsonWithGson(jsonObject.toString(), JinDuData.class);
                                mListBeansAdd = jinDuData.getData();
                                // The total page count is read from the top-level "page" key of
                                // the reply.
                                mTotalPages = jsonObject.optInt("page");//总页数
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
            // First load and refresh both replace the whole list; only the first load switches the
            // loading layout to empty or success.
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mJinDuAdapter.notifyDataSetChanged();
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
            mJinDuAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();//关闭加载动画，刷新状态恢复
            }
        } else if (type == 2) {//上拉加载
            mListBeans.addAll(mListBeansAdd);
            // The insert range starts where the old list ended: with 10 rows and a 10-item page
            // the list grows to 20, giving start 10 and count 10, so existing rows are not
            // rebound.
            mJinDuAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());//只刷新新加的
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
                // With 3 total pages, pages 2 and 3 are requested; once the counter is 3, the
                // footer is marked finished and no request is sent.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetJinDuData(2);//上拉加载
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();//关闭加载动画，刷新状态恢复
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;//下拉刷新
                // Clears the finished flag set when the last page was reached, so load-more works
                // again after going back to page 1.
                refreshlayout.setLoadmoreFinished(false);//完成数据后恢复数据
                mCurrentPages = 1;//回到首页
                doGetJinDuData(1);//下拉刷新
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
                doGetJinDuData(0);
            }
        });
    }

    private void initRcv() {
        // The adapter and layout manager are built only once; if the adapter already exists, the
        // list is just redrawn.
        if (mJinDuAdapter == null) {
            mJinDuAdapter = new JinDuXueCheAdapter(getContext(), R.layout.item_jundu, mListBeans, mState);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRcvOrderform.setLayoutManager(linearLayoutManager);
            mRcvOrderform.setNestedScrollingEnabled(false);
            mRcvOrderform.setAdapter(mJinDuAdapter);
        } else {
            mJinDuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the cached mView and the data fields are
        // kept for reuse.
        unbinder.unbind();
    }
}
