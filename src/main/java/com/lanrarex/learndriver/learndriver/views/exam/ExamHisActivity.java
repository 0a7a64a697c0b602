/*
 * Shows exam history in two tabs. Each tab is a BaseExamHisFragment in a ViewPager, told by its
 * "type" argument ("1" or "4") which set to list. Tapping a top label and swiping the pager both
 * go through changUI, so the highlighted label follows the page shown either way.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.StatusBarUtil;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.adapter.MyFragmentPageAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.fragment.BaseExamHisFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamHisActivity extends BaseActivity {

    /**
     * List order fixes the page index: fragment1 is at 0 and fragment4 is at 1. onClick and
     * onPageSelected rely on this order.
     */
    private List<BaseFragment> mFragments;

    ImageView mIvBack;
    TextView mTvTop1;
    TextView mTvTop4;
    RelativeLayout mRlTop;
    ViewPager mViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_his);
        ButterKnife.bind(this);
        // Runs after binding, because mRlTop is null before ButterKnife.bind.
        setStateBarHeightNow();
        initViewPager();
    }

    private void initViewPager() {

        BaseExamHisFragment fragment1 = new BaseExamHisFragment();
        Bundle args1 = new Bundle();
        args1.putString("type","1");
        fragment1.setArguments(args1);

        BaseExamHisFragment fragment4 = new BaseExamHisFragment();
        Bundle args4 = new Bundle();
        args4.putString("type","4");
        fragment4.setArguments(args4);

        mFragments = new ArrayList<>();
        mFragments.add(fragment1);
        mFragments.add(fragment4);

        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(adapter);
        // a swipe highlights its tab as a tap does
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // There are only two pages, so any position other than 0 means the second label.
                changUI(position == 0 ? mTvTop1 : mTvTop4);
            }
        });

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_top_1:
                changUI(mTvTop1);
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // calls changUI again with the same label.
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tv_top_4:
                changUI(mTvTop4);
                mViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Resets both labels to the unselected colours and then styles the given one as selected. The
     * argument must be mTvTop1 or mTvTop4, or no label stays highlighted.
     */
    private void changUI(TextView textView) {
        mTvTop1.setBackgroundColor(getResources().getColor(R.color.alph_40));
        mTvTop4.setBackgroundColor(getResources().getColor(R.color.alph_40));

        mTvTop1.setTextColor(getResources().getColor(R.color.white_ffffff));
        mTvTop4.setTextColor(getResources().getColor(R.color.white_ffffff));

        textView.setBackground(getResources().getDrawable(R.drawable.border_exam_top_selec));
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
    }


    private void setStateBarHeightNow(){
        // From API 23 on, sets the top bar's top padding to the status bar height plus 2dp in
        // pixels. Below that level, the layout's own padding stays.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            mRlTop.setPadding(0, StatusBarUtil.getStatusBarHeight()+ DisplayUtil.dip2px(2.0F),0,0);
        }
    }



}
