/*
 * Shows a paged list of exam bookings for the stored user id and the "type" argument. Tapping an
 * item's address opens a map dialog, and tapping its booking button opens either the booking
 * screen or the progress screen. doGetMainData takes a mode: 0 for the first load or a reload, 1
 * for pull-to-refresh, and 2 for load-more. notiFyData then replaces or appends the fetched page
 * in mListBeans and finishes the matching widget state. The adapter holds mListBeans itself, so
 * every change is made in place and followed by a notify call. The refresh listener, the load-more
 * listener and the response callbacks share mCurrentPages, mTotalPages and mRefreshlayout.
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
import com.lanrarex.learndriver.learndriver.adapter.BaseYueKaoAdapter;
import com.lanrarex.learndriver.learndriver.bean.YueKaoData;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.JinDuXueCheActivity;
import com.lanrarex.learndriver.learndriver.views.YuYueNowActivity;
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

/**
 * 约考列表
 */
public class BaseYueKaoFragment extends BaseFragment {
    @BindView(R.id.rcv_list)
    RecyclerView mRcvList;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    Unbinder unbinder;
    private BaseYueKaoAdapter mBaseYueKaoAdapter;

    /*加载更多*/
    private int mCurrentPages = 1;//当前加载到第几页
    /**
     * The page count of the last answer; load-more marks itself finished once it is reached.
     */
    private int mTotalPages;//总共有几页
    /**
     * The layout passed to the latest refresh or load-more callback; it stays null until the first
     * pull, so the callbacks check it.
     */
    private RefreshLayout mRefreshlayout;
    private String mType;
    /**
     * This instance is handed to the adapter in initRcv, so it is cleared and refilled rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<YueKaoData.DataBeanX.DataBean> mListBeans = new ArrayList<>();
    /**
     * The page from the latest 200 answer; notiFyData adds it to mListBeans.
     */
    private List<YueKaoData.DataBeanX.DataBean> mListBeansAdd;
    private String mUserid;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_yuekao, container, false);
            unbinder = ButterKnife.bind(this, mView);
            // Passed both to the list request and to the adapter.
            mType = getArguments().getString("type");
            mUserid = (String) SPUtils.get(getContext(), "user_id", "");
            initLoading();
            initRcv();
            doGetMainData(0);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        // onDestroyView's unbind nulls the view fields, so the cached view is bound again every
        // time it is returned.
        unbinder = ButterKnife.bind(this, mView);

        return mView;
    }

    private void initLoading() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // The next page is fetched only while one remains: at page 2 of 3 it asks for page
                // 3; at page 3 of 3 load-more is marked finished.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetMainData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                mCurrentPages = 1;//初始化页数
                refreshlayout.setLoadmoreFinished(false);
                doGetMainData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关约考信息");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // Reload starts over from the first page.
                mCurrentPages = 1;
                doGetMainData(0);
            }
        });
    }

    private void initRcv() {
        // Built once over the empty shared list; responses fill the list later.
        mBaseYueKaoAdapter = new BaseYueKaoAdapter(getContext(), R.layout.item_yuekao, mListBeans, mType);
        mRcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvList.setNestedScrollingEnabled(false);
        mRcvList.setAdapter(mBaseYueKaoAdapter);
        mBaseYueKaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_adress:
                        UtilsMain.showDiTuDialog(getContext(), mListBeans.get(position).getTitle(),
                                mListBeans.get(position).getLat(), mListBeans.get(position).getLng());
                        break;
                    case R.id.tv_yuyue:

                        // Status 0 opens the booking screen with the item id as a string; any
                        // other status opens the progress screen without extras.
                        if (mListBeans.get(position).getStatus() == 0) {
                            Intent intent = new Intent(getContext(), YuYueNowActivity.class);
                            intent.putExtra("id", mListBeans.get(position).getId()+"");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), JinDuXueCheActivity.class);
                            startActivity(intent);
                        }

                        break;
                }
            }
        });
        mBaseYueKaoAdapter.notifyDataSetChanged();
    }

    private void doGetMainData(final int type) {
        // Mode 0 always requests page 1, whatever page was reached before.
        if (type == 0) {
            mCurrentPages = 1;
        }


        HttpRequest.getHttpInstance().dogetYueKaoListData(mUserid, mType, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetYueKaoListData", "onError = " + e.getMessage());
                        // Mode 0 shows the error page with its reload action; refresh and
                        // load-more failures only stop the pull animation.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 2) {
                                    // Rolls back the step onLoadmore took before requesting, so
                                    // page 3 returns to 2 and the next load-more asks for 3 again.
                                    mCurrentPages--;
                                }
                                // Both are finished because one handler serves both gestures and
                                // the mode alone does not say which animation is running.
                                mRefreshlayout.finishLoadmore(false);
                                mRefreshlayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetYueKaoListData", jsonObject.toString());
                            // Only code 200 changes the list; other codes and parse errors leave
                            // it as it was and end the request as onError does.
                            if (jsonObject.optInt("code") == 200) {

                                YueKaoData yuKaoData = GsonUtil.parseJsonWithGson(jsonObject.toString(), YueKaoData.class);
                                mListBeansAdd = yuKaoData.getData().getData();
                                // The page count from the server becomes the limit that onLoadmore
                                // checks.
                                mTotalPages = yuKaoData.getData().getPage();

                                notiFyData(type);
                            } else {
                                // Called directly, so a non-200 code goes through the same failure
                                // handling as a network error, with the server's msg as the
                                // message.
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

    private void notiFyData(int type) {
        // Mode 0 replaces the list and sets the loading widget to Empty or Success by the new
        // size; mode 1 replaces the list and finishes the refresh animation; mode 2 appends and
        // finishes load-more.
        if (type == 0) {
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mBaseYueKaoAdapter.notifyDataSetChanged();
            if (mListBeans.size() == 0) {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Empty);
                }
            } else {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }

        } else if (type == 1) {

            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mBaseYueKaoAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The appended items are reported as inserted from the first of them: with 10 rows and
            // 5 new ones, 5 rows from 10.
            mBaseYueKaoAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a later response finds mLoading null and skips the status
        // change.
        unbinder.unbind();
    }
}
