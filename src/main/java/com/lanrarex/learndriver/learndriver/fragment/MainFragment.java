/*
 * Home page that finds the user's city with the AMap locator, loads that city's home data from the
 * server and fills a banner and three lists with it. onCreateView builds the view and starts
 * location only the first time. The location callback stores the city and district in SPUtils and
 * in fields, then calls dogetMainData. A reply with code 200 runs initViews, which refreshes every
 * section. Pull-to-refresh and the loading layout's reload button call the same request. The user
 * id is re-read from SPUtils on resume, on each request and on a login event, and it decides
 * whether some items open a page or the login screen.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.event.EventLoginResult;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.StatusBarUtil;
import com.lei.skin.lib_common.widget.MyScrollView;
import com.lei.skin.lib_common.widget.SpaceItem2Decoration;
import com.lei.skin.lib_common.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.Action2Adapter;
import com.lanrarex.learndriver.learndriver.adapter.Action3Adapter;
import com.lanrarex.learndriver.learndriver.adapter.BannerMainImageHolderView;
import com.lanrarex.learndriver.learndriver.adapter.PackageAdapter;
import com.lanrarex.learndriver.learndriver.bean.BannerBean;
import com.lanrarex.learndriver.learndriver.bean.MainShopMainData;
import com.lanrarex.learndriver.learndriver.bean.PackageModel;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.PackageMainActivity;
import com.lanrarex.learndriver.learndriver.views.XueCheZhiNanActivity;
import com.lanrarex.learndriver.learndriver.views.YueCheActivity;
import com.lanrarex.learndriver.learndriver.views.exam.ExamMainActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 首页
 */
public class MainFragment extends BaseFragment {
    Unbinder unbinder;
    ImageView mIvMessage;
    TextView mTvMessageNum;
    MyScrollView mScrollView;
    RelativeLayout mRlTop;
    private View mView;
    private String mUserId;
    /**
     * Banner entries from the last successful load; the banner click handler indexes into this
     * list when a page is tapped.
     */
    private List<BannerBean> mSlideModels;
    private List<String> mActivityBeans;
    private Action3Adapter mMainTypeThreeAdapter;
    RecyclerView mRcvThreeType;
    private List<String> mBottomData;
    /**
     * The data part of the last response with code 200, which initViews reads every section from.
     */
    private MainShopMainData.DataBean mDataBean;
    RecyclerView mRcvServer;
    LoadingLayout mLoading;
    private List<PackageModel> mPackageData;

    private Action2Adapter mMainType2Adapter;
    RelativeLayout mRlMorePackage;
    ConvenientBanner mVpBannerMain;
    private PackageAdapter mPackageAdapter;
    RecyclerView mRcvPackage;
    SmartRefreshLayout mRefresh;
    TextView tv_city;

    // 城市和区名字
    private String city = "西安市";
    /**
     * onCreateView overwrites this with the stored district, which is empty until a location fix
     * has been saved. onResume shows it and restarts the locator only when it is non-empty.
     */
    private String district = "西安市";


