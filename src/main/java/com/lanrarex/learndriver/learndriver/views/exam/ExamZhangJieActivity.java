/*
 * Lists the practice chapters of one subject and opens a chapter's questions on tap. onCreate
 * reads the subject extra, sets up the refresh and loading views, builds the adapter over
 * mListBeans, and then fetches with type 0. The type number travels through doGetZhangJieData into
 * its callbacks and into notifyDtaChanges. Type 0 (first load, or reload after an error) reports
 * through the LoadingLayout, and type 1 (pull to refresh) reports through the refresh layout.
 * Every successful response replaces the contents of mListBeans, the list the adapter shows.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.ZhangJieAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.model.ZhangJieData;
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

public class ExamZhangJieActivity extends BaseActivity {
    RecyclerView mRcvMessage;
    SmartRefreshLayout mRefresh;
    LoadingLayout mLoading;
    /**
     * 当前页1
     **/
    private int mCurrentPages = 1;

    private ZhangJieAdapter mZhangJieAdapter;
    private List<String> mTestData = new ArrayList<>();
    private int mTotalPages;
    /**
     * Set only when the user pulls to refresh, so it stays null until then and the callbacks check
     * it before use.
     */
    private RefreshLayout mRefreshlayout;
    private List<ZhangJieData.DataBean> mListBeans = new ArrayList<>();
    private List<ZhangJieData.DataBean> mListBeansAdd;
    private String mSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhangjie_list);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("章节练习");
        mSubject = getIntent().getStringExtra("subject");
        initLoading();
        initRcv();
        // initRcv has already created the adapter, which notifyDtaChanges needs when the response
        // arrives.
        doGetZhangJieData(0);
    }

    private void initLoading() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                mCurrentPages = 1;
                // Type 1 makes both success and failure end the pull-to-refresh gesture instead of
                // changing the loading status.
                doGetZhangJieData(1);
            }
        });
        //设置状态
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resets to the spinner before retrying with type 0, so a second failure shows
                // Error again.
                mLoading.setStatus(LoadingLayout.Loading);
                doGetZhangJieData(0);
            }
        });
    }

    /**
     * The type is only compared, never stored, so requests started with different types each keep
     * their own handling.
     */
    private void doGetZhangJieData(int type) {
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks below may touch views directly.
        HttpRequest.getHttpInstance().dogetExamZhangJieListData(mSubject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetExamZhangJieListData", "onError = " + e.getMessage());
                        // Any type other than 0 goes to the else branch, but only type 1 finishes
                        // the refresh, as failed.
                        if (type == 0) {
                            if (mLoading != null)
                                mLoading.setStatus(LoadingLayout.Error);

                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1)
                                    mRefreshlayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. A read failure and invalid JSON are
                            // both passed to onError below, so they follow the same type rules as
                            // a network error.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("dogetExamZhangJieListData", object.toString());
                            // Only code 200 replaces the list. Other codes set Empty only while
                            // nothing has been loaded, so existing rows stay visible, and end a
                            // refresh as failed.
                            if (object.optInt("code") == 200) {
                                ZhangJieData zhangJieData = GsonUtil.parseJsonWithGson(object.toString(), ZhangJieData.class);
                                // For a 200 response, data becomes the new rows. With three
                                // chapters in data, the list shows exactly three rows, whichever
                                // type started the request.
                                mListBeansAdd = zhangJieData.getData();
                                notifyDtaChanges(type);
                            } else {
                                if (mListBeans.size() == 0)
                                    mLoading.setStatus(LoadingLayout.Empty);
                                if (type != 0)
                                    onError(new Throwable(object.optString("msg")));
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
        // Both types replace the contents rather than append. mListBeans is the list the adapter
        // was built with, so it must be changed in place, never reassigned. On the first load an
        // empty result gives Empty, otherwise Success.
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mZhangJieAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else
                    mLoading.setStatus(LoadingLayout.Success);
            }
        } else {
            if (type == 1) {
                mListBeans.clear();
                mListBeans.addAll(mListBeansAdd);
                mZhangJieAdapter.notifyDataSetChanged();
                if (mRefreshlayout != null)
                    mRefreshlayout.finishRefresh();
            }
        }
    }

    private void initRcv() {
        mZhangJieAdapter = new ZhangJieAdapter(this, R.layout.item_zhangjie, mListBeans);
        mRcvMessage.setLayoutManager(new LinearLayoutManager(this));
        mRcvMessage.setNestedScrollingEnabled(false);
        mRcvMessage.setAdapter(mZhangJieAdapter);
        mZhangJieAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the questions with type code "6" and the tapped row's sort value. position
                // indexes mListBeans because the adapter shows that same list.
                UtilsMain.jumpExamDetails(ExamZhangJieActivity.this,""+mSubject,"6",""+mListBeans.get(position).getSort());
            }
        });
    }

}
