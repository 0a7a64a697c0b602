/*
 * Shows a paged two-column grid of shop items and opens the detail screen for a tapped item. Every
 * load goes through doGetShopItems with a type code that tells the callbacks which indicator to
 * finish: the LoadingLayout for the first load, the refresh layout otherwise. mCurrentPages holds
 * the page to request and mTotalPages the count from the last code-200 reply. Load more advances
 * the page before requesting and steps it back on failure. notifyDtaChanges merges each page into
 * mListBeans, the list the adapter was built over.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.ShopMainAdapter;
import com.lanrarex.learndriver.learndriver.bean.ShopMainListData;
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

public class ShopMainActivity extends BaseActivity {

    @BindView(R.id.rcv_message)
    RecyclerView mRcvMessage;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private ShopMainAdapter mShopMainAdapter;
    /**
     * Page number sent with each request; it starts at 1, and onRefresh resets it to 1.
     */
    private int mCurrentPages = 1;
    /**
     * Taken from the reply's "page" field and 0 until the first code-200 reply, so load more
     * before then marks the footer finished without sending a request.
     */
    private int mTotalPages;
    private List<String> mTestData = new ArrayList<>();
    /**
     * The adapter receives this same list object in initRcv, so the list is only cleared and
     * appended, never reassigned.
     */
    private List<ShopMainListData.DataBean> mListBeans = new ArrayList<>();
    /**
     * Holds the newest page from onNext until notifyDtaChanges merges it.
     */
    private List<ShopMainListData.DataBean> mListBeansAdd;
    /**
     * Remembered from the latest refresh or load-more callback so the asynchronous reply can
     * finish that gesture.
     */
    private RefreshLayout mRefreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("易商城");
        initLoading();
        initRcv();
        // initRcv must run before any reply reaches notifyDtaChanges, which uses mShopMainAdapter.
        doGetShopItems(0);
    }


    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: with mTotalPages 3 and page 3 already loaded, 3 < 3 is false, so the
                // footer is marked finished and no request is sent.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetShopItems(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Re-enables load more, which an earlier end of data may have switched off.
                mRefreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetShopItems(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // Reload uses the first-load type, so its result again drives the LoadingLayout
                // rather than the refresh layout.
                doGetShopItems(0);
            }
        });
    }

    /**
     * 获取商城列表数据
     *
     * @param type 0 首次加载, 1 下拉刷新, 2 加载更多
     */

    private void doGetShopItems(final int type) {
        HttpRequest.getHttpInstance().doGetShopMain(mCurrentPages, 2).subscribeOn(Schedulers.io()) //转换异步加载 和工作调度器
                .observeOn(AndroidSchedulers.mainThread()) //AndroidSchedulers.mainThread()主线呈
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetShopMain", "onError = " + e.getMessage());
                        if (type == 0) {
                            if (mLoading != null)
                                mLoading.setStatus(LoadingLayout.Error);
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1)
                                    mRefreshlayout.finishRefresh(false);
                                if (type == 2) {
                                    mRefreshlayout.finishLoadmore(false);
                                    // Undoes the increment made in onLoadmore, so the next attempt
                                    // asks for the same page again.
                                    mCurrentPages--;
                                }

                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("doGetShopMain", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                ShopMainListData data = GsonUtil.parseJsonWithGson(jsonObject.toString(), ShopMainListData.class);
                                mListBeansAdd = data.getData();
                                mTotalPages = jsonObject.optInt("page");
                                // Only 200 replies reach this. Other codes end the request as
                                // onError does.
                                notifyDtaChanges(type);
                            } else {
                                // A non-200 reply passes the server's msg into the same error
                                // handling, which finishes the indicator for this type.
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
     * Types 0 and 1 replace the list contents and redraw everything, while type 2 appends and
     * notifies only the inserted range, so existing rows keep their positions.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {  //根据type刷新列表数据
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mShopMainAdapter.notifyDataSetChanged();
            if (mLoading != null)
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else
                    mLoading.setStatus(LoadingLayout.Success);
        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mShopMainAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null)
                mRefreshlayout.finishRefresh();
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The start index is the old size and the count the new items. For example, 10 items
            // plus 6 new gives 16 - 6 = 10 and 6.
            mShopMainAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null)
                mRefreshlayout.finishLoadmore();
        }
    }

    private void initRcv() {
        // Built over mListBeans itself, which is why notifyDtaChanges changes that list in place.
        mShopMainAdapter = new ShopMainAdapter(this, R.layout.item_lingquan, mListBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The spacing decoration uses the same span count of 2 as the layout manager, with 10dp
        // converted to pixels.
        mRcvMessage.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil.dip2px(10), true));
        mRcvMessage.setLayoutManager(gridLayoutManager);
        mRcvMessage.setNestedScrollingEnabled(false);
        mRcvMessage.setAdapter(mShopMainAdapter);
        mShopMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mListBeans, the adapter's own list; the item id is turned into
                // a string by concatenation before being passed on.
                UtilsMain.jumpShopDetails(ShopMainActivity.this,mListBeans.get(position).getId()+"");
            }
        });
    }

}
