/*
 * Shows a list of driving bases fetched from the server, each tagged with its distance from the
 * location stored in preferences; tapping a base opens a booking screen, or the login flow when no
 * user id is stored. onCreateView inflates the layout once and keeps it, binds the view fields,
 * reads the "type" argument, wires the refresh and loading widgets, and then starts the first
 * request. getYueDriverData runs the request on an IO thread and handles the answer on the main
 * thread. On a 200 code, initRecycleView rebuilds the displayed list and sets a new adapter, and
 * the loading widget then shows Empty or Success. The refresh and load-more listeners share the
 * page counters and the last RefreshLayout with the response callbacks.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanrarex.learndriver.learndriver.adapter.YuYueBottomAdapter;
import com.lanrarex.learndriver.learndriver.bean.BaseYueDriverBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.DistanceUtils;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.add.YuYueCoachActivity;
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

/**
 * 约驾基地列表
 */
public class BaseYueDriverFragment extends BaseFragment {

    RecyclerView mRcvBaseDriver;
    LoadingLayout mLoading;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;

    /**
     * The layout passed to the latest refresh or load-more callback; it stays null until the user
     * first pulls, so the response callbacks check it before finishing an animation.
     */
    private RefreshLayout mRefreshlayout;
    Unbinder unbinder;
    private View mView;

    /*加载更多*/
    private int mCurrentPages = 1;//当前加载到第几页
    /**
     * Starts at 1 and is not raised in this class, so onLoadmore takes its finishing branch while
     * mCurrentPages is 1.
     */
    private int mTotalPages = 1;//总共有几页

    private int mType;

