/*
 * Shows a paged list of exam records for the logged-in user in a pull-to-refresh list, inside a
 * loading layout that switches between loading, empty, error and content states. onCreateView
 * inflates and binds the view once, reads the "type" argument and the stored user id, wires the
 * refresh and reload listeners, builds the adapter, then starts the first fetch. Every fetch goes
 * through doGetMainData with a mode number: 0 for a first load or reload, 1 for a pull refresh and
 * 2 for load more. The response callbacks pass that mode to notiFyData, which replaces or appends
 * to mListBeans and closes the matching indicator.
 */
package com.lanrarex.learndriver.learndriver.views.exam.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.ExamHisAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.model.ExamHisData;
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

public class BaseExamHisFragment extends BaseFragment {


    /**
     * Replaced on every onCreateView call; onDestroyView unbinds whichever binder is current.
     */
    Unbinder unbinder;
    /**
     * Kept across view destruction, so a returning fragment reuses the inflated tree instead of
     * inflating and fetching again.
     */
    private View mView;
    RecyclerView mRcvList;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    LoadingLayout mLoading;
    private String mUserid;
    private ExamHisAdapter mExamHisAdapter;
    /**
     * Page counter starting at 1; it is raised before a load-more request and stepped back if that
     * request fails.
     */
    private int mCurrentPages=1;
    private int mTotalPages;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<ExamHisData.DataBean> mListBeans =new ArrayList<>();
    /**
     * Holds the records from the last successful response until notiFyData copies them into
     * mListBeans.
     */
    private List<ExamHisData.DataBean> mListBeansAdd;
    /**
     * The layout passed to the most recent refresh or load-more callback; it stays null until the
     * user first pulls, which is why the callbacks check it.
     */
    private RefreshLayout mRefreshlayout;

    private String mType;

    public BaseExamHisFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call inflates and fetches; later calls reuse mView, which may still be
        // attached to the old container and must be detached before it is returned.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_yuekao, container, false);
            unbinder = ButterKnife.bind(this, mView);

            // getArguments() must not be null here, or this line throws.
            mType = getArguments().getString("type");
            // Falls back to an empty string when no user id was stored.
            mUserid= (String) SPUtils.get(getContext(),"user_id","");

            initLoading();
            initRcv();
            doGetMainData(0);
        }else {
            ViewGroup parent= (ViewGroup) mView.getParent();
            if (parent!=null){
                parent.removeView(mView);
            }
        }
        // Binding again restores the view fields that onDestroyView cleared, so a reused view gets
        // working references; on first creation this replaces the binder made above.
        unbinder=ButterKnife.bind(this,mView);
        return mView;
    }

    private void initLoading() {
        //设置 Footer
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                mRefreshlayout=refreshlayout;
                // Another page is requested only while mCurrentPages is below mTotalPages;
                // otherwise load more is marked finished so the footer stops triggering it.
                if(mCurrentPages<mTotalPages){
                    //开始更多的请求
                    mCurrentPages++;
                    doGetMainData(2);
                }else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }

            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                mRefreshlayout=refreshlayout;
                // Refresh restarts from page 1 and re-enables load more, which an earlier end of
                // list may have turned off.
                mCurrentPages=1;
                refreshlayout.setLoadmoreFinished(false);
                doGetMainData(1);
            }
        });

        //设置 Loading
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关约考信息");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // The error page's reload runs as a first load, so a success sets the loading
                // layout to empty or content again.
                mCurrentPages=1;
                doGetMainData(0);
            }
        });

    }


    private void initRcv() {
         mExamHisAdapter= new ExamHisAdapter(getContext(), R.layout.item_exam_his, mListBeans);
        mRcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvList.setNestedScrollingEnabled(false);
        mRcvList.setAdapter(mExamHisAdapter);
    }

    private void doGetMainData(final int type) {
        // Mode 0 always restarts at page 1; modes 1 and 2 rely on the listener having already set
        // mCurrentPages.
        if(type==0){
            mCurrentPages=1;
        }

        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // callbacks may touch views directly.
        HttpRequest.getHttpInstance().dogetExamHisData(mUserid, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetExamHisData", "onError = " + e.getMessage());
                        // Mode 0 reports only through the loading layout; modes 1 and 2 close the
                        // pull indicators as failed instead. A failed load more from page 2 puts
                        // mCurrentPages back to 1, so the next attempt asks for page 2 again.
                        if(type==0){
                            if(mLoading!=null){
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        }else {
                            if (mRefreshlayout!=null){
                                if(type==2){
                                    mCurrentPages--;
                                }
                                mRefreshlayout.finishLoadmore(false);
                                mRefreshlayout.finishRefresh(false);
                            }

                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() reads the body once, so it is parsed into one
                            // JSONObject that is reused for the log and for Gson.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("dogetExamHisData", object.toString());
                            // Only code 200 changes the list. Any other code leaves the list as it
                            // was and ends the load as an error does.
                            if (object.optInt("code") == 200) {
                                ExamHisData data = GsonUtil.parseJsonWithGson(object.toString(), ExamHisData.class);
                                mListBeansAdd = data.getData();
                                notiFyData(type);
                            } else {
                                onError(new Throwable(object.optString("msg")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read and parse failures go through onError, so the same mode-based
                            // cleanup runs as for a network failure.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    private void notiFyData(int type) {
        if(type==0){
            // Mode 0 replaces the list and then picks the empty or success state from the result;
            // a response with no records leaves size 0 and shows the empty text.
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mExamHisAdapter.notifyDataSetChanged();
            if (mListBeans.size() ==0) {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Empty);
                }
            } else {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        }else if(type==1){
            // A pull refresh replaces the list the same way but leaves the loading layout alone
            // and only closes the refresh header.
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mExamHisAdapter.notifyDataSetChanged();
            if(mRefreshlayout!=null){
                mRefreshlayout.finishRefresh();
            }
        }else if(type==2){
            // Load more appends to the list; with 10 rows shown and 5 new ones, the notify starts
            // at index 10, the first new row.
            mListBeans.addAll(mListBeansAdd);
            mExamHisAdapter.notifyItemRangeChanged(mListBeans.size()-mListBeansAdd.size(),mListBeans.size());
            if(mRefreshlayout!=null){
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; onCreateView binds again if the kept view comes back.
        unbinder.unbind();
    }
}
