/*
 * Shows the user's message list with paging. onCreate sets the title, wires the refresh layout and
 * the loading view, and builds the RecyclerView adapter over mListBeans. It then requests page 1
 * as a first load (type 0). doGetMessageData fetches on an IO thread, reads the reply on the main
 * thread, and passes the new rows to notifyDtaChanges. The type passed along decides whether the
 * rows replace or extend the list, and which indicator is closed. mCurrentPages and mTotalPages
 * are shared by the load-more listener and the response handler.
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
import com.lanrarex.learndriver.learndriver.adapter.MessageAdapter;
import com.lanrarex.learndriver.learndriver.bean.MessageModel;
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

public class MessageActivity extends BaseActivity {

    @BindView(R.id.rcv_message)
    RecyclerView mRcvMessage;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Rows from the latest successful reply; notifyDtaChanges copies them into mListBeans.
     */
    private List<MessageModel.DataBean.MessageBean> mListBeansAdd;
    private MessageAdapter mMessageAdapter;
    private List<String> mTestData = new ArrayList<>();
    /**
     * Backing list given to MessageAdapter in initRcv; it is cleared and refilled in place and
     * never replaced, so the adapter keeps seeing the current rows.
     */
    private List<MessageModel.DataBean.MessageBean> mListBeans = new ArrayList<>();
    /**
     * Layout passed to the latest refresh or load-more callback; it stays null until the user
     * first pulls, so first-load paths use mLoading instead.
     */
    private RefreshLayout mRefreshlayout;
    private int mCurrentPages = 1;// 默认1
    /**
     * Page count from the last successful reply; 0 until one arrives.
     */
    private int mTotalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("消息中心");
        initLoading();
        // initRcv must run before the first request, because notifyDtaChanges calls
        // mMessageAdapter.
        initRcv();
        doGetMessageData(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // Asks for the next page only while pages remain; at page 3 of 3, load-more is
                // marked finished so the footer stops offering it.
                if (mCurrentPages < mTotalPages) {
                    // The page number is raised before the request; onError lowers it again if the
                    // load fails.
                    mCurrentPages += 1;
                    doGetMessageData(2);
                } else {
                    mRefreshlayout.setLoadmoreFinished(true);
                    mRefreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // A refresh restarts from page 1 and re-enables the load-more that reaching the
                // last page switched off.
                mRefreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetMessageData(1);
            }
        });

        // A first load shows the loading state until a reply or an error replaces it.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // Retries as a first load, so success replaces the list and a new failure shows
                // the error view again.
                doGetMessageData(0);
            }
        });
    }

    // type: 0 = first load, 1 = pull to refresh, 2 = load more
    private void doGetMessageData(final int type) {
        // The user id comes from stored preferences, with "" passed to SPUtils.get as the default.
        HttpRequest.getHttpInstance().dogetVipMessageData((String) SPUtils.get(this, "user_id", ""),
                mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetVipMessageData", "onError = " + e.getMessage());
                        // A first load has no pull gesture to close, so its failure is shown
                        // through the error view instead.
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
                                    // Undoes the increment made in onLoadmore, so the next
                                    // load-more asks for the same page; a failed page 3 leaves
                                    // mCurrentPages at 2.
                                    mCurrentPages -= 1;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetVipMessageData", jsonObject.toString());
                            // Any code other than 200 counts as no data. The empty view appears
                            // only if nothing is listed yet; a refresh or load-more ends as failed.
                            if (jsonObject.optInt("code") == 200) {
                                // The reply is parsed twice: once as a JSONObject to check the
                                // code, then by Gson into MessageModel.
                                MessageModel messageModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), MessageModel.class);
                                mListBeansAdd = messageModel.getData().getMessage();
                                // Total pages are updated on every successful reply, so the bound
                                // checked in onLoadmore follows the server.
                                mTotalPages = messageModel.getData().getPage();
                                notifyDtaChanges(type);
                            } else {
                                if (mListBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                }
                                if (type != 0) {
                                    // Passing the server's msg to onError makes a refresh or
                                    // load-more close its indicator as failed, and makes load-more
                                    // roll back its page.
                                    onError(new Throwable(jsonObject.optString("msg")));
                                }
                            }
                        } catch (JSONException e) {
                            // Read and parse failures end the request as onError does.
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
        // Types 0 and 1 both replace the whole list; type 0 then switches the loading view to
        // Empty or Success, and type 1 closes the pull-refresh header.
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mMessageAdapter.notifyDataSetChanged();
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
            mMessageAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // Index of the first appended row. With 20 rows and 10 new ones, the size is 30 and
            // the 10 rows are inserted from position 20.
            int positon = mListBeans.size() - mListBeansAdd.size();
            // Notifying only the inserted range leaves existing rows as they are instead of
            // rebinding the whole list.
            mMessageAdapter.notifyItemRangeInserted(positon, mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        mMessageAdapter = new MessageAdapter(this, R.layout.item_message, mListBeans);
        mRcvMessage.setLayoutManager(new LinearLayoutManager(this));
        mRcvMessage.setNestedScrollingEnabled(false);
        mRcvMessage.setAdapter(mMessageAdapter);
    }

}