    /**
     * Copies of the fetched beans with distances filled in; this is the adapter's backing list,
     * and click positions index into it.
     */
    private List<BaseYueDriverBean.DataBean> mDataList;
    private YuYueBottomAdapter yuYueBottomAdapter;
    /**
     * Raw beans from the last 200 answer; initRecycleView reads them and the empty check in onNext
     * looks at them.
     */
    private List<BaseYueDriverBean.DataBean> mDataBeans;
    private BaseYueDriverBean baseDriverBean;
    private String mDistance;
    /**
     * Read when the view is created and read again on each item click, so a login that happens
     * after creation is seen.
     */
    private String mUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and loaded only the first time; later calls detach the cached view
        // from its old parent, since a view cannot be added to a second parent.
        if (null == mView) {
            mView = inflater.inflate(R.layout.activity_base_yue_driver, container, false);
            unbinder = ButterKnife.bind(this, mView);
            Bundle arguments = getArguments();
            // Throws if the fragment was created without arguments; a missing "type" key gives 0.
            mType = arguments.getInt("type");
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

        // onDestroyView's unbind nulls the view fields, so they must be bound again to the cached
        // view whenever it is returned.
        unbinder = ButterKnife.bind(this, mView);

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Keeps the layout so the response callbacks can stop its animation.
                mRefreshlayout = refreshlayout;
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getYueDriverData(0);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Re-enables load-more, which an earlier last-page load may have marked finished.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;//初始化页数
                getYueDriverData(1);
            }
        });
        // Loading is shown before any request; responses switch it to Error on error, Empty for an
        // empty list and Success when there is data.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload after an error shows the spinner again and repeats the request.
                mLoading.setStatus(LoadingLayout.Loading);
                getYueDriverData(0);
            }
        });
    }

    /**
     * 获取约驾基地数据
     */
    private void getYueDriverData(final int type) {
        HttpRequest.getHttpInstance().doGetYueDriverData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getYueDriverData", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);

                        }

                        // Undoes the page step that onLoadmore takes before it requests, so 2 goes
                        // back to 1; this only runs after a pull has stored mRefreshlayout.
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                            mCurrentPages--;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read as text once and parsed into a JSONObject so the
                            // code field can be checked before Gson maps it to the bean.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getYueDriverData", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                baseDriverBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), BaseYueDriverBean.class);
                                mDataBeans = baseDriverBean.getData();
                                initRecycleView();
                            }
                            // A non-200 code leaves mDataBeans as it was, so the status reflects
                            // the previous data, or Empty on the first load.
                            if (mLoading != null) {
                                if (mDataBeans == null || mDataBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /*计算列表中的最小值*/
    public double getMin(List<Double> priceList) {
        double value = priceList.get(0);
        for (int i = 1; i < priceList.size(); i++) {
            if (value > priceList.get(i)) {
                value = priceList.get(i);
            }
        }
        return value;
    }

    private void initRecycleView() {

        // The stored coordinates are strings, and both default to "" when no location has been
        // saved.
        String lat = (String) SPUtils.get(getContext(), "lat", "");
        String lng = (String) SPUtils.get(getContext(), "lng", "");


        // Types 0 and 1 build the list the same way; any other type leaves mDataList as it was.
        if (mType == 0) {

            mDataList = new ArrayList<>();

            for (int i = 0; i < mDataBeans.size(); i++) {
                BaseYueDriverBean.DataBean dataBean = new BaseYueDriverBean.DataBean();
                dataBean.setId(mDataBeans.get(i).getId());
                dataBean.setName(mDataBeans.get(i).getName());
                dataBean.setSum(mDataBeans.get(i).getSum());
                dataBean.setAddress(mDataBeans.get(i).getAddress());
                dataBean.setLat(mDataBeans.get(i).getLat());
                dataBean.setLng(mDataBeans.get(i).getLng());
                // The arguments go longitude first: the user's lng and lat, then the base's lng
                // and lat; the result is kept as a string.
                String distance = DistanceUtils.getDistance(lng,lat,mDataBeans.get(i).getLng(),mDataBeans.get(i).getLat());
                dataBean.setDistance(distance);
                mDataList.add(dataBean);
            }
        } else if (mType == 1) {
            mDataList = new ArrayList<>();

            for (int i = 0; i < mDataBeans.size(); i++) {
                BaseYueDriverBean.DataBean dataBean = new BaseYueDriverBean.DataBean();
                dataBean.setId(mDataBeans.get(i).getId());
                dataBean.setName(mDataBeans.get(i).getName());
                dataBean.setSum(mDataBeans.get(i).getSum());
                dataBean.setAddress(mDataBeans.get(i).getAddress());
                dataBean.setLat(mDataBeans.get(i).getLat());
                dataBean.setLng(mDataBeans.get(i).getLng());
                String distance = DistanceUtils.getDistance(lng,lat,mDataBeans.get(i).getLng(),mDataBeans.get(i).getLat());
                dataBean.setDistance(distance);
                mDataList.add(dataBean);
            }
        }


        // Orders the items by the DataBean's own compareTo before they are shown, so adapter
        // positions match the sorted order.
        Collections.sort(mDataList);
        // A new adapter is created and set on every successful answer instead of updating the old
        // one.
        yuYueBottomAdapter = new YuYueBottomAdapter(getContext(), R.layout.item_jidi, mDataList);

        mRcvBaseDriver.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvBaseDriver.setNestedScrollingEnabled(false);
        mRcvBaseDriver.setAdapter(yuYueBottomAdapter);
        yuYueBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user id is read again here so a login completed after the list loaded takes
                // effect without a reload.
                mUserId = (String) SPUtils.get(getContext(), "user_id", "");
                if (!TextUtils.isEmpty(mUserId)){
                    Intent intent = new Intent(getActivity(), YuYueCoachActivity.class);
                    intent.putExtra("id",mDataList.get(position).getId());
                    // The distance is passed with a unit suffix, so "3.2" arrives as "3.2km"; the
                    // count is passed as a string.
                    intent.putExtra("distance",mDataList.get(position).getDistance()+"km");
                    intent.putExtra("title",mDataList.get(position).getName());
                    intent.putExtra("address",mDataList.get(position).getAddress());
                    intent.putExtra("num",""+mDataList.get(position).getSum());
                    intent.putExtra("lat",mDataList.get(position).getLat());
                    intent.putExtra("lng",mDataList.get(position).getLng());
                    startActivity(intent);
                }else {
                    // With no stored user id, the tap goes to the login screen instead of the
                    // booking screen.
                    UtilsMain.jumpLoginForResult(getContext());
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a response that arrives later finds mLoading null and skips
        // the status update.
        unbinder.unbind();
    }



}
