/*
 * Shows one state's pages of discount items for the user stored under "user_id". Request type 0, 1
 * or 2 (first load, refresh or load-more) decides whether mLoading or mRefreshlayout is updated,
 * and notifyDtaChanges replaces or appends rows in mListBeans. The fragment view is inflated,
 * bound and first loaded once, then reused each time onCreateView runs again. The "state" argument
 * is sent with each request and passed to the adapter. In state 0, a tap posts an EventDisCount
 * with the row's id, title and price and closes the host activity.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.lanrarex.learndriver.learndriver.bean.DisCountBean;
import com.lanrarex.learndriver.learndriver.event.EventDisCount;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.adapter.DisCountMineAdapter;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseDisCountFragment extends BaseFragment {


    RecyclerView mRcvOrderform;
    /**
     * Replaced by each bind in onCreateView, and onDestroyView unbinds the latest one.
     */
    Unbinder unbinder;
    LoadingLayout mLoading;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    private DisCountMineAdapter mDisCountAdapter;
    /**
     * Cached root view. Once it is set, onCreateView skips inflation, argument reading and the
     * first request.
     */
    private View mView;
    private int type;
    /**
     * Taken from the "state" argument and 0 when there are no arguments. It is sent with every
     * request and decides whether rows can be tapped.
     */
    private int mState;
    private RefreshLayout mRefreshlayout;
    /**
     * 1-based page for the next request. Load-more raises it first, and a failed load-more lowers
     * it again.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the last successful response. It is 0 until then, so load-more stops at once
     * before any data arrives.
     */
    private int mTotalPages;
    private List<DisCountBean.DataBean> mListBeansAdd;
    private List<DisCountBean.DataBean> mListBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call only, binding comes before initRcv and initLoading, which use the
        // bound views, and mState is set before the first request reads it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_discount, container, false);
            unbinder = ButterKnife.bind(this, mView);
            if (getArguments() != null) {
                mState = getArguments().getInt("state");
            }
            initRcv();
            initLoading();
            doGetDisCount(0);
        }

        // A cached view may still be attached to the container of the previous view, so it is
        // detached here, because a view that already has a parent cannot be added again.
        ViewGroup group = (ViewGroup) mView.getParent();
        if (group != null) {
            group.removeView(mView);
        }
        // Binds on every call because unbind in onDestroyView nulls the view fields. On the first
        // call this replaces the binding made just above.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    private void doGetDisCount(final int type) {
        // Read on each request, and an empty string when no user id is stored.
        String userId = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance().doGetDisCount(userId, mState, mCurrentPages)
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetDisCount", "onError = " + e.getMessage());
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
                                    mCurrentPages = mCurrentPages - 1;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetDisCount", jsonObject.toString());
                            // On code 200, the bean's page count feeds onLoadmore. On any other
                            // code, a first load shows Empty rather than Error, while refresh and
                            // load-more end through onError.
                            if (jsonObject.optInt("code") == 200) {
                                DisCountBean disCountBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), DisCountBean.class);
                                mListBeansAdd = disCountBean.getData();
                                mTotalPages = disCountBean.getPage();
                                notifyDtaChanges(type);
                            } else if (type != 0) {
                                onError(new Throwable(jsonObject.optString("msg")));
                            } else if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Empty);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Types 0 and 1 replace the list and type 2 appends. For an append the inserted range starts at
     * the old size: 5 shown plus 5 new gives a start of 5 and a count of 5.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mDisCountAdapter.notifyDataSetChanged();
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
            mDisCountAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            mDisCountAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // With 4 pages and page 4 shown, the footer is marked finished and no request is
                // sent.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1;
                    doGetDisCount(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Clears a finished load-more left from the last page and restarts at page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetDisCount(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        // Text for the Empty status that notifyDtaChanges sets.
        mLoading.setEmptyText("暂无相关卡卷");

        //刷新
        mLoading.setStatus(LoadingLayout.Loading);
        // Reloading from the Error view repeats the first load with type 0.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetDisCount(0);
            }
        });

    }

    private void initRcv() {
        // Builds the adapter over mListBeans and sets up the list once. A later call only
        // refreshes the rows.
        if (mDisCountAdapter == null) {
            mDisCountAdapter = new DisCountMineAdapter(getContext(), R.layout.item_discount_mine, mListBeans, mState);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            mRcvOrderform.setLayoutManager(manager);
            mRcvOrderform.setNestedScrollingEnabled(false);
            mRcvOrderform.setAdapter(mDisCountAdapter);
            // Only state 0 makes rows selectable. The tapped row's values go out on the default
            // EventBus and the host activity closes, so the choice reaches whichever code
            // subscribes to it.
            if (mState == 0) {
                mDisCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        EventDisCount eventDisCount = new EventDisCount();
                        eventDisCount.setId(mListBeans.get(position).getQuanid());
                        eventDisCount.setTitle(mListBeans.get(position).getTitle());
                        eventDisCount.setPrice(mListBeans.get(position).getPrice());
                        EventBus.getDefault().post(eventDisCount);
                        getActivity().finish();
                    }
                });
            }
        } else {
            mDisCountAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
