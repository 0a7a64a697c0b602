/*
 * Shows base-booking orders as three swipeable pages under a tab strip, one list fragment per
 * filter. onCreate must keep its order: ButterKnife.bind fills mMagic and mViewpager, initFragment
 * builds the fragment list, setViewPagerAdapter hands that list to the pager, and setIndicator
 * builds the tab strip and ties it to the pager. Tapping a tab moves the pager, and pager scroll
 * and selection events go back to the tab strip, so both stay on the same page. Pages and tabs
 * line up through the parallel title and type arrays.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.fragment.YueCheJiDiFragment;
import com.lanrarex.learndriver.learndriver.views.adapter.MyFragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class YueCheJiDiActivity extends BaseActivity {


    @BindView(R.id.magic)
    MagicIndicator mMagic;
    @BindView(R.id.viewPager)
    ViewPager mViewpager;

    private CommonNavigator mCommonNavigator;
    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    /**
     * Tab titles in page order; both the tab count and the fragment count come from this array's
     * length.
     */
    private String[] mOrderTitleSort = {"全部", "未训练", "已完成"};
    /**
     * Filter code for the tab at the same index, passed to that page's fragment: "全部" gets 2,
     * "未训练" gets 0 and "已完成" gets 1. It must stay the same length as mOrderTitleSort.
     */
    private int[] mOrderTitleSortId = {2, 0, 1};
    /**
     * Pages shown by the pager; the adapter holds this same list, so it must be filled before
     * setViewPagerAdapter runs.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private String mUserId;
    private FragmentTransaction mTransaction;

    private FragmentManager mFragmentManager;
    private Fragment mNowFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yue_che_ji_di);

        // Binding must come before any use of mMagic or mViewpager below, which stay null until
        // then.
        ButterKnife.bind(this);


        mRlBaseTitle.setVisibility(View.VISIBLE);

        mTvBaseTitle.setText("基地约车订单");

        initFragment();

        setViewPagerAdapter();

        setIndicator();

    }


    private void initFragment() {


        // Emptying the list first keeps a second call from leaving six pages instead of three.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mOrderTitleSort.length; i++) {
            YueCheJiDiFragment fragment = new YueCheJiDiFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its filter under the "type" argument; for example, i = 1 builds
            // the "未训练" page with type 0.
            bundle.putInt("type", mOrderTitleSortId[i]);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
    }

    /**
     * 设置指示器
     **/
    private void setIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the full width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mOrderTitleSort.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.colorText));
                titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                titleView.setText(mOrderTitleSort[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                // The underline is as wide as the title text, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagic.setNavigator(navigator);
        ViewPagerHelper.bind(mMagic, mViewpager);
    }

    /**
     * ViewPage切换监听
     **/
    private void setViewPagerAdapter() {
        // The adapter takes the list built by initFragment, and pages appear in list order, which
        // matches the titles.
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(mMyFragmentPageAdapter);
        // Passes each pager event to the tab strip so its underline and title colors follow
        // swipes.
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

    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        if (toFragment == null || this.mNowFragment == toFragment) {
            return;
        }
        mTransaction = mFragmentManager.beginTransaction();

        if (!toFragment.isAdded()) {
            mTransaction.hide(fromFragment).add(R.id.frame_container, toFragment).commitAllowingStateLoss();
        } else {
            mTransaction.addToBackStack(null);
            mTransaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
        }
        this.mNowFragment = toFragment;
    }
}
