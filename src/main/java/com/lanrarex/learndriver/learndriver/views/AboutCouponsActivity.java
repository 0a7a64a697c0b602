/*
 * Shows the user's practice coupons on four swipeable tabs, each an AboutCouponsFragment filtered
 * by a coupon state code. onCreate reads the launch extras and builds the fragment list. It then
 * attaches the list to the ViewPager through MyFragmentPageAdapter and sets up a MagicIndicator
 * tab strip whose titles switch pages. The title and state arrays are paired by index, so both
 * must keep the same length and order.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.fragment.AboutCouponsFragment;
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

public class AboutCouponsActivity extends BaseActivity {

    /**
     * Assigned by AboutCouponsActivity_ViewBinding when ButterKnife.bind runs.
     */
    MagicIndicator mMagicDiscount;
    ViewPager mVpDiscount;

    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    /**
     * Launch extra "type", defaulting to 0; only the first tab receives it.
     */
    private int type;
    /**
     * Launch extra "intentType", passed on to every tab.
     */
    public String intentType;
    private String[] mDisCountTitles = {"未使用", "已使用", "已过期", "全部"};
    /**
     * State code for the title at the same index: 未使用 → 0, 已使用 → 1, 已过期 → 4, 全部 → 3.
     */
    private int[] mDisCountTypes = {0, 1, 4, 3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_coupons);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        intentType = getIntent().getStringExtra("intentType");
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mRlBaseTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTvBaseTitle.setText("练车卡券");
        // Order matters: the adapter needs the filled fragment list, and the indicator is bound to
        // the pager after the adapter is set.
        initFragment();
        setViewPagerAdapter();
        setIndicator();
    }

    private void initFragment() {
        // Clearing keeps exactly one fragment per title if this runs again.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mDisCountTitles.length; i++) {
            AboutCouponsFragment aboutCouponsFragment = new AboutCouponsFragment();
            Bundle bundle = new Bundle();
            // Only tab 0 gets "type"; the other tabs' bundles lack that key.
            if (i == 0) {
                bundle.putInt("type", type);
            }
            bundle.putInt("state", mDisCountTypes[i]);
            bundle.putString("intentType",intentType);
            aboutCouponsFragment.setArguments(bundle);
            mFragmentList.add(aboutCouponsFragment);
        }
    }

    private void setViewPagerAdapter() {
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mVpDiscount.setAdapter(mMyFragmentPageAdapter);
        // A limit of 6 is more than the four pages, so every tab stays alive and is not rebuilt
        // when swiping between them.
        mVpDiscount.setOffscreenPageLimit(6);
        // Forwards every pager event to the indicator so the underline and title colors follow the
        // swipe.
        mVpDiscount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicDiscount.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicDiscount.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicDiscount.onPageScrollStateChanged(state);
            }
        });
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the strip width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDisCountTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(mDisCountTitles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpDiscount.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        mMagicDiscount.setNavigator(commonNavigator);
        // ViewPagerHelper.bind also relays pager events to the indicator, alongside the listener
        // added in setViewPagerAdapter.
        ViewPagerHelper.bind(mMagicDiscount, mVpDiscount);
    }
}
