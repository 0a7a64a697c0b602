/*
 * Lets the user pick one-hour lessons with a coach over eight consecutive days and submit them as
 * one order. initView builds the date strings in mDates and fetches only today's timetable. Rows 2
 * to 8 fetch their day when first tapped, and getTimeTableData hands each parsed day to the
 * matching initRcvTableN through the shared field mDataBean. Each grid tap updates the shared mSum
 * and mPrice and that row's tableListN and mDateListN. The ll_sign tap joins those lists and calls
 * makeOrder, whose result opens the confirm screen; a returned result then leads to the success
 * screen.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lei.skin.lib_common.uitls.Utils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.MakeOrderBean;
import com.lanrarex.learndriver.learndriver.bean.TableBean;
import com.lanrarex.learndriver.learndriver.bean.TimeTableBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.adapter.TableAdapter;
import com.lanrarex.learndriver.learndriver.views.add.JiaoLianDetialsActivity;
import com.lanrarex.learndriver.learndriver.views.add.YuYueSuccessActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The title bar views used in onCreate (mRlBaseTitle, mTvBaseTitle, mTvBaseTitleRight) are not
 * declared here, so they come from BaseActivity.
 */
public class YuYueJiaoLianDetailActivity extends BaseActivity {

    /**
     * Arrows for rows 2 to 8: shown while a row is collapsed and hidden once its grid is expanded.
     * Row 1 has no arrow and is not in the onClick list.
     */
    @BindView(R.id.iv_arrow2)
    ImageView mArrow2;
    @BindView(R.id.iv_arrow3)
    ImageView mArrow3;
    @BindView(R.id.iv_arrow4)
    ImageView mArrow4;
    @BindView(R.id.iv_arrow5)
    ImageView mArrow5;
    @BindView(R.id.iv_arrow6)
    ImageView mArrow6;
    @BindView(R.id.iv_arrow7)
    ImageView mArrow7;
    @BindView(R.id.iv_arrow8)
    ImageView mArrow8;
    /**
     * Status label per row: "在线" or "未上线" for today, and the free-lesson count or "未上线" for later
     * days.
     */
    @BindView(R.id.num1)
    TextView mNum1;
    @BindView(R.id.num2)
    TextView mNum2;
    @BindView(R.id.num3)
    TextView mNum3;
    @BindView(R.id.num4)
    TextView mNum4;
    @BindView(R.id.num5)
    TextView mNum5;
    @BindView(R.id.num6)
    TextView mNum6;
    @BindView(R.id.num7)
    TextView mNum7;
    @BindView(R.id.num8)
    TextView mNum8;
    /**
     * One four-column grid per day. Index N shows mDates index N-1.
     */
    @BindView(R.id.rcv_table1)
    RecyclerView mRcvTable1;
    @BindView(R.id.rcv_table2)
    RecyclerView mRcvTable2;
    @BindView(R.id.rcv_table3)
    RecyclerView mRcvTable3;
    @BindView(R.id.rcv_table4)
    RecyclerView mRcvTable4;
    @BindView(R.id.rcv_table5)
    RecyclerView mRcvTable5;
    @BindView(R.id.rcv_table6)
    RecyclerView mRcvTable6;
    @BindView(R.id.rcv_table7)
    RecyclerView mRcvTable7;
    @BindView(R.id.rcv_table8)
    RecyclerView mRcvTable8;
    /**
     * Summary text showing the selected lesson count and the total fee, rewritten after every grid
     * tap.
     */
    @BindView(R.id.order)
    TextView mOrder;

    /**
     * Slot list for the grid being built. Each initRcvTableN replaces it with a fresh list of
     * eight entries.
     */
    private List<TableBean> mTableBean;

