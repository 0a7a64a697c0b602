/*
 * Fetches a list of driving-school bases from the server, sorts it with the entries' own ordering,
 * and shows it in a RecyclerView filtered by a distance choice. onCreateView binds the views,
 * wires the refresh, load-more and reload listeners in initRefresh, and starts getYueDriverData. A
 * successful response flows into initRecycleView, which rebuilds allList (every entry, sorted) and
 * mDataList (the filtered entries shown), then calls setRV to attach a new adapter. showDiTuDialog
 * refilters allList without a network call and records the choice in mDistanceFilter, so the next
 * response is filtered the same way. Tapping an item opens YuYueJiaoLianActivity when a user id is
 * stored, otherwise the login flow.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.YuYueBottomAdapter;
import com.lanrarex.learndriver.learndriver.bean.BaseYueDriverBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.DistanceUtils;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.YuYueJiaoLianActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseYueCheFragment extends BaseFragment {


    /**
     * Reassigned on every onCreateView; onDestroyView unbinds only the binding stored here.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_yue_che1)
    TextView tv_yue_che1;
    /**
     * Root view cached across view re-creation, so inflating and the first request happen only
     * once per fragment instance.
     */
    private View mView;
    /**
     * Last response parsed with code 200; its data list is what mDataBeans points at.
     */
    private BaseYueDriverBean baseDriverBean;
    @BindView(R.id.rcv_base_yue_driver)
    RecyclerView mRcvBaseDriver;
    /**
     * Raw entries from the last code-200 response; initRecycleView copies them rather than showing
     * them directly.
     */
    private List<BaseYueDriverBean.DataBean> mDataBeans;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;


    /**
     * Entries currently shown; both the adapter and the item-click handler index into this list,
     * so it must hold exactly what the adapter displays.
     */
    private List<BaseYueDriverBean.DataBean> mDataList;
    private String mDistance;

    private int mCurrentPages = 1; //当前页数
    /**
     * Load-more compares mCurrentPages against this value; with both at 1 the first load-more
     * marks loading as finished.
     */
    private int mTotalPages = 1;
    /**
     * Set by the refresh or load-more callbacks, so it stays null until the user first pulls; the
     * response handlers check it before finishing the animation.
     */
    private RefreshLayout mRefreshlayout;
    private int mType;
    private String mUserId;
    private YuYueBottomAdapter yuYueBottomAdapter;
    /**
     * Full sorted list from the latest response; every dialog option filters from it.
     */
    private List<BaseYueDriverBean.DataBean> allList = new ArrayList<>();
    /**
     * Filter code shared by the dialog and initRecycleView: 1 all, 2/3/4 distance thresholds, 5
     * first five entries; the default 5 applies to the first load.
     */
    private int mDistanceFilter = 5;//代表几公里

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The first call inflates, binds and requests data; later calls reuse mView and detach it
        // from its old parent, because a view with a parent cannot be added to a new container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_base_yue_che, container, false);
            unbinder = ButterKnife.bind(this, mView);
            // The fragment must be created with an arguments Bundle, otherwise getArguments()
            // returns null here.
            mType = getArguments().getInt("type");
            // An empty string means no stored user; item clicks read this value again so that a
            // later login is seen.
            mUserId = (String) SPUtils.get(getContext(), "user_id", "");
            LogUtils.E("xwz", "type" + mType);
            initRefresh();
            getYueDriverData(0);


        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }

        }
        // Binds again on every call so the fields point at mView's children after onDestroyView's
        // unbind has set them to null.
        unbinder = ButterKnife.bind(this, mView);

        return mView;
    }

    @OnClick({R.id.tv_yue_che1,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yue_che1:
                showDiTuDialog();
                break;
        }

    }


    /**
     * Styles the footer and registers the pull, load-more and reload callbacks, then shows the
     * loading state until the first response arrives.
     */
    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: with mCurrentPages 1 and mTotalPages 3, load-more moves to page 2 and
                // requests again; at 3 of 3 it takes the else branch.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getYueDriverData(0);


                } else {
                    // Marking load-more finished stops further load-more calls until onRefresh or
                    // a successful response sets it back to false.
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();


                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                mRefreshlayout = refreshlayout;
                // A pull-to-refresh re-enables load-more and resets the page counter before
                // requesting.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getYueDriverData(1);


            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无数据");
        // Tapping the error or empty page shows loading again and repeats the request.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getYueDriverData(0);

            }


        });


    }

    /**
     * Runs the request on an IO thread and delivers callbacks on the main thread, so the handlers
     * can touch views directly; the type argument is not read in this body.
     */
    private void getYueDriverData(final int type) {

        HttpRequest.getHttpInstance().doGetYueDriverSData()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Subscriber<ResponseBody>() {//订阅观察者
                    @Override
                    public void onCompleted() {
                        //网络请求完成后
                    }

                    @Override
                    public void onError(Throwable e) {
                        //发生错误后
                        LogUtils.E("getYueDriverData", "onError = " + e.getMessage());
                        // Null checks are needed because the response can arrive after
                        // onDestroyView has unbound the views.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                            // Undoes the increment made by load-more, so the next load-more
                            // advances to the same page number again.
                            mCurrentPages--;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());//把responseBody转换成JSONObject的格式
                            LogUtils.E("getYueDriverData", jsonObject.toString());
                            // Only code 200 replaces baseDriverBean and mDataBeans and rebuilds
                            // the list; any other code keeps the previous data.
                            if (jsonObject.optInt("code") == 200) {
                                baseDriverBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), BaseYueDriverBean.class);
                                mDataBeans = baseDriverBean.getData();
                                initRecycleView();

                            }

                            // Runs after setRV, so this status comes from the unfiltered
                            // mDataBeans count and replaces the one setRV chose from the filtered
                            // list.
                            if (mLoading != null) {
                                if (mDataBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                // Re-enables load-more after each successful response.
                                mRefreshlayout.setLoadmoreFinished(false);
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

    /**
     * Linear scan that keeps the smallest value seen; the list must not be empty, since get(0)
     * throws on an empty list. Example: [4.0, 1.5, 3.2] returns 1.5.
     */
    public double getMin(List<Double> scores) {
        double min = scores.get(0);
        for (int i = 1; i < scores.size(); i++) {
            if (min > scores.get(i)) {
                min = scores.get(i);
            }
        }
        return min;
    }


    /**
     * Copies each raw entry into a new DataBean with its distance from the stored location, sorts
     * the copies into allList, then fills mDataList according to mDistanceFilter.
     */
    private void initRecycleView() {
        mDataList = new ArrayList<>();
        allList = new ArrayList<>();
        // Location strings come from SPUtils and default to empty strings when nothing is stored.
        String latLoc = (String) SPUtils.get(getContext(), "lat", "");
        String lngLoc = (String) SPUtils.get(getContext(), "lng", "");


        for (int i = 0; i < mDataBeans.size(); i++) {
            BaseYueDriverBean.DataBean dataBean = new BaseYueDriverBean.DataBean();
            dataBean.setId(mDataBeans.get(i).getId());
            dataBean.setName(mDataBeans.get(i).getName());
            dataBean.setSum(mDataBeans.get(i).getSum());
            dataBean.setAddress(mDataBeans.get(i).getAddress());
            dataBean.setLat(mDataBeans.get(i).getLat());
            dataBean.setLng(mDataBeans.get(i).getLng());
            // Arguments go longitude first, then latitude, for both points.
            dataBean.setDistance(DistanceUtils.getDistance(lngLoc, latLoc, mDataBeans.get(i).getLng(), mDataBeans.get(i).getLat()));//计算出两点之间得举例
            mDataList.add(dataBean);
        }
        // Uses DataBean's Comparable ordering, so "the first five" in filter 5 means the first
        // five in that order.
        Collections.sort(mDataList);
        allList.clear();
        allList.addAll(mDataList);
        // Cleared so that each filter branch below refills it from allList.
        mDataList.clear();
        // Reads mDistanceFilter, the filter last chosen in the dialog, so a refresh keeps that
        // filter. Mapping: 1 keeps all, 2 keeps distance < 3, 3 keeps < 6, 4 keeps < 9, 5 keeps
        // the first five. Comparisons are strict, so a distance of exactly 3.0 is dropped by
        // filter 2.
        if (mDistanceFilter == 1) {
            mDataList.addAll(allList);
        } else if (mDistanceFilter == 2) {
            for (int j = 0; j < allList.size(); j++) {
                if (allList.get(j).getDistance() < 3) {

                    mDataList.add(allList.get(j));
                }

            }
        } else if (mDistanceFilter == 3) {
            for (int j = 0; j < allList.size(); j++) {
                if (allList.get(j).getDistance() < 6) {

                    mDataList.add(allList.get(j));
                }

            }
        } else if (mDistanceFilter == 4) {
            for (int j = 0; j < allList.size(); j++) {
                if (allList.get(j).getDistance() < 9) {

                    mDataList.add(allList.get(j));
                }

            }
        } else if(mDistanceFilter == 5){
            // Size above 4 means at least five entries, so indices 0 to 4 are in range; with 3
            // entries all 3 are added.
            if(allList.size()>4) {
                for (int j = 0; j < 5; j++) {
                    mDataList.add(allList.get(j));
                }
            }else{
                mDataList.addAll(allList);
            }
        }
        setRV();
    }


    /**
     * Sets the status from the filtered size and attaches a new adapter and layout manager on
     * every call instead of updating the old adapter.
     */
    private void setRV() {

        if (mDataList.size() > 0) {
            mLoading.setStatus(LoadingLayout.Success);
        } else {
            mLoading.setStatus(LoadingLayout.Empty);
        }
        yuYueBottomAdapter = new YuYueBottomAdapter(getContext(), R.layout.item_jidi, mDataList);
        LogUtils.E("=====mDataList", mDataList.size() + "");
        mRcvBaseDriver.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvBaseDriver.setNestedScrollingEnabled(false);
        mRcvBaseDriver.setAdapter(yuYueBottomAdapter);
        yuYueBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the user id at click time, so a login finished after the list was built is
                // seen.
                mUserId = (String) SPUtils.get(getContext(), "user_id", "");
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getActivity(), YuYueJiaoLianActivity.class);
                    intent.putExtra("id", mDataList.get(position).getId());
                    // Distance is passed as text with "km" appended and the count as a string; the
                    // coordinates go through unchanged.
                    intent.putExtra("distance", mDataList.get(position).getDistance() + "km");
                    intent.putExtra("title", mDataList.get(position).getName());
                    intent.putExtra("address", mDataList.get(position).getAddress());
                    intent.putExtra("num", mDataList.get(position).getSum() + "");
                    intent.putExtra("lat", mDataList.get(position).getLat());
                    intent.putExtra("lng", mDataList.get(position).getLng());
                    startActivity(intent);
                } else {
                    // With no stored user the tap opens login instead of the detail screen.
                    UtilsMain.jumpLoginForResult(getContext());

                }


            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the async handlers check mLoading for null for this reason.
        unbinder.unbind();
    }

    /**
     * 距离筛选
     */
    private void showDiTuDialog() {

        // Shows a cancelable bottom dialog whose clicks all reach one listener, keyed by view id.
        DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_juli))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        // Each case sets the header text and mDistanceFilter, then rebuilds mDataList from
                        // allList. The thresholds and the five-item cap must stay the same as the
                        // branches in initRecycleView, or a refresh would show a different list
                        // than the dialog chose.
                        switch (view.getId()) {
                            case R.id.tv_dialog_tuijian:
                                tv_yue_che1.setText("推荐基地");
                                // mDataList is still null if no response has been handled yet;
                                // allList then holds only its initial empty list, so the result is
                                // empty.
                                if (mDataList != null) {
                                    mDataList.clear();
                                } else {
                                    mDataList = new ArrayList<>();
                                }
                                mDistanceFilter = 5;
                                if (allList.size() > 4) {
                                    for (int i = 0; i < 5; i++) {
                                        mDataList.add(allList.get(i));
                                    }
                                } else {
                                    mDataList.addAll(allList);
                                }

                                setRV();
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_juliAll:
                                tv_yue_che1.setText("全部基地");
                                if (mDataList != null) {
                                    mDataList.clear();
                                } else {
                                    mDataList = new ArrayList<>();
                                }
                                mDistanceFilter = 1;
                                mDataList.addAll(allList);
                                setRV();
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_juli2:
                                // The label says 2 km but the threshold is < 3, so a base 2.5 km
                                // away appears; the 5 km and 8 km options use 6 and 9 in the same
                                // way.
                                tv_yue_che1.setText("附近2公里");
                                if (mDataList != null) {
                                    mDataList.clear();
                                } else {
                                    mDataList = new ArrayList<>();
                                }
                                mDistanceFilter = 2;
                                for (int i = 0; i < allList.size(); i++) {
                                    if (allList.get(i).getDistance() < 3) {

                                        mDataList.add(allList.get(i));
                                    }

                                }
                                setRV();
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_juli5:
                                tv_yue_che1.setText("附近5公里");
                                if (mDataList != null) {
                                    mDataList.clear();
                                } else {
                                    mDataList = new ArrayList<>();
                                }
                                mDistanceFilter = 3;
                                for (int i = 0; i < allList.size(); i++) {
                                    if (allList.get(i).getDistance() < 6) {

                                        mDataList.add(allList.get(i));
                                    }

                                }
                                setRV();
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_juli8:
                                tv_yue_che1.setText("附近8公里");
                                if (mDataList != null) {
                                    mDataList.clear();
                                } else {
                                    mDataList = new ArrayList<>();
                                }
                                for (int i = 0; i < allList.size(); i++) {
                                    if (allList.get(i).getDistance() < 9) {

                                        mDataList.add(allList.get(i));
                                    }
                                }
                                // Set after the loop here, unlike the other cases; the order does
                                // not matter because the loop reads only allList.
                                mDistanceFilter = 4;
                                setRV();
                                dialog.dismiss();
                                break;
                            // Cancel closes the dialog and leaves the list and mDistanceFilter unchanged.
                            case R.id.tv_dialog_exit_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();

    }


}
