/*
 * Shows a paged list of packages with pull-to-refresh and load-more. Every request goes through
 * doGetPackages with a type: 0 for the first load or a LoadingLayout reload, 1 for a refresh, 2
 * for loading more. The type chooses how a failure is reported in onError, and whether
 * notifyDtaChanges replaces the list or appends to it. The paging counters mCurrentPages and
 * mTotalPages are shared by the listeners and the response handler. Tapping an item opens that
 * package's details by id.
 */
package com.lanrarex.learndriver.learndriver.views;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.PackageAdapter;
import com.lanrarex.learndriver.learndriver.bean.PackageListData;
import com.lanrarex.learndriver.learndriver.bean.PackageModel;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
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

public class PackageMainActivity extends BaseActivity {
    @BindView(R.id.rcv_message)
    RecyclerView mRcvMessage;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * The page most recently received; notifyDtaChanges copies it into mListBeans.
     */
    private List<PackageModel> mListBeansAdd;

    private PackageAdapter mPackageAdapter;
    /**
     * The layout passed to the latest refresh or load-more callback; it stays null until one of
     * those gestures happens, and the code checks for that null before using it.
     */
    private RefreshLayout mRefreshlayout;


    /**
     * The 1-based page to request; load more raises it, refresh sets it back to 1, and a failed
     * load more lowers it again.
     */
    private int mCurrentPages = 1;
    /**
     * The page count from the latest successful response (getPage); it is 0 before any success, so
     * load more stops at once until data arrives.
     */
    private int mTotalPages;
    private List<String> mTestData = new ArrayList<>();
    /**
     * This list is the adapter's backing list, so it must be changed in place and the adapter
     * notified, never replaced.
     */
    private List<PackageModel> mListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("全部套餐");

        initLoading();
        initRcv();
        // onCreate registers the listeners, builds the adapter, then fetches, so the adapter
        // exists before notifyDtaChanges uses it.
        doGetPackages(0);
    }

    private void initLoading() {

        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: with page 2 of 3 shown, page 3 is requested; when page 3 of 3 is shown,
                // load more is marked finished and no request is sent.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetPackages(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();

                }
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Refresh turns load more back on, because it may have been marked finished at the
                // last page, and then requests page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetPackages(1);
            }
        });

        // Shows the loading state before the first request is sent.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetPackages(0);
            }
        });
    }

    private void doGetPackages(final int type) {
        // The same Subscriber handles every type; the final type is captured so each callback
        // knows which gesture it answers.
        HttpRequest.getHttpInstance().doGetShopMain(mCurrentPages, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetShopMain", "onError = " + e.getMessage());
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
                                    // Undoes the increment from onLoadmore, so the next load more
                                    // asks for the same page again.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetShopMain", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                PackageListData packageListData = GsonUtil.parseJsonWithGson(jsonObject.toString(), PackageListData.class);

                                mListBeansAdd = packageListData.getData();
                                mTotalPages = packageListData.getPage();
                                notifyDtaChanges(type);

                            } else {
                                // A non-200 response is sent through onError with the server's
                                // "msg", so each type reports it the same way as a network
                                // failure.
                                onError(new Throwable(jsonObject.optString("msg")));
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
     * Applies mListBeansAdd to mListBeans according to type and ends the matching loading or
     * refresh state.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mPackageAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // Only the first load or a reload can show the Empty state; a refresh that returns
                // no items just shows an empty list.
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else {
            if (type == 1) {
                // Refresh replaces the list with page 1 and redraws it fully, because the old
                // items may differ.
                mListBeans.clear();
                mListBeans.addAll(mListBeansAdd);
                mPackageAdapter.notifyDataSetChanged();
                if (mRefreshlayout != null) {
                    mRefreshlayout.finishRefresh();
                }
            } else if (type == 2) {
                mListBeans.addAll(mListBeansAdd);
                // The start index is where the new items begin and the count is how many came. For
                // example, 10 existing plus 10 new items give a start of 10 and a count of 10.
                mPackageAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
                if (mRefreshlayout != null) {
                    mRefreshlayout.finishLoadmore();
                }
            }
        }
    }

    private void initRcv() {
        mPackageAdapter = new PackageAdapter(this, R.layout.item_package, mListBeans);
        mRcvMessage.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is disabled on the list, so its scrolls are not dispatched to a
        // nested-scrolling parent.
        mRcvMessage.setNestedScrollingEnabled(false);
        mRcvMessage.setAdapter(mPackageAdapter);
        mPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mListBeans, which is the list the adapter shows; the id is
                // turned into a string by joining it with "".
                UtilsMain.jumpPackageDetailsAct(PackageMainActivity.this, mListBeans.get(position).getId() + "");
            }
        });
    }


}