    /**
     * Set to 1 after the not-open dialog is shown, so the dialog appears at most once per fragment
     * instance even though every load calls initViews.
     */
    private int mNotOpenShown = 0;
    /**
     * Null until the first onCreateView calls startLocation, which is why onResume and onDestroy
     * check it.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("MainFragment", "onCreate() -- 执行");

        // Registered for the fragment's whole life, matching the unregister in onDestroy, so login
        // events update mUserId even while the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the locator, so no fix arrives after the fragment is gone.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    //监听登录状态改变
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventLoginResult evenrt) {
        LogUtils.E("MainFragment", " messageEventBus  --- MineFrament 执行 ");
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
    }


    @Override
    public void onResume() {
        LogUtils.E("MainFragment", "onResume--执行");
        // The banner turns pages every 4000 ms while the fragment is resumed, and onPause stops
        // it. mVpBannerMain is bound in onCreateView, which runs before onResume.
        mVpBannerMain.startTurning(4000);
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");

        if (!district.equals("")) {
            tv_city.setText(district);

            // The locator is set to give a single fix, so starting it again on each resume asks
            // for one new fix, and that fix reloads the home data.
            if (mlocationClient != null) {
                mlocationClient.startLocation();
            }
        }

        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtils.E("MainFragment", "onPause--执行");

        mVpBannerMain.stopTurning();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main, container, false);
            unbinder = ButterKnife.bind(this, mView);
            initLoading();
            setStateBarHeight();
            // No data is requested here. The first load waits for a location fix, or for a refresh
            // or reload, so the loading state set by initLoading stays until then.
            startLocation();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        unbinder = ButterKnife.bind(this, mView);
        // Shows the district saved by the last successful fix; the label is empty before any fix
        // has been stored.
        district = (String) SPUtils.get(getContext(), "district", "");
        tv_city.setText(district);


        return mView;
    }


    /**
     * Puts the page in the loading state and connects both retry paths, the reload button and
     * pull-to-refresh, to dogetMainData.
     */
    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                dogetMainData();
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                dogetMainData();
                // Called right after the request is started, so the pull indicator closes without
                // waiting for the reply.
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Requests home data for the current city on an IO thread and handles the reply on the main
     * thread. Until a location fix replaces it, city keeps its initial value.
     */
    private void dogetMainData() {
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance().doGetMainShopHomeData(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetMainShopHomeData", "onError = " + e.getMessage());
                        // The null check lets a reply that arrives without a bound loading view
                        // pass without a crash.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // An OkHttp body can be read only once, so its text is parsed here a
                            // single time and the JSONObject is reused for logging and parsing.
                            JSONObject json = new JSONObject(body.string());
                            LogUtils.E("doGetMainShopHomeData", json.toString());
                            // Only code 200 rebuilds the content, yet Success is set for any
                            // code. JSON or read errors show the error status, as onError does.
                            if (json.optInt("code") == 200) {
                                MainShopMainData shopData = GsonUtil.parseJsonWithGson(json.toString(), MainShopMainData.class);
                                mDataBean = shopData.getData();
                                initViews();
                            }
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Success);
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
     * Refreshes each section from mDataBean in turn. The banner and package list are rebuilt on
     * every call, while the two grids create their adapters once and then swap in new data.
     */
    private void initViews() {

        mSlideModels = mDataBean.getBanner();
        setBanner();

        mActivityBeans = mDataBean.getImg1();
        setRcv();

        mPackageData = mDataBean.getTaocan();

        setRcvPackage();

        mBottomData = mDataBean.getImg2();
        setRcv2();

        // A citys value of 0 triggers the notice that the area is not open. For example, a first
        // load with citys 0 shows the dialog and sets the flag, and a later refresh with citys 0
        // shows nothing.
        if(mNotOpenShown==0 && mDataBean.getCitys()==0){
            mNotOpenShown = 1;
            showNotOpenDialog();
        }
    }


    private void setRcv2() {
        // The adapter, decoration and layout manager are made on the first call only. Calling
        // addItemDecoration again would stack the spacing on every load; later loads hand the
        // adapter the new list.
        if (mMainType2Adapter == null) {
            mMainType2Adapter = new Action2Adapter(R.layout.item_product_type3, mBottomData);
            StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            mRcvServer.addItemDecoration(new SpaceItem2Decoration(DisplayUtil.dip2px(10)));
            mRcvServer.setLayoutManager(layoutManager2);
            mRcvServer.setNestedScrollingEnabled(false);
            mRcvServer.setAdapter(mMainType2Adapter);
            mMainType2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the first two tiles react, each opening a web page with a fixed title
                    // and address; other positions do nothing.
                    switch (position) {
                        case 0:
                            UtilsMain.jumpWebAct(getContext(),"易学车","http://driving-school.example/about");
                            break;
                        case 1:
                            UtilsMain.jumpWebAct(getContext(),"易加盟","http://driving-school.example/yjm");
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            mMainType2Adapter.setNewData(mBottomData);
        }
    }

    /**
     * Unlike the two grids, this makes a new adapter and layout manager on every load. It adds no
     * item decoration, so repeated calls do not stack spacing.
     */
    private void setRcvPackage() {
        mPackageAdapter = new PackageAdapter(getContext(), R.layout.item_package, mPackageData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRcvPackage.setLayoutManager(layoutManager);
        mRcvPackage.setNestedScrollingEnabled(false);
        mRcvPackage.setAdapter(mPackageAdapter);
        mPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mUserId is read when the item is tapped, so a login made after the list was
                // built is honoured. An empty id opens login instead of the package details for
                // mPackageData at that position.
                if (!TextUtils.isEmpty(mUserId)) {
                    UtilsMain.jumpPackageDetailsAct(getContext(),"" +mPackageData.get(position).getId());
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
            }
        });
    }


    /**
     * From API 23 on, pads the top bar by the status-bar height plus 2 dp, so its content sits
     * below the status bar. Older versions keep the layout's padding.
     */
    private void setStateBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRlTop.setPadding(0, StatusBarUtil.getStatusBarHeight() + DisplayUtil.dip2px(2), 0, 0);
        }
    }

    /**
     * Rebinds the banner pages to mSlideModels on every load. The click handler reads the field at
     * click time, so it follows the latest list.
     */
    private void setBanner() {
        mVpBannerMain.setPageIndicator(new int[]{R.drawable.shape_main_banner_normal, R.drawable.shape_main_banner_selec});
        mVpBannerMain.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        mVpBannerMain.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerMainImageHolderView(mVpBannerMain);
            }
        }, mSlideModels);

        mVpBannerMain.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UtilsMain.jumpWebAct(getContext(),"易学车", mSlideModels.get(position).getTiao_url());

            }
        });
    }

    /**
     * @Description 初始化第二层数据
     */
    protected void setRcv() {
        // Same once-only setup as setRcv2. Positions 0 and 2 need a saved user id and otherwise
        // open login, while position 1 opens for anyone.
        if (mMainTypeThreeAdapter == null) {

            mMainTypeThreeAdapter = new Action3Adapter(R.layout.item_product_type3, mActivityBeans);
            StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRcvThreeType.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(10)));
            mRcvThreeType.setLayoutManager(layoutManager3);
            mRcvThreeType.setNestedScrollingEnabled(false);
            mRcvThreeType.setAdapter(mMainTypeThreeAdapter);
            mMainTypeThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent;
                    switch (position) {
                        case 0:
                            if (!TextUtils.isEmpty(mUserId)) {
                                intent = new Intent(getContext(), ExamMainActivity.class);
                                startActivity(intent);
                            } else {
                                UtilsMain.jumpLoginForResult(getContext());
                            }
                            break;
                        case 1:
                            intent = new Intent(getContext(), XueCheZhiNanActivity.class);
                            startActivity(intent);

                            break;
                        case 2:

                            if (!TextUtils.isEmpty(mUserId)) {
                                intent = new Intent(getContext(), YueCheActivity.class);
                                startActivity(intent);
                            } else {
                                UtilsMain.jumpLoginForResult(getContext());

                            }

                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            mMainTypeThreeAdapter.setNewData(mActivityBeans);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound by the latest onCreateView. mView itself is kept and reused
        // when the view is created again.
        unbinder.unbind();
    }

    /**
     * 点击事件调用
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_more_package:
                startActivity(new Intent(getContext(), PackageMainActivity.class));
                break;

            default:
                break;
        }
    }



    // get lat lng
    public void startLocation() {
        mlocationClient = new AMapLocationClient(getContext());
        mlocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * For a fix with error code 0, this saves the district, city, address and coordinates to
     * SPUtils, updates the fields and label, and reloads home data for the new city. A failed fix
     * only logs its code and message, leaving the page as it was.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    String district = aMapLocation.getDistrict();//区县信息
                    String city = aMapLocation.getCity();//城市信息
                    String address = aMapLocation.getAddress();
                    LogUtils.e("=====", "地址" + district);
                    LogUtils.e("=====", "地址" + district);

                    SPUtils.put(getActivity(), "district", district);
                    SPUtils.put(getActivity(), "city", city);
                    SPUtils.put(getActivity(), "ADDRESSS", address);
                    // The qualified names are needed because the locals city and district shadow
                    // the fields.
                    MainFragment.this.city = city;
                    MainFragment.this.district = district;
                    tv_city.setText(MainFragment.this.district);
                    // The request is built from city alone, so saving lat and lng after it does
                    // not change what is sent.
                    dogetMainData();

                    SPUtils.put(getActivity(), "lat", aMapLocation.getLatitude()+"");
                    SPUtils.put(getActivity(), "lng", aMapLocation.getLongitude()+"");


                } else {
                    //定位失败
                    Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Shows a one-button notice saying the area is not open yet; the button only dismisses it.
     */
    private void showNotOpenDialog(){

        new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("该地区暂未开放")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }



}
