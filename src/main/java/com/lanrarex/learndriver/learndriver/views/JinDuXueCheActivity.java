/*
 * Builds a single screen of tabbed pages. onCreate reads an optional int extra and sets up the
 * title bar. It then fills mFragmentList with one BaseJinDuFragment per title in mTabTitles and
 * hands that list to a MyFragmentPageAdapter on the ViewPager. Last, it builds a MagicIndicator
 * CommonNavigator whose tab count and titles also come from mTabTitles. Pager scroll and selection
 * events reach the indicator through a page-change listener and ViewPagerHelper.bind, and tapping
 * a tab title moves the pager to that index.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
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

/**
 * Hosts one BaseJinDuFragment per entry of mTabTitles in a ViewPager, with a MagicIndicator
 * tab strip that follows the pager.
 */
public class JinDuXueCheActivity extends BaseActivity {

    /**
     * Tab strip and pager are assigned by ButterKnife.bind in onCreate, so they are null before
     * that call returns.
     */
    @BindView(R.id.magic_discount)
    MagicIndicator mMagicDiscount;
    @BindView(R.id.vp_discount)
    ViewPager mVpDiscount;
    /**
     * Pages handed to the adapter; initFragment refills this same list, so the adapter and
     * initFragment share one instance.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private MyFragmentPageAdapter mMyFragmentPageAdapter;

    /**
     * mTabTitles and mTabStates are parallel arrays. Index i gives page i both its tab
     * title and its "state" argument, so the two arrays must keep the same length.
     */
    private String[] mTabTitles = {"全部"};
    private int[] mTabStates = {0};
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Falls back to 0 when the launching intent carries no "type" extra.
            type = getIntent().getIntExtra("type", 0);
        }
        // The title-bar views are not declared in this class, so they come from BaseActivity; they
        // are styled only after ButterKnife.bind has run.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mRlBaseTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTvBaseTitle.setText("约考订单");
        // Order matters here. The fragment list must be filled before the adapter is built from
        // it. The indicator takes its count from mTabTitles.length, so it must match the
        // pages.
        initFragment();
        setViewPagerAdapter();
        setIndicator();
    }

    private void initFragment() {
        // Clearing first keeps the page count equal to mTabTitles.length if initFragment runs
        // again; with the one title shown, the list holds exactly one fragment afterwards.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mTabTitles.length; i++) {
            Bundle bundle = new Bundle();
            BaseJinDuFragment jinDuFragment = new BaseJinDuFragment();
            // Each fragment gets its "state" from mTabStates at the same index as its title.
            bundle.putInt("state", mTabStates[i]);
            jinDuFragment.setArguments(bundle);
            mFragmentList.add(jinDuFragment);
        }
    }

    private void setViewPagerAdapter() {
        // The adapter is built over the list that initFragment filled, which is why initFragment
        // must run first.
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mVpDiscount.setAdapter(mMyFragmentPageAdapter);
        // Keeps up to six pages on each side of the current one alive, so with a single tab every
        // page stays loaded.
        mVpDiscount.setOffscreenPageLimit(6);
        // Forwards each pager callback unchanged to the indicator, so its underline and title
        // colours follow a drag in progress, not only a finished swipe.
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
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count is read from mTabTitles, not from mFragmentList; they agree only
                // because initFragment builds one page per title.
                return mTabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view blends between the normal and selected colours as the pager
                // scrolls.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setText(mTabTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mVpDiscount.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than to the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicDiscount.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicDiscount, mVpDiscount);
    }
}
