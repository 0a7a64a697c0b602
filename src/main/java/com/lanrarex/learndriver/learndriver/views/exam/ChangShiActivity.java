/*
 * Shows a paged list of answering tips in a RecyclerView and fetches it from the server one page
 * at a time. Every request goes through doGetJiQiaoData with a type: 0 for the first load or a
 * reload, 1 for pull-to-refresh and 2 for load-more. The type decides whether the response
 * replaces or extends mListBeans, and whether the LoadingLayout or the refresh layout is closed.
 * mCurrentPages and mTotalPages are shared between the refresh listener and the response handlers,
 * and tapping a row opens a web page for that row's id.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.InfoAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.model.ChangShiBean;
import com.lanrarex.learndriver.learndriver.views.exam.model.JiQiaoData;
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

public class ChangShiActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate and null before that call.
     */
    RecyclerView mRcvMessage;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    LoadingLayout mLoading;

    /**
     * 1-based number of the page last requested. onLoadmore raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the last successful response. It is 0 until then, so a load-more before any
     * success only closes the footer, because 1 < 0 is false.
     */
    private int mTotalPages;
    private InfoAdapter mInfoAdapter;
    /**
     * Layout passed to the last refresh or load-more callback. It is null until the first such
     * gesture, which is why the response handlers check it.
     */
    private RefreshLayout mRefreshlayout;

    /**
     * Rows of the most recent successful page, read by notifyDtaChanges.
     */
    private List<ChangShiBean> mListBeansAdd;
    private List<String>mTestData=new ArrayList<>();

    /**
     * Passed to the adapter in initRcv. It is only cleared, filled or appended in place and never
     * reassigned.
     */
    private List<ChangShiBean> mListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("答题技巧");

        // Puts the LoadingLayout in its loading state before the first request is sent.
        initLoading();
        // The adapter has to exist before the first request, because a response calls
        // notifyDtaChanges, which uses mInfoAdapter.
        initRcv();
        doGetJiQiaoData(0);
    }

    /**
     * Sets up the footer style and the refresh and load-more callbacks, and shows the loading view
     * with a reload action.
     */
    private void initLoading(){
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // Example: with mTotalPages 3 and page 3 loaded, 3 < 3 fails. Load-more is then
                // marked finished, so the footer stops asking for pages.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1;
                    doGetJiQiaoData(2);
                } else {
                    mRefreshlayout.setLoadmoreFinished(true);
                    mRefreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // A refresh re-enables load-more that an earlier last page turned off, and starts
                // again from page 1.
                mRefreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetJiQiaoData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        // A reload repeats the first load as type 0, so its result goes back to the status view
        // rather than the refresh layout.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetJiQiaoData(0);
            }
        });
    }

    /**
     * Fetches page mCurrentPages on an IO thread and handles the result on the main thread. The
     * final type parameter selects which view reports success or failure.
     */
    private void doGetJiQiaoData(final int type){

        HttpRequest.getHttpInstance().dogetJiQiaoData(mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetJiQiaoData", "onError = " + e.getMessage());

                        // A failed first load shows the error view, whose reload listener retries.
                        // No refresh indicator is open in that case.
                        if (type==0){
                            if (mLoading!=null)
                                mLoading.setStatus(LoadingLayout.Error);
                            return;
                        }
                        if (mRefreshlayout!=null){
                            if (type==1)
                                mRefreshlayout.finishRefresh(false);

                            if (type==2){
                                mRefreshlayout.finishLoadmore(false);
                                // Undoes the increment made in onLoadmore, so the next load-more
                                // asks for the same page again.
                                mCurrentPages--;
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException, which is
                            // caught below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetJiQiaoData", jsonObject.toString());

                            // Any code other than 200 shows the empty view only when nothing is
                            // listed yet. Rows that are already shown stay, and a refresh or
                            // load-more ends as failed.
                            if (jsonObject.optInt("code") == 200) {
                                JiQiaoData data = GsonUtil.parseJsonWithGson(jsonObject.toString(), JiQiaoData.class);
                                mListBeansAdd = data.getData().getList();
                                // pagenum is used as the total page count that onLoadmore compares
                                // against.
                                mTotalPages = data.getData().getPages().getPagenum();
                                notifyDtaChanges(type);
                            } else {
                                if (mListBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                }
                                // For refresh and load-more, the server's msg goes through
                                // onError, which closes the indicator and, for load-more, rolls
                                // back the page. A first load gets no Error status here.
                                if (type != 0) {
                                    onError(new Throwable(jsonObject.optString("msg")));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures take the same path as a network error of the
                            // same type.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Applies mListBeansAdd to mListBeans by type. Types 0 and 1 replace the list and type 2
     * appends, and then the matching view is updated.
     */
    private void notifyDtaChanges(int type) {
        // First load: after the swap, the status view becomes Empty if the page had no rows and
        // Success otherwise.
        if (type==0){
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);

            mInfoAdapter.notifyDataSetChanged();

            if (mLoading!=null){
                if (mListBeans.size()==0){
                    mLoading.setStatus(LoadingLayout.Empty);
                }else{
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        }

        // A refresh replaces everything with page 1 and closes the refresh header.
        if (type==1){
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);

            mInfoAdapter.notifyDataSetChanged();
            if (mRefreshlayout!=null)
                mRefreshlayout.finishRefresh();


        }
        if (type==2){
            mListBeans.addAll(mListBeansAdd);

            // The first inserted index is the size before appending. For example, 10 rows plus 5
            // new ones inserts 5 from index 10.
            mInfoAdapter.notifyItemRangeInserted(mListBeans.size()-mListBeansAdd.size(),mListBeansAdd.size());

            if (mRefreshlayout!=null)
                mRefreshlayout.finishLoadmore();
        }
    }

    /**
     * Connects the adapter and a vertical layout manager to the RecyclerView and opens a web page
     * on a row tap.
     */
    private void initRcv(){

        mInfoAdapter = new InfoAdapter(this, R.layout.item_info, mListBeans);
        mRcvMessage.setLayoutManager(new LinearLayoutManager(this));
        mRcvMessage.setNestedScrollingEnabled(false);
        mRcvMessage.setAdapter(mInfoAdapter);

        mInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Passes the row's title and a news page address built from the row's id to
                // UtilsMain.jumpWebAct.
                UtilsMain.jumpWebAct(ChangShiActivity.this,mListBeans.get(position).getTitle(),
                        "http://driving-school.example/index.php/jiqiao/news.html?id="+mListBeans.get(position).getId());

            }
        });
    }

}
