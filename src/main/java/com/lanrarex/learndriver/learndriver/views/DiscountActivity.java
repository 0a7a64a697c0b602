/*
 * Shows three tabbed pages, each backed by its own BaseDisCountFragment. onCreate reads an
 * optional type from the intent. initFragment builds one fragment per title with its arguments,
 * and setViewPagerAdapter puts them in the pager. setIndicator then builds the tab strip and links
 * it to the pager. The adapter needs the filled list, so initFragment must run before
 * setViewPagerAdapter. Swiping moves the indicator and tapping a title moves the pager.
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

public class DiscountActivity extends BaseActivity {

    /**
     * Filled by initFragment and handed to the adapter; list order is page order.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    MagicIndicator mMagicDiscount;
    ViewPager mVpDiscount;
    /**
     * Titles and states are parallel arrays: index i gives tab i's label and fragment i's "state"
     * argument, so both must keep the same length.
     */
    private String[] mDisCountTitles = new String[]{"未使用", "已使用", "已过期"};
    private int[] mDisCountTypes = new int[]{0, 1, 2};
    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    /**
     * Passed on only to the first page.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // getIntExtra returns 0 when the "type" extra is absent.
            type = getIntent().getIntExtra("type", 0);
        }
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mRlBaseTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTvBaseTitle.setText("我的卡券");
        initFragment();
        setViewPagerAdapter();
        setIndicator();
    }

    private void initFragment() {

        // Clearing first keeps a repeated call from appending a second set of pages.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mDisCountTitles.length; i++) {
            BaseDisCountFragment baseDisCountFragment = new BaseDisCountFragment();
            Bundle bundle = new Bundle();
            // Only page 0 gets "type"; page 2, for instance, receives state 2 and no type key.
            if (i == 0) {
                bundle.putInt("type", type);
            }
            bundle.putInt("state", mDisCountTypes[i]);
            baseDisCountFragment.setArguments(bundle);
            mFragmentList.add(baseDisCountFragment);
        }
    }

    private void setViewPagerAdapter() {
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mVpDiscount.setAdapter(mMyFragmentPageAdapter);
        // Any limit of 2 or more keeps all three pages alive, so switching tabs does not recreate
        // the fragments.
        mVpDiscount.setOffscreenPageLimit(6);
        mVpDiscount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwarding pager events keeps the indicator line and title colors in step with
                // the swipe.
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
        // Adjust mode stretches the titles to share the strip's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same titles array used to build the fragments, so tabs
                // and pages line up.
                return mDisCountTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setText(mDisCountTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title's listener keeps its own page number.
                        mVpDiscount.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT); // 指示器和内容同步宽度
                return indicator;
            }
        });
        mMagicDiscount.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicDiscount, mVpDiscount);
    }


}
