/*
 * Shows a map screen: an AMap map with the device location dot, labelled markers for recommended
 * training sites fetched from the server, and a tab strip over a ViewPager of site pages. The
 * layout is inflated once and cached. Only that first onCreateView sets up the map, starts a
 * one-shot location fix and requests the site list. Every onCreateView call rebinds the views and
 * rebuilds the pages, the pager adapter and the indicator. The location listener keeps each
 * successful fix in fields and in SPUtils, the fragment's lifecycle callbacks are forwarded to the
 * MapView, and the location client is restarted and stopped with resume and pause.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.StatusBarUtil;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.BaseYueDriverBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.adapter.MyFragmentPageAdapter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YueCheFragment extends SupportMapFragment implements AMap.OnMapTouchListener {

    /**
     * Tab strip. It is kept in step with mVpOrder both by the page-change listener and by
     * ViewPagerHelper.bind.
     */
    @BindView(R.id.magic)
    MagicIndicator mMagic;//顶部按钮
    @BindView(R.id.vp_order)
    ViewPager mVpOrder;//订单的viewPager
    Unbinder unbinder;
    private AMap aMap;
    private View mView;
    private MapView mMapView;
    private Context mContext;
    private List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();
    /**
     * Parallel to mOrderState: index i gives the tab title and the "type" argument of page i, so
     * both arrays must keep the same length.
     */
    private String[] mOrderTitleSort = {"推荐训练基地"};
    private int[] mOrderState = {1};
    private MyFragmentPageAdapter fragmentPageAdapter;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    Projection projection;
    Marker locationMarker;
    /**
     * Set to true in onResume, and to false in onPause and on any map touch.
     */
    boolean useMoveToLocationWithMapMode = true;
    private AMapLocationClient mlocationClient;//声明AMapLocationClient类对象
    private AMapLocationClientOption mLocationOption;//声明AMapLocationClientOption对象
    private String mUserId;
    private double locationLongitude;//经度
    private double locationLatitude;//纬度
    private LatLng locationLatLng;
    private BaseYueDriverBean baseDriverBean;
    /**
     * Site list from the last successful response; addMarkersToMap draws one label and one marker
     * per entry.
     */
    private List<BaseYueDriverBean.DataBean> mDataBeans;
    private MarkerOptions markerOption;//用于添加覆盖物
    private String placeName;//标签的内容
    private Marker marker;//地图上标点的显示
    private LatLng addLatLng;//添加标的的地址
    /**
     * Positions of the drawn markers, in the same order as mDataBeans; replaced with a new list on
     * each addMarkersToMap call.
     */
    private List<LatLng> markPositionList;//标签的地址
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view survives across onDestroyView/onCreateView pairs, so map setup, location start
        // and the data request run only on the first inflation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_yue_che, container, false);
            // 此方法必须调用
            mMapView = mView.findViewById(R.id.map);
            // MapView needs its lifecycle calls forwarded. onCreate must come before initView,
            // because initView calls getMap; onResume, onPause, onSaveInstanceState and onDestroy
            // are forwarded further down.
            mMapView.onCreate(savedInstanceState);
            // Falls back to an empty string when no user id has been stored.
            mUserId = (String) SPUtils.get(getContext(), "user_id", "");
            initView();
            unbinder = ButterKnife.bind(this, mView);
            mContext = getActivity();
            setStateBarHeight();
            startLocation();
            getYueDriverData();


        } else {
            // The cached view may still be attached to the container from the previous view
            // lifecycle; a view with a parent cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Rebinds on every call so the bound fields point into the cached view.
        unbinder = ButterKnife.bind(this, mView);
        // The pages, adapter and indicator are recreated on every call, including after the cached
        // view is reused.
        initFragment();
        setViewPagerAdapter();
        setIndicator();
        return mView;
    }

    /**
     * 创建订单的Fragment
     */
    private void initFragment() {
        // Clearing stops a rebuild from appending a second set of pages to the old ones.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mOrderTitleSort.length; i++) {
            // One page per title; for example, index 0 gets title "推荐训练基地" and type 1.
            BaseYueCheFragment orderListFragment = new BaseYueCheFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", mOrderState[i]);
            orderListFragment.setArguments(bundle);
            mFragmentList.add(orderListFragment);
        }
    }

    /**
     * 设置顶部距离
     */
    private void setStateBarHeight() {
        // Only on API 23 and above. The top padding is the status bar height plus 2dp, so the top
        // bar is drawn below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //为状态栏留出顶部距离
            mRlTop.setPadding(0, StatusBarUtil.getStatusBarHeight() + DisplayUtil.dip2px(2), 0, 0);
        }
    }

    /**
     * 设置viewPager来显示订单的fragment
     */
    private void setViewPagerAdapter() {
        // Uses the child fragment manager so the pages are nested under this fragment's lifecycle.
        fragmentPageAdapter = new MyFragmentPageAdapter(getChildFragmentManager(), mFragmentList);
        mVpOrder.setAdapter(fragmentPageAdapter);

        // Forwards each pager scroll, selection and state change to the indicator so the tab
        // underline follows swipes.
        mVpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionff, int positionPixels) {
                mMagic.onPageScrolled(position, positionff, positionPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagic.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagic.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 设置指示器以及标题
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mOrderTitleSort.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorDark));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                // index is always below mOrderTitleSort.length because getCount returns that
                // length.
                colorTransitionPagerTitleView.setText(mOrderTitleSort[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager to the same index.
                        mVpOrder.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        mMagic.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagic, mVpOrder);
    }


    /**
     * 设置部分属性
     */
    private void initView() {
        // The null check makes map configuration run at most once per fragment instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
    }


    private void getYueDriverData() {
        /**查询推荐约车司机*/
        HttpRequest.getHttpInstance().doGetYueDriverSData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetClientData", "onError = " + e.getMessage());

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            /**解析数据*/
                            JSONObject clientJsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetClientData", clientJsonObject.toString());
                            // optInt returns 0 when "code" is absent, so a reply without a code is
                            // treated like any other non-200 reply: nothing is parsed or drawn.
                            int code = clientJsonObject.optInt("code");
                            if (code == 200) { //成功
                                // The JSON text is parsed again with Gson to fill the typed bean.
                                baseDriverBean = GsonUtil.parseJsonWithGson(clientJsonObject.toString(), BaseYueDriverBean.class);
                                mDataBeans = baseDriverBean.getData();
                                addMarkersToMap();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(10000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // Continuous location mode: the dot follows the device, and the map is rotated to the
        // device heading.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        // Enables the blue dot and the map's own locating; this is separate from mlocationClient,
        // which is started in startLocation.
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.showIndoorMap(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
    }


    /**
     * 单位KM
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        //纬度
        double lat1 = rad(latitude1);
        double lat2 = rad(latitude2);
        //经度
        double lon1 = rad(longitude1);
        double lon2 = rad(longitude2);
        //纬度之差
        double a = lat1 - lat2;
        //经度之差
        double b = lon1 - lon2;
        //计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        //弧长乘地球半径, 单位: 千米*10000
        s = s * 6378.137 * 10000;
        // Scaling by 10000 before rounding and dividing after keeps 4 decimal places.
        s = Math.round(s); //四舍五入
        return s / 10000d;
    }

    /**
     * Converts degrees to radians, e.g. 180 gives π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }


    /**
     * Geocodes an address string through the platform Geocoder (Chinese locale) and returns the
     * first match. It returns null for null input, when no match is found, or when the lookup
     * throws IOException. getFromLocationName blocks until it gets an answer.
     */
    public Address getGeoPointBystr(String srtAddress) {
        if (srtAddress != null) {
            Address address = null;
            Geocoder coder = new Geocoder(getContext(), Locale.CHINA);
            try {
                List<Address> list = coder.getFromLocationName(srtAddress, 1);
                if (!list.isEmpty()) {
                    address = list.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return address;
        }
        return null;
    }

    /**
     * 添加标记
     */
    private void addMarkersToMap() {
        // A null or empty list leaves the map unchanged.
        if (mDataBeans != null && mDataBeans.size() > 0) {
            markPositionList = new ArrayList<>();
            // 为每个数据添加文字和标记
            for (int i = 0; i < mDataBeans.size(); i++) {
                // lat and lng arrive as strings; Double.parseDouble throws NumberFormatException
                // on null or non-numeric text, and the catch blocks in onNext do not handle that
                // exception.
                double lat = Double.parseDouble(mDataBeans.get(i).getLat());//订单的纬度,标点的位置的纬度
                double lng = Double.parseDouble(mDataBeans.get(i).getLng());//订单的经度，标点的经度
                addLatLng = new LatLng(lat, lng);
                markPositionList.add(addLatLng);//添加的经纬度的位置
                placeName = mDataBeans.get(i).getName();//标签的内容
                // Each site gets a bold, centred text label at its coordinates, with zIndex 1 so
                // it sits above other overlays, plus a marker icon at the same point.
                TextOptions textOptions = new TextOptions()
                        .position(addLatLng)
                        .text(placeName)
                        .fontSize(30)//字体大小
                        .align(Text.ALIGN_CENTER_HORIZONTAL, Text.ALIGN_CENTER_VERTICAL)//水平、垂直居中
                        .zIndex(1.f)
                        .typeface(Typeface.DEFAULT_BOLD);
                aMap.addText(textOptions);
                markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon))//标点样式
                        .position(addLatLng);
                // marker keeps only the last marker added; the earlier ones stay on the map
                // through aMap.
                marker = aMap.addMarker(markerOption);
                marker.showInfoWindow();
            }

        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("xwz", "YueCheFragment onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("xwz", "YueCheFragment onStart");
    }

    /**
     * The locator client exists only when startLocation ran, hence the null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached view keeps the map and the locator for the next onCreateView, so both are
        // released only with the fragment.
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("xwz", "YueCheFragment onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("xwz", "YueCheFragment onResume");
        // Resumes the MapView, then starts the client again. With setOnceLocation(true), each
        // start yields one fix, so every resume requests a fresh location.
        mMapView.onResume();
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
        // Zooms to level 12 on every resume, without changing the centre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        useMoveToLocationWithMapMode = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("xwz", "YueCheFragment onPause");
        // Stops location updates while the fragment is not visible.
        mMapView.onPause();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The fix is stored both as a LatLng and as separate doubles.
                    locationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    locationLatitude = aMapLocation.getLatitude();
                    locationLongitude = aMapLocation.getLongitude();
                    LogUtils.e("xwz", "获取定位经度" + locationLongitude + "纬度" + locationLatitude);
                    // mContext is assigned in onCreateView before startLocation, so it is set by
                    // the time a fix arrives.
                    SPUtils.put(mContext, "lat", locationLatitude + "");
                    SPUtils.put(mContext, "lng", locationLongitude + "");
                } else {
                    //定位失败时，可以通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Both outcomes of a camera animation end with locationMarker placed exactly at the target, so
     * the marker lands on the target even when the animation is interrupted.
     */
    class MyCancelCallback implements AMap.CancelableCallback {
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }


        @Override
        public void onFinish() {
            // 动画正常结束
            if (locationMarker != null && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            // 动画被取消
            if (locationMarker != null && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }
        }
    }

    /**
     * One shared instance; each startMoveLocationAndMap call overwrites its target before
     * animating.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();

    /**
     * 首先启动服务定位
     */
    public void startLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mlocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);

        mLocationOption.setMockEnable(false);//可选，设置是否允许模拟位置,默认为false，不允许模拟位置

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 相关权限
     *
     * @param requestCode  回调码
     * @param permissions  参数
     * @param grantResults 权限授予结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 100 is the location permission request. Only the first result is
            // checked: a grant starts locating, and a denial shows a toast and finishes the host
            // activity.
            case 100:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();//允许权限后开启定位
                } else {
                    ToastUtils.showShortTosat(mContext, "定位权限被禁止，程序即将退出");
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Moves locationMarker only when its position differs from latLng; it does nothing when there
     * is no marker.
     */
    private void startChangeLocation(LatLng latLng) {
        if (locationMarker != null) {
            LatLng curlatlng = locationMarker.getPosition();
            if (curlatlng == null || !curlatlng.equals(latLng)) {
                locationMarker.setPosition(latLng);
            }
        }
    }


    /**
     * Pins the marker to its current screen pixel, then animates the camera to latLng over 1000
     * ms. This keeps the marker in place on screen while the map moves under it, and the callback
     * puts it back on the geographic target at the end.
     */
    private void startMoveLocationAndMap(LatLng latLng) {
        // 将小蓝点提取到屏幕上
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (locationMarker != null && projection != null) {
            LatLng markerPosition = locationMarker.getPosition();
            Point startPoint = aMap.getProjection().toScreenLocation(markerPosition);
            locationMarker.setPositionByPixels(startPoint.x, startPoint.y);

        }
        myCancelCallback.setTargetLatlng(latLng);
        // 移动地图
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        Log.i("amap", "onTouch 关闭地图和小蓝点一起移动的模式");
        // 只要地图一有 Touch 动作，我们就取消使用 同时移动地图和小蓝点的模式
        useMoveToLocationWithMapMode = false;
    }
}
