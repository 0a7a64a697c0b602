/*
 * Shows two tabs of team members, each backed by its own BaseTeamFragment, with a swipeable pager
 * and a title indicator kept in step. onCreate reads the "type" extra, builds the fragments, sets
 * the pager adapter and then sets up the indicator. That order matters: the adapter needs the
 * filled fragment list, and the indicator binds to the pager once it has an adapter. Each fragment
 * receives its tab's state value, and only the first also receives the type.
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

public class TeamMineActivity extends BaseActivity {

    @BindView(R.id.magic_discount)
    MagicIndicator mMagicDiscount;
    @BindView(R.id.vp_discount)
    ViewPager mVpDiscount;
    /**
     * One fragment per title, in tab order. The pager adapter reads this list.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    /**
     * Titles and state values match by index. Both arrays must stay the same length, because
     * initFragment reads mTabStates[i] for every title.
     */
    private String[] mTabTitles = new String[]{"直推会员","间推会员"};
    private int[] mTabStates = new int[]{1,2};

    /**
     * The "type" intent extra, 0 when absent. It is forwarded only to the first tab's fragment.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        if (getIntent() != null){
          type = getIntent().getIntExtra("type",0);
        }
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mRlBaseTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTvBaseTitle.setText("我的团队");
        initFragment();
        setViewPagerAdapter();
        setIndicator();
    }

    private void initFragment() {
        // Clearing first stops a repeated call from adding a second set of fragments.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mTabTitles.length; i++) {
            BaseTeamFragment teamFragment = new BaseTeamFragment();
            Bundle bundle = new Bundle();
            // 只有第一页带上 type
            if (i == 0){
                bundle.putInt("type",type);
            }

            // Example: tab 0 gets state 1 plus the type, and tab 1 gets state 2 only.
            bundle.putInt("state", mTabStates[i]);
            teamFragment.setArguments(bundle);
            mFragmentList.add(teamFragment);
        }
    }

    private void setViewPagerAdapter() {
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mVpDiscount.setAdapter(mMyFragmentPageAdapter);
        // A limit of 6 is above the two pages, so neither page is dropped while the other is
        // shown.
        mVpDiscount.setOffscreenPageLimit(6);
        // Forwards pager scrolling and selection to the indicator, so its line follows the swipe.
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
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(mTabTitles[index]);
                // index is final, so each title's click listener selects its own page.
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                // The line's width follows the title text instead of the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicDiscount.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicDiscount, mVpDiscount);
    }
}
