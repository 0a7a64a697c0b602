/*
 * Builds a three-page screen: one YueCheHisFragment per tab, each given an int "type" argument and
 * shown in a ViewPager with a MagicIndicator tab strip above it. onCreate runs initFragment,
 * setViewPagerAdapter and setIndicator in that order, so the fragment list is filled before the
 * pager adapter is built on it. Tab titles and type values come from two parallel arrays read at
 * the same index. Pager events reach the strip both through an explicit listener and through
 * ViewPagerHelper.
 */
package com.lanrarex.learndriver.learndriver.views.add;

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
import com.lanrarex.learndriver.learndriver.views.adapter.MyFragmentPageAdapter;
import com.lanrarex.learndriver.learndriver.views.fragment.YueCheHisFragment;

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

public class YueCheHisActivity extends BaseActivity {

    /**
     * Set by the view binding from R.id.viewPager and null until ButterKnife.bind runs.
     */
    @BindView(R.id.viewPager)
    ViewPager mViewpager;
    @BindView(R.id.magic)
    MagicIndicator mMagic;

    private CommonNavigator mCommonNavigator;

    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    private Fragment mNowFragment;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;

    private String mUserId;
    /**
     * Titles by tab position. Its length sets the number of fragments and the navigator's count.
     */
    private String[] mOrderTitleSort = {"全部", "未训练", "已完成"};
    /**
     * Parallel to mOrderTitleSort: the value at each index is the "type" given to that tab's
     * fragment, so tab 0 (全部) gets 2 and tab 1 gets 0. It must be at least as long as the titles,
     * or initFragment throws ArrayIndexOutOfBoundsException.
     */
    private int[] mOrderTitleSortId = {2, 0, 1};
    /**
     * Filled by initFragment and handed to the pager adapter. Its order is the page order.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_che_his);
        // Binding must follow setContentView so mViewpager and mMagic are found, because the setup
        // calls below use them.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("约车记录");

        initFragment();
        setViewPagerAdapter();
        setIndicator();

    }

    private void initFragment() {
        // Clearing first means a repeated call still leaves three fragments rather than six.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mOrderTitleSort.length; i++) {
            // Each tab gets its own fragment instance with its type stored under "type"; for
            // example, index 2 (已完成) stores 1.
            YueCheHisFragment orderFragment = new YueCheHisFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", mOrderTitleSortId[i]);
            orderFragment.setArguments(bundle);
            mFragmentList.add(orderFragment);
        }
    }

    private void setIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode lets the three titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the title array, matching the number of fragments made in
                // initFragment.
                return mOrderTitleSort.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorText));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(mOrderTitleSort[index]);
                // index is final so each listener keeps its own tab position. Clicking a title
                // moves the pager to that page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                // MODE_WRAP_CONTENT sizes the underline to the title's content rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagic.setNavigator(commonNavigator);
        // Links the strip to the pager so swiping moves the selection.
        ViewPagerHelper.bind(mMagic, mViewpager);
    }

    private void setViewPagerAdapter() {
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(mMyFragmentPageAdapter);

        // Forwards each pager callback unchanged to the indicator, so the underline and title
        // colours follow the scroll position.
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

    private void switchFragment(Fragment fragmentNow, Fragment switchFragment) {
        if (switchFragment != null) {
            if (mNowFragment != switchFragment) {
                mTransaction = mFragmentManager.beginTransaction();
                if (!switchFragment.isAdded()) {
                    mTransaction.hide(fragmentNow).add(R.id.frame_container, switchFragment).commitAllowingStateLoss();
                } else {
                    mTransaction.addToBackStack(null);
                    mTransaction.hide(fragmentNow).show(switchFragment).commitAllowingStateLoss();
                }
                mNowFragment = switchFragment;
            }
        }
    }

}