    /**
     * Read from the "coachId" extra and sent unchanged with every timetable request and order.
     */
    private String mCoachId;
    /**
     * Filled by initView with nine yyyy-MM-dd strings, index 0 being today. Rows 1 to 8 read
     * indices 0 to 7, and no row reads index 8. getTimeTableData routes a response by string
     * equality against these entries.
     */
    private List<String> mDates = new ArrayList<>();//日期
    /**
     * Eight slot labels with no 12:00-13:00 slot. The grid position of a slot equals its index
     * here, and the timetable's booked list is matched against these exact strings.
     */
    private String[] mTimes = {"08:00-09:00", "09:00-10:00", "10:00-11:00", "11:00-12:00", "13:00-14:00", "14:00-15:00",
            "15:00-16:00", "16:00-17:00"};
    /**
     * Start hour of each slot in mTimes at the same index. Only today's grid uses it, for the
     * two-hour cutoff.
     */
    private int[] mHours = {8, 9, 10, 11, 13, 14, 15, 16};
    /**
     * Profile values read from SPUtils with "" as the default. The name and id card must both be
     * non-empty before an order can be placed.
     */
    private String mUserId, mIdCard, mUserName;
    /**
     * Every day's selected date joined by Utils.listToString, rebuilt on each ll_sign tap.
     */
    private String mOrderDate = "";
    /**
     * One joined entry per row with a selection, in row order 1 to 8, so the nth entry here lines
     * up with the nth entry of mOrderTimeList.
     */
    private List<String> mOrderDateList = new ArrayList<>();//选中的日期
    /**
     * mDateListN holds that row's date at most once, and only while tableListN is non-empty. Grid
     * taps add the date on the first selection and remove it when the last selection goes.
     */
    private List<String> mDateList1 = new ArrayList<>();
    private List<String> mDateList2 = new ArrayList<>();
    private List<String> mDateList3 = new ArrayList<>();
    private List<String> mDateList4 = new ArrayList<>();
    private List<String> mDateList5 = new ArrayList<>();
    private List<String> mDateList6 = new ArrayList<>();
    private List<String> mDateList7 = new ArrayList<>();
    private List<String> mDateList8 = new ArrayList<>();
    /**
     * Every day's selected slots joined for the order request, rebuilt on each ll_sign tap.
     */
    private String mOrderTimes = "";
    /**
     * One entry per row with a selection: that row's slot labels joined by
     * Utils.listToStringByPoint.
     */
    private List<String> mOrderTimeList = new ArrayList<>();//选中的时间
    /**
     * tableListN holds the slot labels selected in row N, in tap order. A label is added on select
     * and removed by value on deselect.
     */
    private List<String> tableList1 = new ArrayList<>();
    private List<String> tableList2 = new ArrayList<>();
    private List<String> tableList3 = new ArrayList<>();
    private List<String> tableList4 = new ArrayList<>();
    private List<String> tableList5 = new ArrayList<>();
    private List<String> tableList6 = new ArrayList<>();
    private List<String> tableList7 = new ArrayList<>();
    private List<String> tableList8 = new ArrayList<>();
    /**
     * Points at the most recently built adapter only. Each earlier adapter keeps working through
     * its own click listener.
     */
    private TableAdapter tableAdapter;
    /**
     * Price per lesson, parsed from the "unit" extra. It stays 0 when the extra is missing or
     * empty, which makes every fee 0.00.
     */
    private float mUnit;
    /**
     * Two fixed decimals, e.g. 3 lessons at 50.5 give 151.5, shown as "151.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Count of selected slots across all eight rows. It is incremented and decremented by grid
     * taps and checked for 0 before ordering.
     */
    private int mSum = 0;
    /**
     * Working fields of the date loop. After initView, mYear, mMonth and mDay hold the last
     * generated date, not today.
     */
    int mMonth = 0;
    int mYear = 0;
    int mDay = 0;
    /**
     * Hour of day (0 to 23) captured once in initView. initRcvTable1 compares it with mHours for
     * the same-day cutoff.
     */
    int mHour = 0;
    private Calendar calendar;
    /**
     * Running fee: mUnit is added per selected slot and subtracted per deselected one. As a float
     * sum it can carry rounding drift that decimalFormat hides.
     */
    private float mPrice;
    /**
     * Booked slot labels of the day being built, taken from mDataBean.getZt1().
     */
    private List<String> mTimeList;
    /**
     * mRcvGetN becomes 1 once row N's grid is built. After that, tapping the row only shows or
     * hides the grid instead of fetching again. Rows whose day came back with getZt() == 2 never
     * set it, so every tap on them fetches again.
     */
    int mRcvGet1 = 0;
    int mRcvGet2 = 0;
    int mRcvGet3 = 0;
    int mRcvGet4 = 0;
    int mRcvGet5 = 0;
    int mRcvGet6 = 0;
    int mRcvGet7 = 0;
    int mRcvGet8 = 0;
    /**
     * Submit button. Its tap builds the order strings and calls makeOrder when the checks pass.
     */
    @BindView(R.id.ll_sign)
    TextView mSign;
    /**
     * Date labels for rows 1 to 8, filled from mDates indices 0 to 7.
     */
    @BindView(R.id.time1)
    TextView mTime1;
    @BindView(R.id.time2)
    TextView mTime2;
    @BindView(R.id.time3)
    TextView mTime3;
    @BindView(R.id.time4)
    TextView mTime4;
    @BindView(R.id.time5)
    TextView mTime5;
    @BindView(R.id.time6)
    TextView mTime6;
    @BindView(R.id.time7)
    TextView mTime7;
    @BindView(R.id.time8)
    TextView mTime8;
    /**
     * Weekday labels. initView fills them from mDates indices 3 to 7 only, so rows 1 to 3 get no
     * weekday.
     */
    @BindView(R.id.week1)
    TextView mWeek1;
    @BindView(R.id.week2)
    TextView mWeek2;
    @BindView(R.id.week3)
    TextView mWeek3;
    @BindView(R.id.week4)
    TextView mWeek4;
    @BindView(R.id.week5)
    TextView mWeek5;
    /**
     * Page-level state view: Loading while the first fetch runs, then Error, Empty or Success
     * depending on mDataBean. Its reload listener calls initView again.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    /**
     * The day most recently parsed by getTimeTableData. Every initRcvTableN reads it, so it must
     * be assigned just before that call. It also decides the Empty or Success state and whether
     * onError shows the error view.
     */
    private TimeTableBean.DataBean mDataBean;
    private TimeTableBean mTimeTableBean;
    /**
     * Request code for the confirm-order screen. onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE_PAY = 0x0032;
    /**
     * Parsed order response. Its data is kept in mOrderDataBean, because onActivityResult reads
     * the order number again after the confirm screen returns.
     */
    private MakeOrderBean mMakeOrderBean;
    private MakeOrderBean.DataBean mOrderDataBean;

