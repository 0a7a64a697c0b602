/*
 * Lists the current user's coupons page by page in a pull-to-refresh list, fetched from the server
 * with the state given in the arguments and the current page number. One request method serves
 * three modes by a type code: 0 for the first load or a reload, shown through the loading layout;
 * 1 for a pull refresh that restarts at page 1; and 3 for load-more, which appends the next page.
 * All modes write into one list that the adapter shares, with the page counter and page total kept
 * in fields between calls. Tapping an eligible coupon posts it on EventBus and finishes the
 * activity.
 */
package com.lanrarex.learndriver.learndriver.fragment;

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
import com.lanrarex.learndriver.learndriver.adapter.AboutCouponsAdapter;
import com.lanrarex.learndriver.learndriver.bean.AboutCouponsBean;
import com.lanrarex.learndriver.learndriver.event.EventDisCount;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.DateUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutCouponsFragment extends BaseFragment {
    RecyclerView mRcvOrderform;
    SmartRefreshLayout mRefresh;
    LoadingLayout mLoading;
    ClassicsFooter mFooter;

    /**
     * Coupon state from the arguments; it is sent with every request and passed to the adapter,
     * and when it is 1 the rows get no click handler.
     */
    private int mState;
    /**
     * The adapter is built on this very list, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<AboutCouponsBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    private int type;
    /**
     * Cached root view, built once per fragment instance and handed back on later calls.
     */
    private View mView;
    private AboutCouponsAdapter aboutCouponsAdapter;
    /**
     * 1-based page to request; bumped before a load-more and stepped back if that load fails.
     */
    private int mCurrentPages = 1;
    /**
     * Page total from the last successful response; it is 0 until one arrives, so a load-more
     * before then finishes at once with no request.
     */
    private int mTotalPages;
    /**
     * The page just received, read by notifyDtaChanges.
     */
    private List<AboutCouponsBean.DataBean.ListBean> mListBeansAdd;
    /**
     * Taken from the refresh callbacks, so it is set before any type 1 or type 3 request starts.
     */
    private RefreshLayout mRefreshlayout;
    Unbinder unbinder;
    String intentType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup and the first request run only when no view is cached; later calls reuse the view
        // and its loaded rows without fetching again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_about_coupons, container, false);
            unbinder = ButterKnife.bind(this, mView);
            // Without arguments, mState stays 0 and intentType stays null.
            if (getArguments() != null) {
                mState = getArguments().getInt("state");
                intentType = getArguments().getString("intentType");
            }
            // The adapter must exist before the request goes out, since the response handler
            // notifies it.
            initRcv();
            initLoading();
            doGetDisCount(0);
        }
        // A reused view may still sit in its old container, and Android refuses to add a view that
        // already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null)
            parent.removeView(mView);
        // Binding on every call restores the view fields that onDestroyView cleared through
        // unbind.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Type 0 drives the loading layout, 1 ends a refresh and 3 ends a load-more. The user id comes
     * from shared preferences and defaults to an empty string; the call runs on a new thread and
     * its callbacks on the main thread.
     */
    private void doGetDisCount(final int type) {
        String user_id = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance().doGetAboutDisCount(user_id, mState, mCurrentPages)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetDisCount", "onError = " + e.getMessage());
                        if (type == 0) {
                            if (mLoading != null)
                                mLoading.setStatus(LoadingLayout.Error);
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1)
                                    mRefreshlayout.finishRefresh(false);
                                // A failed load-more steps the page back; for example, page 3
                                // failing returns the counter to 2, so the next load-more asks for
                                // page 3 again.
                                if (type == 3) {
                                    mRefreshlayout.finishLoadmore(false);
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // Reading the body can throw IOException, which is caught below.
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("doGetDisCount", jsonObject.toString());

                            if (jsonObject.optInt("code") == 200) {
                                AboutCouponsBean aboutCouponsBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), AboutCouponsBean.class);

                                mListBeansAdd = aboutCouponsBean.getData().getList();
                                // getZsnum supplies the page total that onLoadmore compares
                                // against.
                                mTotalPages = aboutCouponsBean.getData().getPages().getZsnum();
                                notifyDtaChanges(type);
                            } else if (type == 0) {
                                // Any code other than 200 shows the empty page on a first load,
                                // and ends a refresh or load-more as failed.
                                if (mLoading != null)
                                    mLoading.setStatus(LoadingLayout.Empty);
                            } else {
                                // The server's msg becomes the logged error text, and a type 3
                                // request also gets its page rollback.
                                onError(new Throwable(jsonObject.optString("msg")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON is handled the same way as a network failure.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Types 0 and 1 replace all rows with the new page, and 3 appends it; any other type changes
     * nothing.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            // Clearing and refilling keeps the same list object the adapter reads.
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            aboutCouponsAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // An empty first page shows the empty text set in initLoading instead of the list.
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            aboutCouponsAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 3) {
            mListBeans.addAll(mListBeansAdd);
            // The appended rows are reported as inserted from the first of them. For example, 10
            // items held plus 10 new inserts 10 rows from 10.
            aboutCouponsAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    /**
     * Styles the footer and wires refresh, load-more and reload to doGetDisCount with the matching
     * type.
     */
    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // For example, on page 2 of 3 this requests page 3; on page 3 of 3 it marks
                // loading as finished so the footer stops offering more.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetDisCount(3);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // A refresh re-enables load-more, which the last page may have switched off, and
                // starts again at page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetDisCount(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关卡卷");
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload repeats the first-load path with type 0.
                mLoading.setStatus(LoadingLayout.Loading);
                doGetDisCount(0);
            }
        });
    }

    private void initRcv() {
        // The adapter is created only once, on the shared list and mState.
        if (aboutCouponsAdapter == null) {
            aboutCouponsAdapter = new AboutCouponsAdapter(getContext(), R.layout.item_discount_mine, mListBeans, mState);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            mRcvOrderform.setLayoutManager(manager);
            mRcvOrderform.setNestedScrollingEnabled(false);
            mRcvOrderform.setAdapter(aboutCouponsAdapter);
            if (mState != 1) {
                aboutCouponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only a coupon with status "0" qualifies, and only when the list was not
                        // opened with intentType "mine".
                        if (mListBeans.get(position).getStatus().equals("0") && !intentType.equals("mine")) {
                            Date currentTime = new Date();
                            // Today is formatted as yyyy-MM-dd and checked with
                            // DateUtils.isDateThreeBigger against the coupon's stime; the coupon
                            // is picked only when that returns true.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String dateString = formatter.format(currentTime);

                            if (DateUtils.isDateThreeBigger(mListBeans.get(position).getStime(), dateString)) {
                                EventDisCount eventDisCount = new EventDisCount();
                                eventDisCount.setId(mListBeans.get(position).getId());
                                eventDisCount.setTitle(mListBeans.get(position).getTitle());
                                eventDisCount.setPrice(mListBeans.get(position).getPrice());
                                // The chosen coupon's id, title and price go out on the default
                                // EventBus, then the host activity is finished.
                                EventBus.getDefault().post(eventDisCount);
                                getActivity().finish();
                            }
                        }
                    }
                });
            }
        } else {
            aboutCouponsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views; the null checks on mLoading in the request callbacks cover
        // responses that arrive after this.
        unbinder.unbind();
    }
}
