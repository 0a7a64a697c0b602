/*
 * Shows a booking screen with five tabs, each backed by its own BaseYueKaoFragment child that gets
 * a "type" argument from "0" to "4" and is shown in frame_container. ThreeFragment_ViewBinding
 * fills the view fields during onCreateView and routes row clicks to onClick, which highlights the
 * tab through changUI and swaps the child through switchFragment. initFragment must run before any
 * switch, because it creates the children and sets the FragmentManager that switchFragment uses.
 * An EventYuYueSucess event or a reload tap calls dogetYueKaoData. On the main thread, its result
 * may add a badge to the third bottom navigation item, and then initViews rebuilds every tab.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.StatusBarUtil;
import com.lei.skin.lib_common.widget.WrapContentHeightViewPager;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.MainActivity;
import com.lanrarex.learndriver.learndriver.bean.YueKaoTopData;
import com.lanrarex.learndriver.learndriver.event.EventYuYueSucess;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.adapter.MyFragmentPageAdapter;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThreeFragment extends BaseFragment {

    /**
     * View fields assigned by ThreeFragment_ViewBinding when onCreateView binds, and set to null
     * by unbind in onDestroyView, so they can only be used between those two calls.
     */
    LoadingLayout mLoading;
    MagicIndicator mMagic;
    TextView mTvAll;
    TextView mTvLineAll;
    RelativeLayout mRlAll;
    TextView mTv1;
    TextView mTvLine1;
    RelativeLayout mRl1;
    TextView mTv2;
    TextView mTvLine2;
    RelativeLayout mRl2;
    TextView mTv3;
    TextView mTvLine3;
    RelativeLayout mRl3;
    TextView mTv4;
    TextView mTvLine4;
    RelativeLayout mRl4;
    RelativeLayout mRlTop;

    private View mView;
    FrameLayout mFrameContainer;
    WrapContentHeightViewPager mViewpager;
    Unbinder unbinder;
    /**
     * Tab titles, index-aligned with mOrderTitleSortId: the child at index i of mFragmentList gets
     * mOrderTitleSortId[i] as its "type" argument, and setIndicator shows mOrderTitleSort[i] for
     * it.
     */
    private String[] mOrderTitleSort = {"全部", "科目一", "科目二", "科目三", "科目四"};
    private String[] mOrderTitleSortId = {"0", "1", "2", "3", "4"};
    /**
     * Children in tab order, rebuilt from scratch by every initFragment call; title clicks in
     * setIndicator and the pager adapter look them up by index.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private CommonNavigator mCommonNavigator;
    private BottomNavigationView mNavigation;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;
    /**
     * The child currently visible in frame_container; switchFragment hides it and replaces it with
     * the target, and initFragment resets it to the type "0" child.
     */
    private Fragment mNowFragment;
    private BaseYueKaoFragment mBaseYueKaoFragment;
    private BaseYueKaoFragment mBaseYueKaoFragment1;
    private BaseYueKaoFragment mBaseYueKaoFragment2;
    private BaseYueKaoFragment mBaseYueKaoFragment3;
    private BaseYueKaoFragment mBaseYueKaoFragment4;
    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    /**
     * Holds the yuekao part of the last response whose code was 200; other codes leave the earlier
     * value in place.
     */
    private YueKaoTopData.DataBean.YuekaoBean mYuekaoBean;
    /**
     * User id read from SPUtils under "user_id", defaulting to an empty string; refreshed in
     * onCreateView and onResume and sent with each dogetYueKaoData request.
     */
    private String mUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("ThreeFragment", "onCreate() -- 执行");
        EventBus.getDefault().register(this); //注册订阅者
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so the subscriber stays registered from onCreate to
        // onDestroy, which includes times when no view is bound.
        super.onDestroy();
        //  取消注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收EventBus 传来的预约成功事件，重新获取数据刷新界面
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventYuYueSucess event) {
        // POSTING delivers on whatever thread posted the event. The mLoading check covers events
        // that arrive after onDestroyView, when unbind has cleared the field.
        LogUtils.E("ThreeFragment", " messageEventBus  --- MineFrament 执行 ");
        if (mLoading != null)
            mLoading.setStatus(LoadingLayout.Loading);
        dogetYueKaoData();
    }

    @Override
    public void onResume() {
        // Re-reading on every resume lets the next request use an id that was stored while this
        // fragment was in the background.
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_three, container, false);
        // Binding must come before the helpers below, which all dereference the bound view fields.
        unbinder = ButterKnife.bind(this, mView);
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        setStateBarHeight();
        // initLoading shows the loading state and installs the reload listener, and the next step
        // switches to Success at once, so no request is made at creation; data is only fetched on
        // an EventYuYueSucess event or a reload tap.
        initLoading();
        if (mLoading != null)
            mLoading.setStatus(LoadingLayout.Success);
        initViews();
        return mView;

    }

    /**
     * Fetches the top data for mUserId on io and handles it on the main thread. With code 200 it
     * sets the badge and rebuilds the children; with any other code it only rebuilds. A JSON or IO
     * failure shows the error status.
     */
    private void dogetYueKaoData() {
        // Runs the request on the io scheduler and delivers onNext and onError on the main thread,
        // where the views can be touched.
        HttpRequest.getHttpInstance().dogetYueKaoData(mUserId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("dogetYueKaoData", "onError = " + e.getMessage());
                if (mLoading != null)
                    mLoading.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // response.string() reads the whole body and may throw IOException; a body
                    // that is not a JSON object throws JSONException.
                    JSONObject jsonObject = new JSONObject(response.string());
                    LogUtils.E("dogetYueKaoData", jsonObject.toString());
                    // optInt yields 0 when "code" is absent or not numeric, so such a response
                    // takes the else branch.
                    if (jsonObject.optInt("code") == 200) {
                        YueKaoTopData topData = GsonUtil.parseJsonWithGson(jsonObject.toString(), YueKaoTopData.class);
                        mYuekaoBean = topData.getData().getYuekao();
                        initTopData();
                        // Rebuilds all five children, so the container shows the type "0" child
                        // again, and its tab is highlighted.
                        initViews();
                        if (mLoading != null)
                            mLoading.setStatus(LoadingLayout.Success);
                    } else {
                        initViews();
                        if (mLoading != null)
                            mLoading.setStatus(LoadingLayout.Success);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Both failures go through this subscriber's own onError, which logs the
                    // message and switches mLoading to the Error status.
                    onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }
        });


    }

    private void initTopData() {
        setJiaoBiao();
    }

    private void initViews() {
        // changUI runs before initFragment so the highlighted tab matches the type "0" child that
        // initFragment puts in the container.
        setStateBarHeight();
        changUI(mTvAll, mTvLineAll);
        initFragment();
    }

    private void initLoading() {
        // Calls mLoading without a null check, so it must run after binding; onReload sets Loading
        // again and refetches, letting the user retry after an error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                dogetYueKaoData();
            }
        });
    }

    /**
     * Requires the host activity to be a MainActivity, otherwise the cast throws
     * ClassCastException. Child 0 of the BottomNavigationView is taken as its menu view.
     */
    private void setJiaoBiao() {
        //获取底部导航的BottomNavigationMenuView对象mMenuView.
        mNavigation = ((MainActivity) getActivity()).getNaVigation();
        BottomNavigationMenuView mMenuView = (BottomNavigationMenuView) mNavigation.getChildAt(0);

        // Child 2 of the menu view is the third navigation item. Each call inflates and adds
        // another badge view to it, with the text 1.
        BottomNavigationItemView itemView = (BottomNavigationItemView) mMenuView.getChildAt(2);

        // Passing mMenuView with attachToRoot false gives the badge layout params from that parent
        // without attaching it; itemView.addView then attaches it to the item.
        View badge = LayoutInflater.from(getActivity()).inflate(R.layout.im_badge, mMenuView, false);

        itemView.addView(badge);
        TextView tv = badge.findViewById(R.id.tv_dot);
        tv.setText(String.valueOf(1));

        tv.setVisibility(View.VISIBLE);
    }

    private void setIndicator() {
        // Builds a MagicIndicator navigator with one title per mOrderTitleSort entry; its clicks
        // index into mFragmentList, so initFragment must already have filled the list and set
        // mFragmentManager.
        mCommonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own widths instead of sharing the navigator
        // width evenly.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mOrderTitleSort.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.main_gray_color));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(mOrderTitleSort[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking title 2 switches to mFragmentList.get(2), the type "2" child;
                        // the navigator is then told the index directly, because the click does
                        // not go through a ViewPager.
                        switchFragment(mNowFragment, mFragmentList.get(index));
                        mCommonNavigator.onPageSelected(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                // MODE_WRAP_CONTENT sizes the underline to the width of the selected title's
                // content.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagic.setNavigator(mCommonNavigator);


    }



    private void initFragment() {
        // Clearing first keeps the list at exactly five entries across repeated calls.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        // Each child gets a fresh Bundle whose "type" is the matching mOrderTitleSortId entry, "0"
        // through "4".
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", mOrderTitleSortId[0]);
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", mOrderTitleSortId[1]);
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", mOrderTitleSortId[2]);
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", mOrderTitleSortId[3]);
        Bundle bundle5 = new Bundle();
        bundle5.putString("type", mOrderTitleSortId[4]);

        mBaseYueKaoFragment = new BaseYueKaoFragment();
        mBaseYueKaoFragment.setArguments(bundle1);
        mBaseYueKaoFragment1 = new BaseYueKaoFragment();
        mBaseYueKaoFragment1.setArguments(bundle2);
        mBaseYueKaoFragment2 = new BaseYueKaoFragment();
        mBaseYueKaoFragment2.setArguments(bundle3);
        mBaseYueKaoFragment3 = new BaseYueKaoFragment();
        mBaseYueKaoFragment3.setArguments(bundle4);
        mBaseYueKaoFragment4 = new BaseYueKaoFragment();
        mBaseYueKaoFragment4.setArguments(bundle5);


        // Insertion order sets the indices that title clicks and the pager adapter use.
        mFragmentList.add(mBaseYueKaoFragment);
        mFragmentList.add(mBaseYueKaoFragment1);
        mFragmentList.add(mBaseYueKaoFragment2);
        mFragmentList.add(mBaseYueKaoFragment3);
        mFragmentList.add(mBaseYueKaoFragment4);


        // replace removes whatever the child manager has in frame_container, including children
        // added by earlier switches, and adds the type "0" child. Plain commit() throws
        // IllegalStateException if it runs after this fragment's state has been saved.
        mNowFragment = mBaseYueKaoFragment;
        mFragmentManager = getChildFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.frame_container, mNowFragment).commit();
    }


    private void setViewPagerAdapter() {
        // Gives MyFragmentPageAdapter the same mFragmentList together with the child
        // FragmentManager.
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getChildFragmentManager(), mFragmentList);
        mViewpager.setAdapter(mMyFragmentPageAdapter);
        // A limit of 5 keeps every page alive instead of recreating pages that scroll out of
        // range.
        mViewpager.setOffscreenPageLimit(mOrderTitleSort.length);

        // Forwards each pager callback to mMagic, so the indicator follows swipes and settles on
        // the selected page.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagic.onPageScrolled(position, positionOffset, positionOffsetPixels);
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void switchFragment(Fragment from, Fragment to) {
        // A null target is ignored, and choosing the child already shown does nothing. Needs the
        // mFragmentManager set by initFragment.
        if (to == null) return;
        if (mNowFragment != to) {
            mTransaction = mFragmentManager.beginTransaction();
            // A child not yet added is added to frame_container while the current one is hidden;
            // e.g. the first tap on rl_2 hides the type "0" child and adds the type "2" one. A
            // child already added is just shown, and that transaction is recorded on the back
            // stack, so popping it reverses the hide and show.
            if (!to.isAdded()) {
                mTransaction.hide(from)
                        .add(R.id.frame_container, to)
                        .commitAllowingStateLoss();
            } else {
                mTransaction.addToBackStack(null);
                mTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
            // mNowFragment changes only after a transaction is committed, so the next switch hides
            // the child that is really visible.
            mNowFragment = to;
        }
    }

    private void setStateBarHeight() {
        // Only on API 23 and up, the top bar gets top padding equal to the status bar height plus
        // DisplayUtil.dip2px(2); if those are 72 and 6, the padding is 78. The padding is set
        // rather than added, so calls from both onCreateView and initViews do not stack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRlTop.setPadding(0, StatusBarUtil.getStatusBarHeight() + DisplayUtil.dip2px(2), 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field and throws IllegalStateException if called twice;
        // callbacks that arrive later see a null mLoading.
        unbinder.unbind();
    }

    /**
     * Receives clicks on the five rows through ThreeFragment_ViewBinding; each case highlights its
     * tab with changUI and then switches to the child with the same index. Other ids match no case
     * and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                changUI(mTvAll, mTvLineAll);
                switchFragment(mNowFragment, mBaseYueKaoFragment);
                break;
            case R.id.rl_1:
                changUI(mTv1, mTvLine1);
                switchFragment(mNowFragment, mBaseYueKaoFragment1);
                break;
            case R.id.rl_2:
                changUI(mTv2, mTvLine2);
                switchFragment(mNowFragment, mBaseYueKaoFragment2);
                break;
            case R.id.rl_3:
                changUI(mTv3, mTvLine3);
                switchFragment(mNowFragment, mBaseYueKaoFragment3);
                break;
            case R.id.rl_4:
                changUI(mTv4, mTvLine4);
                switchFragment(mNowFragment, mBaseYueKaoFragment4);
                break;
        }
    }

    private void changUI(TextView textView, TextView bottomLine) {
        // Every tab is first reset to gray text and an alph_40 line, so the highlight below leaves
        // exactly one tab marked; e.g. changUI(mTv3, mTvLine3) ends with only tab 3 in
        // colorPrimary.
        mTvAll.setTextColor(getResources().getColor(R.color.main_gray_color));
        mTvLineAll.setBackgroundColor(getResources().getColor(R.color.alph_40));

        mTv1.setTextColor(getResources().getColor(R.color.main_gray_color));
        mTvLine1.setBackgroundColor(getResources().getColor(R.color.alph_40));

        mTv2.setTextColor(getResources().getColor(R.color.main_gray_color));
        mTvLine2.setBackgroundColor(getResources().getColor(R.color.alph_40));

        mTv3.setTextColor(getResources().getColor(R.color.main_gray_color));
        mTvLine3.setBackgroundColor(getResources().getColor(R.color.alph_40));

        mTv4.setTextColor(getResources().getColor(R.color.main_gray_color));
        mTvLine4.setBackgroundColor(getResources().getColor(R.color.alph_40));

        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        bottomLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

    }
}