    /**
     * Reads user and coach data, then shows the loading view and starts building the eight day
     * rows. The order matters: the fields read here are used by initView and by later clicks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_jiao_lian_detail);
        ButterKnife.bind(this);
        // Shows the shared title bar, with "预约教练" as title and "教练详情" as the right-hand action.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("预约教练");
        mTvBaseTitleRight.setText("教练详情");
        // Cast to String works because the default passed is a String. A missing key yields "",
        // which later blocks ordering for the name and id card.
        mUserId = (String) SPUtils.get(this, "user_id", "");
        mUserName = (String) SPUtils.get(this, "user_nick_name", "");
        mIdCard = (String) SPUtils.get(this, "user_identity_num", "");
        // May be null if the caller left the extra out. It is still passed to the requests and to
        // the details screen.
        mCoachId = getIntent().getStringExtra("coachId");
        // Parses only a non-null, non-empty extra. Text that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        if (getIntent().getStringExtra("unit") != null && !getIntent().getStringExtra("unit").equals("")) {
            mUnit = Float.parseFloat(getIntent().getStringExtra("unit"));
        }
        // The right-hand title action opens the coach's detail screen with the same coach id.
        mTvBaseTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YuYueJiaoLianDetailActivity.this, JiaoLianDetialsActivity.class);
                intent.putExtra("coachId", mCoachId);
                startActivity(intent);
            }
        });
        // initLoading runs first so the view shows Loading before initView's request is sent.
        initLoading();
        initView();

    }

    /**
     * Sets the loading view to Loading and wires its reload action. A reload calls initView again,
     * which appends nine more strings to mDates without clearing, so indices 0 to 8 keep the dates
     * from the first run.
     */
    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无数据");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                initView();
            }
        });
    }

    /**
     * Builds today plus eight following dates as yyyy-MM-dd, labels the rows, shows the empty
     * summary and fetches today's timetable.
     */
    private void initView() {
        calendar = Calendar.getInstance();
        // Length of the current month only. It is not recomputed after rolling into the next
        // month, which is enough because eight days cannot pass through a whole following month.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Captured here and reused by initRcvTable1. A row built hours later still uses the hour
        // the page opened at.
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        LogUtils.e("xwz", "mHour" + mHour);
        // Zero-padded via setDay, e.g. year 2024, month 3, day 7 gives "2024-03-07", the same
        // shape getDayOfWeek parses.
        String time1 = mYear + "-" + setDay(mMonth) + "-" + setDay(mDay);
        mDates.add(time1);
        // Adds eight more days, rolling day and month over. Starting from 30 December of a 31-day
        // month: 31, then 32 exceeds 31 and month 13 exceeds 12, so the year goes up with month 1,
        // day 1, then 2 through 7.
        for (int i = 0; i < 8; i++) {
            if ((mDay + 1) > max) {
                if ((mMonth + 1) > 12) {
                    mYear = mYear + 1;
                    mMonth = 1;
                } else {
                    mMonth = mMonth + 1;
                }
                mDay = 1;
            } else {
                mDay = mDay + 1;
            }
            String time = mYear + "-" + setDay(mMonth) + "-" + setDay(mDay);
            mDates.add(time);
        }
        // Only row 1 is prefixed with "今天" (today). The other rows show the bare date.
        mTime1.setText("今天 " + mDates.get(0));
        mTime2.setText(mDates.get(1));
        mTime3.setText(mDates.get(2));
        mTime4.setText(mDates.get(3));
        mTime5.setText(mDates.get(4));
        mTime6.setText(mDates.get(5));
        mTime7.setText(mDates.get(6));
        mTime8.setText(mDates.get(7));
        // Weekday labels are filled from the fourth date onward, giving five labels for mDates
        // indices 3 to 7.
        mWeek1.setText(getDayOfWeek(mDates.get(3)));
        mWeek2.setText(getDayOfWeek(mDates.get(4)));
        mWeek3.setText(getDayOfWeek(mDates.get(5)));
        mWeek4.setText(getDayOfWeek(mDates.get(6)));
        mWeek5.setText(getDayOfWeek(mDates.get(7)));
        // On first open mSum is 0 and mPrice 0, so the summary reads 0 lessons and 0.00.
        mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
        // Only today is fetched eagerly. Rows 2 to 8 fetch on their first tap in onClick.
        getTimeTableData(mDates.get(0));
    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK (1 Sunday through 7 Saturday) to
     * "周日" through "周六". Only one test can match, so the result is a single label.
     */
    private String getDayOfWeek(String time) {
        String Week = "";
        // The pattern must match the strings initView builds. Other text fails to parse.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // If parsing fails the exception is only printed and cal keeps the current time, so
        // today's weekday is returned.
        try {
            cal.setTime(formatDate.parse(time));    //此处为特定的日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "周日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "周一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "周二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "周三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "周四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "周五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "周六";
        }
        return Week;
    }

    /**
     * Handles rows 2 to 8 and the submit button. Row 1 has no entry, so its grid stays as the
     * first fetch left it.
     */
    @OnClick({R.id.rl_table2, R.id.rl_table3, R.id.rl_table4, R.id.rl_table5, R.id.rl_table6,
            R.id.rl_table7, R.id.rl_table8, R.id.ll_sign})
    public void onClick(View view) {
        switch (view.getId()) {

            // For each row: if the grid is showing, collapse it and show the arrow, hiding the
            // count label with INVISIBLE so the row keeps its layout. If it is hidden and already
            // built, expand it. Otherwise fetch that day, which expands the row on success.
            case R.id.rl_table2:
                if (mRcvTable2.getVisibility() == View.VISIBLE) {
                    mRcvTable2.setVisibility(View.GONE);
                    mArrow2.setVisibility(View.VISIBLE);
                    mNum2.setVisibility(View.INVISIBLE);
                } else {
                    // mRcvGet2 is 1 only after initRcvTable2 has built this grid, so showing it
                    // does not need a new request.
                    if (mRcvGet2 == 1) {
                        mRcvTable2.setVisibility(View.VISIBLE);
                        mArrow2.setVisibility(View.GONE);
                        mNum2.setVisibility(View.VISIBLE);
                    } else {
                        // Index 1 is the date getTimeTableData matches to row 2. Each later case
                        // passes its own row's index, 2 through 7.
                        getTimeTableData(mDates.get(1));
                    }
                }
                break;
            case R.id.rl_table3:
                if (mRcvTable3.getVisibility() == View.VISIBLE) {
                    mRcvTable3.setVisibility(View.GONE);
                    mArrow3.setVisibility(View.VISIBLE);
                    mNum3.setVisibility(View.INVISIBLE);
                } else {
                    if (mRcvGet3 == 1) {
                        mRcvTable3.setVisibility(View.VISIBLE);
                        mArrow3.setVisibility(View.GONE);
                        mNum3.setVisibility(View.VISIBLE);
                    } else {
                        getTimeTableData(mDates.get(2));
                    }
                }
                break;
            case R.id.rl_table4:
                if (mRcvTable4.getVisibility() == View.VISIBLE) {
                    mRcvTable4.setVisibility(View.GONE);
                    mArrow4.setVisibility(View.VISIBLE);
                    mNum4.setVisibility(View.INVISIBLE);
                } else {
                    if (mRcvGet4 == 1) {
                        mRcvTable4.setVisibility(View.VISIBLE);
                        mArrow4.setVisibility(View.GONE);
                        mNum4.setVisibility(View.VISIBLE);
                    } else {
                        getTimeTableData(mDates.get(3));
                    }
                }
                break;
            case R.id.rl_table5:
                if (mRcvTable5.getVisibility() == View.VISIBLE) {
                    mRcvTable5.setVisibility(View.GONE);
                    mArrow5.setVisibility(View.VISIBLE);
                    mNum5.setVisibility(View.INVISIBLE);
                } else {
                    if (mRcvGet5 == 1) {
                        mRcvTable5.setVisibility(View.VISIBLE);
                        mArrow5.setVisibility(View.GONE);
                        mNum5.setVisibility(View.VISIBLE);
                    } else {
                        getTimeTableData(mDates.get(4));
                    }
                }
                break;
            case R.id.rl_table6:
                if (mRcvTable6.getVisibility() == View.VISIBLE) {
                    mRcvTable6.setVisibility(View.GONE);
                    mArrow6.setVisibility(View.VISIBLE);
                    mNum6.setVisibility(View.INVISIBLE);
                } else {
                    if (mRcvGet6 == 1) {
                        mRcvTable6.setVisibility(View.VISIBLE);
                        mArrow6.setVisibility(View.GONE);
                        mNum6.setVisibility(View.VISIBLE);
                    } else {
                        getTimeTableData(mDates.get(5));
                    }
                }
                break;
            case R.id.rl_table7:
                if (mRcvTable7.getVisibility() == View.VISIBLE) {
                    mRcvTable7.setVisibility(View.GONE);
                    mArrow7.setVisibility(View.VISIBLE);
                    mNum7.setVisibility(View.INVISIBLE);
                } else {
                    if (mRcvGet7 == 1) {
                        mRcvTable7.setVisibility(View.VISIBLE);
                        mArrow7.setVisibility(View.GONE);
                        mNum7.setVisibility(View.VISIBLE);
                    } else {
                        getTimeTableData(mDates.get(6));
                    }
                }
                break;
            case R.id.rl_table8:
                if (mRcvTable8.getVisibility() == View.VISIBLE) {
                    mRcvTable8.setVisibility(View.GONE);
                    mArrow8.setVisibility(View.VISIBLE);
                    mNum8.setVisibility(View.INVISIBLE);
                } else {
                    if (mRcvGet8 == 1) {
                        mRcvTable8.setVisibility(View.VISIBLE);
                        mArrow8.setVisibility(View.GONE);
                        mNum8.setVisibility(View.VISIBLE);
                    } else {
                        getTimeTableData(mDates.get(7));
                    }
                }
                break;
            // Collects every selection into the two order strings, checks profile and count, then
            // submits.
            case R.id.ll_sign:
                // rebuild the order lists from the current selection
                mOrderTimeList.clear();
                mOrderDateList.clear();
                // Rows with no selection are skipped in both loops under the same emptiness rule.
                // Because each mDateListN is non-empty exactly when its tableListN is, the time
                // groups and date groups keep the same row order.
                if (tableList1.size() > 0) {
                    mOrderTimeList.add(Utils.listToStringByPoint(tableList1));
                }
                if (tableList2.size() > 0) {
                    mOrderTimeList.add(Utils.listToStringByPoint(tableList2));
                }
                if (tableList3.size() > 0) {
                    mOrderTimeList.add(Utils.listToStringByPoint(tableList3));
                }
                if (tableList4.size() > 0) {
                    mOrderTimeList.add(Utils.listToStringByPoint(tableList4));
                }
                if (tableList5.size() > 0) {
                    mOrderTimeList.add(Utils.listToStringByPoint(tableList5));
                }
                if (tableList6.size() > 0) {
                    mOrderTimeList.add(Utils.listToStringByPoint(tableList6));
                }
                if (tableList7.size() > 0) {
                    mOrderTimeList.add(Utils.listToStringByPoint(tableList7));
                }
                if (tableList8.size() > 0) {
                    mOrderTimeList.add(Utils.listToStringByPoint(tableList8));
                }
                mOrderTimes = Utils.listToString(mOrderTimeList);
                // Each mDateListN holds at most its single date, so each entry added here is one
                // date string.
                if (mDateList1.size() > 0) {
                    mOrderDateList.add(Utils.listToStringByPoint(mDateList1));
                }
                if (mDateList2.size() > 0) {
                    mOrderDateList.add(Utils.listToStringByPoint(mDateList2));
                }
                if (mDateList3.size() > 0) {
                    mOrderDateList.add(Utils.listToStringByPoint(mDateList3));
                }
                if (mDateList4.size() > 0) {
                    mOrderDateList.add(Utils.listToStringByPoint(mDateList4));
                }
                if (mDateList5.size() > 0) {
                    mOrderDateList.add(Utils.listToStringByPoint(mDateList5));
                }
                if (mDateList6.size() > 0) {
                    mOrderDateList.add(Utils.listToStringByPoint(mDateList6));
                }
                if (mDateList7.size() > 0) {
                    mOrderDateList.add(Utils.listToStringByPoint(mDateList7));
                }
                if (mDateList8.size() > 0) {
                    mOrderDateList.add(Utils.listToStringByPoint(mDateList8));
                }
                // Both strings are rebuilt from the freshly filled lists right before logging and
                // sending.
                mOrderTimes = Utils.listToString(mOrderTimeList);
                mOrderDate = Utils.listToString(mOrderDateList);
                LogUtils.e("xwz", "mOrderTimes" + mOrderTimes);
                LogUtils.e("xwz", "mOrderDate" + mOrderDate);
                // The profile check comes first. With a blank name or id card the user is told to
                // complete their info, and the lesson count is not checked.
                if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mIdCard)) {
                    ToastUtils.showShortTosat(this, "请在设置页面完善个人信息");
                } else {
                    // With no slot selected nothing is sent and a prompt asks the user to pick
                    // lessons.
                    if (mSum == 0) {
                        ToastUtils.showShortTosat(this, "请选择训练课时");
                    } else {
                        makeOrder();
                    }

                }
                break;
        }
    }

    /**
     * Sends the selection as an order and, on a 200 reply, opens the confirm screen with the
     * returned order details for a result.
     */
    private void makeOrder() {
        // Non-cancelable loading dialog that blocks further taps while the request runs. Every
        // path below dismisses it.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(false);
        dialog.show();
        // Sends user id, coach id, lesson count and the joined date and time strings. The request
        // runs on the io scheduler, and callbacks are delivered on the main thread so they can
        // touch views.
        HttpRequest.getHttpInstance().makeSOrder(mUserId, mCoachId, mSum, mOrderDate, mOrderTimes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Logs and shows the exception message as a toast after closing the dialog.
                    // Parse and read failures from onNext are routed here too.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("makeOrder", e.getMessage());
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtils.showShortTosat(YuYueJiaoLianDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body as text. OkHttp allows this only once per
                            // response.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("makeOrder", jsonObject.toString());
                            // A missing or non-numeric "code" reads as 0 with optInt, so it takes
                            // the else branch and shows "msg".
                            if (jsonObject.optInt("code") == 200) {
                                // Parsed into MakeOrderBean so the fields can be forwarded, and
                                // kept for onActivityResult.
                                mMakeOrderBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), MakeOrderBean.class);
                                mOrderDataBean = mMakeOrderBean.getData();
                                // Every order detail is forwarded as an extra. The keys here must
                                // match what JiaoLianConfirmOrderActivity reads.
                                Intent intent = new Intent(YuYueJiaoLianDetailActivity.this, JiaoLianConfirmOrderActivity.class);
                                intent.putExtra("orderNum", mOrderDataBean.getTeain_number());
                                intent.putExtra("name", mOrderDataBean.getName());
                                intent.putExtra("idCard", mOrderDataBean.getIdcard());
                                intent.putExtra("phone", mOrderDataBean.getPhone());
                                intent.putExtra("date", mOrderDataBean.getYear());
                                intent.putExtra("sum", mOrderDataBean.getSums());
                                intent.putExtra("time", mOrderDataBean.getYtime());
                                intent.putExtra("place", mOrderDataBean.getBase());
                                intent.putExtra("coach", mOrderDataBean.getJname());
                                intent.putExtra("coachId", mOrderDataBean.getJid());
                                intent.putExtra("coachPhone", mOrderDataBean.getJphone());
                                // "unit" carries the per-lesson price and "price" the total, both
                                // as returned by the server, not the locally summed mPrice.
                                intent.putExtra("unit", mOrderDataBean.getPrice());
                                intent.putExtra("price", mOrderDataBean.getZprice());
                                // Uses REQUEST_CODE_PAY so onActivityResult can recognise this
                                // screen's return.
                                startActivityForResult(intent, REQUEST_CODE_PAY);
                                // Only the joined order lists are cleared. The per-row selections,
                                // mSum and mPrice stay, so a later submit rebuilds the same order.
                                mOrderTimeList.clear();
                                mOrderDateList.clear();
                            } else {
                                // For a non-200 code the server's "msg" is shown. The dialog is
                                // still closed below.
                                ToastUtils.showShortTosat(YuYueJiaoLianDetailActivity.this, jsonObject.optString("msg"));
                            }
                            // Runs for both the success and the non-200 branch.
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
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
     * Requests one day's timetable for the coach. The response is routed to a row by comparing the
     * requested date with mDates, so the date passed in must be one of those strings. A failed
     * request leaves the row as it was, or shows the error view while nothing has loaded yet.
     */
    private void getTimeTableData(final String time) {
        // Logs the coach id and date before sending the request.
        LogUtils.e("=======mCoachId+date", mCoachId + "+" + time);
        HttpRequest.getHttpInstance().getTimeTableData(mCoachId, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getTimeTableData", "onError = " + e.getMessage());
                        // Before any timetable has loaded the error view offers the reload;
                        // later, a failed day's row stays as it was.
                        if (mLoading != null && mDataBean == null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once and parsed. Invalid JSON or a read failure is
                            // handed to onError.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getTimeTableData", jsonObject.toString());
                            // Non-200 replies change no row but still fall through to the
                            // loading-state update.
                            if (jsonObject.optInt("code") == 200) {
                                // Today's row: a getZt() of 2 shows "未上线" and hides the grid.
                                // Otherwise the grid is built with the same-day cutoff and marked
                                // as loaded.
                                if (time.equals(mDates.get(0))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    if (mDataBean.getZt() == 2) {
                                        mNum1.setText("未上线");
                                        mRcvTable1.setVisibility(View.GONE);
                                    } else {
                                        mRcvTable1.setVisibility(View.VISIBLE);
                                        initRcvTable1();
                                        mRcvGet1 = 1;
                                    }
                                } else if (time.equals(mDates.get(1))) {
                                    // Later rows first swap the arrow for the count label, so the
                                    // row looks opened even when the day comes back as "未上线".
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    mNum2.setVisibility(View.VISIBLE);
                                    mArrow2.setVisibility(View.INVISIBLE);
                                    // "未上线" is shown in gray. The grid stays hidden and mRcvGet2
                                    // stays 0, so the next tap fetches again.
                                    if (mDataBean.getZt() == 2) {
                                        mNum2.setText("未上线");
                                        mNum2.setTextColor(Color.parseColor("#747474"));
                                    } else {
                                        // The grid is made visible before it is filled.
                                        // initRcvTable2 then reads the mDataBean just assigned
                                        // above.
                                        mRcvTable2.setVisibility(View.VISIBLE);
                                        initRcvTable2();
                                        mRcvGet2 = 1;
                                    }

                                } else if (time.equals(mDates.get(2))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    mNum3.setVisibility(View.VISIBLE);
                                    mArrow3.setVisibility(View.INVISIBLE);
                                    if (mDataBean.getZt() == 2) {
                                        mNum3.setText("未上线");
                                        mNum3.setTextColor(Color.parseColor("#747474"));
                                    } else {
                                        mRcvTable3.setVisibility(View.VISIBLE);
                                        initRcvTable3();
                                        mRcvGet3 = 1;
                                    }

                                } else if (time.equals(mDates.get(3))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    mNum4.setVisibility(View.VISIBLE);
                                    mArrow4.setVisibility(View.INVISIBLE);
                                    if (mDataBean.getZt() == 2) {
                                        mNum4.setText("未上线");
                                        mNum4.setTextColor(Color.parseColor("#747474"));
                                    } else {
                                        mRcvTable4.setVisibility(View.VISIBLE);
                                        initRcvTable4();
                                        mRcvGet4 = 1;
                                    }
                                } else if (time.equals(mDates.get(4))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    mNum5.setVisibility(View.VISIBLE);
                                    mArrow5.setVisibility(View.INVISIBLE);
                                    if (mDataBean.getZt() == 2) {
                                        mNum5.setText("未上线");
                                        mNum5.setTextColor(Color.parseColor("#747474"));
                                    } else {
                                        mRcvTable5.setVisibility(View.VISIBLE);
                                        initRcvTable5();
                                        mRcvGet5 = 1;
                                    }
                                } else if (time.equals(mDates.get(5))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    mNum6.setVisibility(View.VISIBLE);
                                    mArrow6.setVisibility(View.INVISIBLE);
                                    if (mDataBean.getZt() == 2) {
                                        mNum6.setText("未上线");
                                        mNum6.setTextColor(Color.parseColor("#747474"));
                                    } else {
                                        mRcvTable6.setVisibility(View.VISIBLE);
                                        initRcvTable6();
                                        mRcvGet6 = 1;
                                    }
                                } else if (time.equals(mDates.get(6))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    mNum7.setVisibility(View.VISIBLE);
                                    mArrow7.setVisibility(View.INVISIBLE);
                                    if (mDataBean.getZt() == 2) {
                                        mNum7.setText("未上线");
                                        mNum7.setTextColor(Color.parseColor("#747474"));
                                    } else {
                                        mRcvTable7.setVisibility(View.VISIBLE);
                                        initRcvTable7();
                                        mRcvGet7 = 1;
                                    }
                                } else if (time.equals(mDates.get(7))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    mNum8.setVisibility(View.VISIBLE);
                                    mArrow8.setVisibility(View.INVISIBLE);
                                    if (mDataBean.getZt() == 2) {
                                        mNum8.setText("未上线");
                                        mNum8.setTextColor(Color.parseColor("#747474"));
                                    } else {
                                        mRcvTable8.setVisibility(View.VISIBLE);
                                        initRcvTable8();
                                        mRcvGet8 = 1;
                                    }
                                }
                            }
                            // Page state follows mDataBean. Once any day has parsed it stays
                            // non-null, so later replies keep Success. A non-200 first reply
                            // leaves it null and shows Empty.
                            if (mLoading != null) {
                                if (mDataBean == null) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                        } catch (JSONException e) {
                            // JSON and IO failures reuse onError, which only shows the error view
                            // while nothing has loaded yet.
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
     * Builds today's eight-slot grid from mDataBean. A slot is marked "已约满" (full) when it is too
     * close to now or already booked, and taps on it toggle selection into tableList1 and
     * mDateList1.
     */
    private void initRcvTable1() {
        // Booked slot labels for today. A null or empty list leaves every slot past the cutoff
        // bookable.
        mTimeList = mDataBean.getZt1();
        // A built row 1 always reads "在线" (online), unlike later rows, which show a free count.
        mNum1.setText("在线");
        mTableBean = new ArrayList<>();
        // One TableBean per entry of mTimes, in the same order, so a grid position maps back to
        // mTimes[position].
        for (int i = 0; i < 8; i++) {
            TableBean table = new TableBean();
            LogUtils.e("xwz", "time" + mTimes[i]);
            table.setTable_time(mTimes[i]);
            // A slot is bookable only if its start is at least two hours after the current hour.
            // At 10:xx: 11 > 11-2 makes 11:00 full, while 10 > 13-2 is false, so 13:00 onward
            // stays bookable. Minutes are ignored, so at 10:59 13:00 is still bookable.
            if (mHour > (mHours[i] - 2)) {
                table.setTable_status("已约满");
            } else {
                table.setTable_status("可预约");
                // Past the cutoff, a slot whose label appears in the booked list is marked full
                // instead.
                if (mTimeList != null && mTimeList.size() > 0) {
                    for (int y = 0; y < mTimeList.size(); y++) {
                        if (mTimes[i].equals(mTimeList.get(y))) {
                            table.setTable_status("已约满");
                        }
                    }
                }
            }

            // The id is the slot index as text, 0 to 7.
            table.setTable_id("" + i);
            mTableBean.add(table);
        }
        // Each call makes a new adapter for this row. tableAdapter ends up referring to the last
        // one built.
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        // Four columns give two rows for eight slots. Vertical scrolling is turned off, so the
        // grid does not scroll inside the row.
        mRcvTable1.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mRcvTable1.setAdapter(tableAdapter);
        // Selection is tracked by the tapped item view's selected flag, not by the TableBean, so
        // the highlight and the totals change together here.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tableTime = view.findViewById(R.id.tv_time);
                TextView tableStatus = view.findViewById(R.id.tv_status);
                // First tap on a slot: highlight it, count one lesson and add its price.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    tableTime.setTextColor(getResources().getColor(R.color.colorWhite));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum = mSum + 1;
                    // E.g. mUnit 50 and three selections give mPrice 150, shown as "150.00".
                    mPrice = mPrice + mUnit;
                    tableList1.add(mTimes[position]);
                    // The date is added once, however many slots of this day are chosen.
                    if (!mDateList1.contains(mDates.get(0))) {
                        mDateList1.add(mDates.get(0));
                    }
                } else {
                    // Second tap on a slot: restore the normal look and undo its count and price.
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    tableTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum = mSum - 1;
                    mPrice = mPrice - mUnit;
                    // Removes the first label equal to this slot. Each slot adds its label only
                    // once per select, so the pairs stay balanced.
                    tableList1.remove(mTimes[position]);
                    // When the day's last slot is deselected, its date leaves mDateList1, keeping
                    // the date and time lists empty together.
                    if (tableList1.size() == 0) {
                        mDateList1.remove(mDates.get(0));
                    }
                }
                // The summary is refreshed after both select and deselect.
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * Builds row 2's grid from mDataBean. It has no same-hour cutoff, because the day is after
     * today, and it uses tableList2, mDateList2 and mDates index 1.
     */
    private void initRcvTable2() {
        mTimeList = mDataBean.getZt1();
        // Free count is 8 minus getSum(), e.g. getSum() 3 shows "空闲5课时".
        mNum2.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean table = new TableBean();
            table.setTable_time(mTimes[i]);
            // Every slot starts bookable and is marked "已约满" only if its label is in the booked
            // list.
            table.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int y = 0; y < mTimeList.size(); y++) {
                    if (mTimes[i].equals(mTimeList.get(y))) {
                        table.setTable_status("已约满");
                    }
                }
            }
            table.setTable_id("" + i);
            mTableBean.add(table);
        }
        // New adapter for this row's list. The listener below closes over row 2's lists.
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        mRcvTable2.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mRcvTable2.setAdapter(tableAdapter);
        // Same toggle rules as today's grid: selected flag on the view, mSum and mPrice adjusted,
        // and date kept while any slot is chosen.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tableTime = view.findViewById(R.id.tv_time);
                TextView tableStatus = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    tableTime.setTextColor(getResources().getColor(R.color.colorWhite));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum = mSum + 1;
                    mPrice = mPrice + mUnit;
                    // Index 1 of mDates is this row's date, matching the fetch in onClick.
                    tableList2.add(mTimes[position]);
                    if (!mDateList2.contains(mDates.get(1))) {
                        mDateList2.add(mDates.get(1));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    tableTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum = mSum - 1;
                    mPrice = mPrice - mUnit;
                    // Deselect removes the label by value, and the date goes once the list is
                    // empty.
                    tableList2.remove(mTimes[position]);
                    if (tableList2.size() == 0) {
                        mDateList2.remove(mDates.get(1));
                    }
                }
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * Row 3's grid, built the same way as row 2's, but with tableList3, mDateList3 and mDates
     * index 2.
     */
    private void initRcvTable3() {
        mTimeList = mDataBean.getZt1();
        // Free count 8 minus getSum() of the day just parsed into mDataBean.
        mNum3.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean table = new TableBean();
            table.setTable_time(mTimes[i]);
            table.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int y = 0; y < mTimeList.size(); y++) {
                    if (mTimes[i].equals(mTimeList.get(y))) {
                        table.setTable_status("已约满");
                    }
                }
            }
            table.setTable_id("" + i);
            mTableBean.add(table);
        }
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        mRcvTable3.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mRcvTable3.setAdapter(tableAdapter);
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tableTime = view.findViewById(R.id.tv_time);
                TextView tableStatus = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    tableTime.setTextColor(getResources().getColor(R.color.colorWhite));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum = mSum + 1;
                    mPrice = mPrice + mUnit;
                    // Selections of row 3 go to tableList3, with the date from mDates index 2.
                    tableList3.add(mTimes[position]);
                    if (!mDateList3.contains(mDates.get(2))) {
                        mDateList3.add(mDates.get(2));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    tableTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum = mSum - 1;
                    mPrice = mPrice - mUnit;
                    tableList3.remove(mTimes[position]);
                    if (tableList3.size() == 0) {
                        mDateList3.remove(mDates.get(2));
                    }
                }
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * Row 4's grid, built like row 2's, with tableList4, mDateList4 and mDates index 3.
     */
    private void initRcvTable4() {
        mTimeList = mDataBean.getZt1();
        // 8 minus the day's getSum(). It relies on mDataBean still holding row 4's reply.
        mNum4.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean table = new TableBean();
            table.setTable_time(mTimes[i]);
            table.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int y = 0; y < mTimeList.size(); y++) {
                    if (mTimes[i].equals(mTimeList.get(y))) {
                        table.setTable_status("已约满");
                    }
                }
            }
            table.setTable_id("" + i);
            mTableBean.add(table);
        }
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        mRcvTable4.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mRcvTable4.setAdapter(tableAdapter);
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tableTime = view.findViewById(R.id.tv_time);
                TextView tableStatus = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    tableTime.setTextColor(getResources().getColor(R.color.colorWhite));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum = mSum + 1;
                    mPrice = mPrice + mUnit;
                    tableList4.add(mTimes[position]);
                    if (!mDateList4.contains(mDates.get(3))) {
                        mDateList4.add(mDates.get(3));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    tableTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum = mSum - 1;
                    mPrice = mPrice - mUnit;
                    tableList4.remove(mTimes[position]);
                    if (tableList4.size() == 0) {
                        mDateList4.remove(mDates.get(3));
                    }
                }
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * Row 5's grid, built like row 2's, with tableList5, mDateList5 and mDates index 4.
     */
    private void initRcvTable5() {
        mTimeList = mDataBean.getZt1();
        // Free count for row 5, from the day just parsed.
        mNum5.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean table = new TableBean();
            table.setTable_time(mTimes[i]);
            table.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int y = 0; y < mTimeList.size(); y++) {
                    if (mTimes[i].equals(mTimeList.get(y))) {
                        table.setTable_status("已约满");
                    }
                }
            }
            table.setTable_id("" + i);
            mTableBean.add(table);
        }
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        mRcvTable5.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mRcvTable5.setAdapter(tableAdapter);
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tableTime = view.findViewById(R.id.tv_time);
                TextView tableStatus = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    tableTime.setTextColor(getResources().getColor(R.color.colorWhite));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum = mSum + 1;
                    mPrice = mPrice + mUnit;
                    tableList5.add(mTimes[position]);
                    if (!mDateList5.contains(mDates.get(4))) {
                        mDateList5.add(mDates.get(4));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    tableTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum = mSum - 1;
                    mPrice = mPrice - mUnit;
                    tableList5.remove(mTimes[position]);
                    if (tableList5.size() == 0) {
                        mDateList5.remove(mDates.get(4));
                    }
                }
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * Row 6's grid, built like row 2's, with tableList6, mDateList6 and mDates index 5.
     */
    private void initRcvTable6() {
        mTimeList = mDataBean.getZt1();
        mNum6.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean table = new TableBean();
            table.setTable_time(mTimes[i]);
            table.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int y = 0; y < mTimeList.size(); y++) {
                    if (mTimes[i].equals(mTimeList.get(y))) {
                        table.setTable_status("已约满");
                    }
                }
            }
            table.setTable_id("" + i);
            mTableBean.add(table);
        }
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        mRcvTable6.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mRcvTable6.setAdapter(tableAdapter);
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tableTime = view.findViewById(R.id.tv_time);
                TextView tableStatus = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    tableTime.setTextColor(getResources().getColor(R.color.colorWhite));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum = mSum + 1;
                    mPrice = mPrice + mUnit;
                    tableList6.add(mTimes[position]);
                    if (!mDateList6.contains(mDates.get(5))) {
                        mDateList6.add(mDates.get(5));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    tableTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum = mSum - 1;
                    mPrice = mPrice - mUnit;
                    tableList6.remove(mTimes[position]);
                    if (tableList6.size() == 0) {
                        mDateList6.remove(mDates.get(5));
                    }
                }
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * Row 7's grid, built like row 2's, with tableList7, mDateList7 and mDates index 6.
     */
    private void initRcvTable7() {
        mTimeList = mDataBean.getZt1();
        mNum7.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean table = new TableBean();
            table.setTable_time(mTimes[i]);
            table.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int y = 0; y < mTimeList.size(); y++) {
                    if (mTimes[i].equals(mTimeList.get(y))) {
                        table.setTable_status("已约满");
                    }
                }
            }
            table.setTable_id("" + i);
            mTableBean.add(table);
        }
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        mRcvTable7.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mRcvTable7.setAdapter(tableAdapter);
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tableTime = view.findViewById(R.id.tv_time);
                TextView tableStatus = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    tableTime.setTextColor(getResources().getColor(R.color.colorWhite));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum = mSum + 1;
                    mPrice = mPrice + mUnit;
                    tableList7.add(mTimes[position]);
                    if (!mDateList7.contains(mDates.get(6))) {
                        mDateList7.add(mDates.get(6));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    tableTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum = mSum - 1;
                    mPrice = mPrice - mUnit;
                    tableList7.remove(mTimes[position]);
                    if (tableList7.size() == 0) {
                        mDateList7.remove(mDates.get(6));
                    }
                }
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * Row 8's grid, built like row 2's, with tableList8, mDateList8 and mDates index 7, the last
     * date any row shows.
     */
    private void initRcvTable8() {
        // Booked labels for row 8's day, matched against mTimes below.
        mTimeList = mDataBean.getZt1();
        mNum8.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean table = new TableBean();
            table.setTable_time(mTimes[i]);
            table.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int y = 0; y < mTimeList.size(); y++) {
                    if (mTimes[i].equals(mTimeList.get(y))) {
                        table.setTable_status("已约满");
                    }
                }
            }
            table.setTable_id("" + i);
            mTableBean.add(table);
        }
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        mRcvTable8.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mRcvTable8.setAdapter(tableAdapter);
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tableTime = view.findViewById(R.id.tv_time);
                TextView tableStatus = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    tableTime.setTextColor(getResources().getColor(R.color.colorWhite));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum = mSum + 1;
                    mPrice = mPrice + mUnit;
                    tableList8.add(mTimes[position]);
                    if (!mDateList8.contains(mDates.get(7))) {
                        mDateList8.add(mDates.get(7));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    tableTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tableStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum = mSum - 1;
                    mPrice = mPrice - mUnit;
                    tableList8.remove(mTimes[position]);
                    if (tableList8.size() == 0) {
                        mDateList8.remove(mDates.get(7));
                    }
                }
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * After the confirm screen, opens the success screen with the order number and closes this
     * page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not consulted. A returned Intent with REQUEST_CODE_PAY is what
        // triggers the success path, and a return without data leaves this page and its selections
        // as they were.
        if (data != null && requestCode == REQUEST_CODE_PAY) {
            // The order number comes from mOrderDataBean, set when makeOrder succeeded.
            startActivity(new Intent(this, YuYueSuccessActivity.class).putExtra("orderNum", mOrderDataBean.getTeain_number()));
            finish();
        }
    }

    /**
     * Pads a month or day to two digits so date strings keep the yyyy-MM-dd shape.
     */
    private String setDay(int day) {
        String s = "";
        // Only a one-character number gets a leading zero: 3 becomes "03", while 12 stays "12".
        if (("" + day).length() == 1) {
            s = "0" + day;
        } else {
            s = "" + day;
        }
        return s;
    }

}
