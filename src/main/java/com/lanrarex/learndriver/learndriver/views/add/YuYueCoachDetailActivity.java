/*
 * Lets the signed-in learner pick one-hour lessons with one coach across today and the following
 * seven days, then place an order for them. initView builds the date strings, labels the day rows
 * and fetches today's timetable. The other rows fetch theirs only when first expanded through
 * onClick. Each response passes through getTimeTableData into the shared mDataBean, which the
 * matching initRcvTable method turns into a grid of eight slots. Tapping slots updates the running
 * count mSum, the price mPrice and per-row slot and date lists; the sign button joins these into
 * mOrderTimes and mOrderDate, and makeOrder sends them. A successful order opens the confirmation
 * screen for a result, and a returned result opens the success screen and closes this one.
 */
package com.lanrarex.learndriver.learndriver.views.add;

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
 * The title-bar views used in onCreate (mRlBaseTitle, mTvBaseTitle, mTvBaseTitleRight) are not
 * declared here, so they come from BaseActivity.
 */
public class YuYueCoachDetailActivity extends BaseActivity {

    /**
     * Row N has a date view mTimeN and a count or status view mNumN. Rows 1 to 5 also have a
     * weekday view, and rows 2 to 8 have an expand arrow. Row 1 has no arrow because it loads at
     * start and onClick does not toggle it.
     */
    @BindView(R.id.time1)
    TextView mTime1;
    @BindView(R.id.week1)
    TextView mWeek1;
    @BindView(R.id.num1)
    TextView mNum1;
    @BindView(R.id.iv_arrow2)
    ImageView mArrow2;
    @BindView(R.id.time2)
    TextView mTime2;
    @BindView(R.id.week2)
    TextView mWeek2;
    @BindView(R.id.num2)
    TextView mNum2;
    @BindView(R.id.iv_arrow3)
    ImageView mArrow3;
    @BindView(R.id.time3)
    TextView mTime3;
    @BindView(R.id.week3)
    TextView mWeek3;
    @BindView(R.id.num3)
    TextView mNum3;
    @BindView(R.id.iv_arrow4)
    ImageView mArrow4;
    @BindView(R.id.time4)
    TextView mTime4;
    @BindView(R.id.week4)
    TextView mWeek4;
    @BindView(R.id.num4)
    TextView mNum4;
    @BindView(R.id.iv_arrow5)
    ImageView mArrow5;
    @BindView(R.id.time5)
    TextView mTime5;
    @BindView(R.id.week5)
    TextView mWeek5;
    @BindView(R.id.num5)
    TextView mNum5;
    @BindView(R.id.iv_arrow6)
    ImageView mArrow6;
    @BindView(R.id.time6)
    TextView mTime6;
    @BindView(R.id.num6)
    TextView mNum6;
    @BindView(R.id.iv_arrow7)
    ImageView mArrow7;
    @BindView(R.id.time7)
    TextView mTime7;
    @BindView(R.id.num7)
    TextView mNum7;
    @BindView(R.id.iv_arrow8)
    ImageView mArrow8;
    @BindView(R.id.time8)
    TextView mTime8;
    @BindView(R.id.num8)
    TextView mNum8;
    /**
     * One slot grid per day row. A grid receives its adapter only after its day's timetable comes
     * back with code 200 and a status other than 2.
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
     * mOrder shows the running lesson count and price. The text is rewritten after every slot tap.
     */
    @BindView(R.id.tv_order)
    TextView mOrder;
    @BindView(R.id.tv_sign)
    TextView mSign;
    /**
     * Carries the screen's loading, empty and error states, driven by initLoading and
     * getTimeTableData.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Request code for the confirmation screen. onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE_PAY = 50;
    /**
     * Dates as yyyy-MM-dd strings, where index 0 is today and index n is n days later. Indices 0
     * to 7 back the eight rows and are also the timetable request keys, so a response is matched
     * to its row by equality with these strings.
     */
    private List<String> mDates = new ArrayList<>();
    /**
     * Slot labels. Position i in every grid shows mTimes[i], and the same text is compared with
     * the server's booked list and sent in the order. There is no slot from 12:00 to 13:00.
     */
    private String[] mTimes = {"08:00-09:00", "09:00-10:00", "10:00-11:00", "11:00-12:00", "13:00-14:00", "14:00-15:00", "15:00-16:00", "16:00-17:00"};
    /**
     * Start hour of each slot, paired by index with mTimes. Only today's grid uses it, to close
     * slots that start too soon.
     */
    private int[] mHours = {8, 9, 10, 11, 13, 14, 15, 16};
    /**
     * Filled from shared preferences in onCreate, defaulting to the empty string when an entry is
     * missing.
     */
    private String mUserId;
    private String mUserName, mIdCard;
    /**
     * Joined dates for the order request. Each sign click rebuilds it from the mDateList fields.
     */
    private String mOrderDate = "";
    /**
     * Per-row joined date groups. It is cleared and refilled on each sign click and cleared again
     * after a successful order.
     */
    private List<String> mOrderDateList = new ArrayList<>();
    /**
     * Row N's date list holds that row's date while at least one of its slots is selected, and is
     * empty otherwise. It is therefore non-empty exactly when tableListN is, which keeps the
     * joined date groups and time groups equal in count and order.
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
     * Joined slot labels for the order request, built from mOrderTimeList on each sign click.
     */
    private String mOrderTimes = "";
    private List<String> mOrderTimeList = new ArrayList<>();
    /**
     * Selected slot labels per row, in tap order. A label is added on select and one matching
     * entry is removed on deselect.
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
     * Prints the price with exactly two decimals, so 150 shows as 150.00. This also hides float
     * drift from repeated adding and subtracting.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Counts selected slots over all rows. Only the grid click handlers change it, by plus or
     * minus one per tap.
     */
    private int mSum = 0;
    /**
     * Built up one mUnit per tap, so it tracks mSum times mUnit.
     */
    private float mPrice;
    /**
     * Taken from the coachId extra. Both the timetable requests and the order use it.
     */
    private String mCoachId;
    /**
     * Price per slot from the unit extra. It stays 0 when the extra is missing or empty, and then
     * every total shows 0.00.
     */
    private float mUnit;

    /**
     * Each initRcvTable call replaces tableAdapter and mTableBean with the newest grid's. Earlier
     * grids keep their adapters through their own RecyclerViews.
     */
    private TableAdapter tableAdapter;
    private List<TableBean> mTableBean;
    /**
     * The booked slot labels of the day being built, read from mDataBean.getZt1().
     */
    private List<String> mTimeList;
    private Calendar calendar;
    /**
     * initView sets these to today, then advances year, month and day while building mDates, so
     * afterwards those three hold the last generated date. mHour stays the current hour, and
     * initRcvTable1 reads it.
     */
    int mMonth = 0;
    int mYear = 0;
    int mDay = 0;
    int mHour = 0;
    /**
     * mRcvGetN becomes 1 once row N's grid has been built, after which onClick only shows it again
     * instead of fetching. It stays 0 for a day whose status is 2, so each expand of that row
     * fetches again.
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
     * Reads the user profile from preferences and the coach id and per-slot price from the intent
     * before initView, because the first timetable request and the price display depend on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_coach_detail);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("预约教练");
        mTvBaseTitleRight.setText("教练详情");

        // Empty values here do not stop the screen. An empty name or id card blocks ordering
        // later, at the sign button.
        mUserId = (String) SPUtils.get(this, "user_id", "");
        mUserName = (String) SPUtils.get(this, "user_nick_name", "");
        mIdCard = (String) SPUtils.get(this, "user_identity_num", "");

        mCoachId = getIntent().getStringExtra("coachId");
        // The unit extra is parsed only when it is present and non-empty. A non-numeric value
        // makes Float.parseFloat throw NumberFormatException.
        if (getIntent().getStringExtra("unit") != null && !getIntent().getStringExtra("unit").equals("")) {
            mUnit = Float.parseFloat(getIntent().getStringExtra("unit"));
        }

        // The right-hand title opens the coach detail screen for the same coach id.
        mTvBaseTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YuYueCoachDetailActivity.this, JiaoLianDetialsActivity.class);
                intent.putExtra("coachId", mCoachId);
                startActivity(intent);
            }
        });

        // initLoading runs first, so the loading state shows and the reload listener is set before
        // the first request can fail.
        initLoading();
        initView();
    }

    /**
     * Starts in the loading state with an empty-state text. The reload listener puts the layout
     * back into loading and re-enters initView, which rebuilds the dates and fetches today again.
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
     * Builds the date strings from the device clock, fills the row labels and zero totals, then
     * requests today's timetable. The other days wait for onClick.
     */
    private void initView() {
        calendar = Calendar.getInstance();//日历对象
        // mTotal is the current month's length and is not updated after a month change. That is
        // enough, because eight one-day steps cannot reach the end of a second month.
        int mTotal = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//获取本月份的天数
        mYear = calendar.get(Calendar.YEAR);//获取当前年份
        mMonth = calendar.get(Calendar.MONTH) + 1;//获取本月份
        mDay = calendar.get(Calendar.DAY_OF_MONTH);//获取本日
        // The current hour, 0 to 23, later used by initRcvTable1 to close today's early slots.
        mHour = calendar.get(Calendar.HOUR_OF_DAY);//获取本时间
        LogUtils.e("xwz", "mHour" + mHour);

        // setDay zero-pads the month and day, so each date has the yyyy-MM-dd form that
        // getDayOfWeek parses and the timetable request is keyed by.
        String day1 = mYear + "-" + setDay(mMonth) + "-" + setDay(mDay);
        mDates.add(day1);

        // Steps forward one day at a time, rolling over month and year by hand. Example: on day 30
        // of a 30-day month, mDay + 1 = 31 > mTotal, so the month advances and mDay becomes 1; if
        // the month was 12 it becomes 1 and the year goes up. On the first call the loop leaves
        // nine entries, indices 0 to 8.
        for (int i = 0; i < 8; i++) {
            if ((mDay + 1) > mTotal) {
                if ((mMonth + 1) > 12) {
                    mMonth = 1;
                    mYear++;
                } else {
                    mMonth++;
                }
                mDay = 1;
            } else {
                mDay++;
            }

            String day = mYear + "-" + setDay(mMonth) + "-" + setDay(mDay);
            mDates.add(day);
        }

        // Row 1 is prefixed with 今天 (today). Rows 1 to 8 show indices 0 to 7.
        mTime1.setText("今天 " + mDates.get(0));
        mTime2.setText(mDates.get(1));
        mTime3.setText(mDates.get(2));
        mTime4.setText(mDates.get(3));
        mTime5.setText(mDates.get(4));
        mTime6.setText(mDates.get(5));
        mTime7.setText(mDates.get(6));
        mTime8.setText(mDates.get(7));

        // Rows 6 to 8 have no weekday view, so only five labels are set.
        mWeek1.setText(getDayOfWeek(mDates.get(3)));
        mWeek2.setText(getDayOfWeek(mDates.get(4)));
        mWeek3.setText(getDayOfWeek(mDates.get(5)));
        mWeek4.setText(getDayOfWeek(mDates.get(6)));
        mWeek5.setText(getDayOfWeek(mDates.get(7)));

        // Shows the zero totals at start, for example 已选择0课时 and 费用0.00元. The grid click handlers
        // write the same pattern after every tap.
        mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");

        // Only today is fetched at once. Its response builds row 1, which has no collapse control.
        getTimeTableData(mDates.get(0));
    }

    /**
     * Maps a yyyy-MM-dd string to a Chinese weekday label through Calendar.DAY_OF_WEEK, where 1 is
     * Sunday and 7 is Saturday. DAY_OF_WEEK has one value, so exactly one of the checks below
     * appends. If parsing fails, the calendar keeps the current time and today's weekday is
     * returned.
     */
    private String getDayOfWeek(String date) {
        String mWeek = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            mWeek += "周日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            mWeek += "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            mWeek += "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            mWeek += "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            mWeek += "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            mWeek += "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            mWeek += "周六";
        }
        return mWeek;
    }

    /**
     * Handles expanding and collapsing rows 2 to 8 and the sign button. Each row toggles on its
     * grid's visibility: a visible grid is collapsed; a hidden one is shown at once if already
     * built (mRcvGetN == 1), and otherwise its day is fetched and getTimeTableData shows it when
     * the answer arrives.
     */
    @OnClick({R.id.rl_table2, R.id.rl_table3, R.id.rl_table4, R.id.rl_table5, R.id.rl_table6,
            R.id.rl_table7, R.id.rl_table8, R.id.ll_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_table2:
                // Collapsing only hides views. The selected slots and the totals are kept, because
                // selection lives on the grid's item views and in the lists.
                if (mRcvTable2.getVisibility() == View.VISIBLE) {
                    mRcvTable2.setVisibility(View.GONE);
                    mArrow2.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the count but keeps its space, while the arrow returns to
                    // mark the row as expandable.
                    mNum2.setVisibility(View.INVISIBLE);
                } else {
                    if (mRcvGet2 == 1) {
                        mRcvTable2.setVisibility(View.VISIBLE);
                        mArrow2.setVisibility(View.GONE);
                        mNum2.setVisibility(View.VISIBLE);
                    } else {
                        // Fetches with the row's own date string. That string is how the response
                        // finds this row again.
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
            case R.id.ll_sign:
                // rebuild from the current selection so a failed order does not leave stale entries
                mOrderTimeList.clear();
                mOrderDateList.clear();
                // Only rows with selections contribute a group, and Utils.listToStringByPoint
                // joins each one. Rows are visited 1 to 8, and the date groups below use the same
                // order, so the nth time group belongs to the nth date.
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

                // Each non-empty date list holds a single date, because the click handlers add a
                // row's date only when it is not already present.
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
                mOrderTimes = Utils.listToString(mOrderTimeList);
                mOrderDate = Utils.listToString(mOrderDateList);
                LogUtils.e("xwz", "mOrderTimes" + mOrderTimes);
                LogUtils.e("xwz", "mOrderDate" + mOrderDate);

                // Profile completeness is checked before the lesson count, so a user with no name
                // or id card sees that prompt even with nothing selected.
                if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mIdCard)) {
                    ToastUtils.showShortTosat(YuYueCoachDetailActivity.this, "请在设置页面完善个人信息");
                } else {
                    if (mSum == 0) {
                        ToastUtils.showShortTosat(this, "请选择训练课时");
                    } else {
                        // makeOrder sends the mOrderDate and mOrderTimes just built, together with
                        // mSum.
                        makeOrder();
                    }
                }
                break;
        }
    }

    /**
     * Sends the order with the user, coach, slot count and joined date and time strings. The
     * request runs on the io scheduler and the callbacks run on the main thread, so views and
     * fields are touched only there.
     */
    private void makeOrder() {
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(YuYueCoachDetailActivity.this, "");
        // setCancelable(false) keeps back presses from closing the dialog, so it stays until
        // onNext or onError dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        HttpRequest.getHttpInstance().makeOrder(mUserId, mCoachId, mSum, mOrderDate, mOrderTimes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the failure, closes the dialog and toasts the exception's message.
                        // The exception handlers in onNext also route here.
                        LogUtils.E("makeOrder", e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtils.showShortTosat(YuYueCoachDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body once. A read failure
                            // lands in the IOException branch and malformed JSON in the
                            // JSONException branch, and both pass through onError so the dialog
                            // closes and a toast appears.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("makeOrder", object.toString());
                            // Only code 200 counts as success. optInt gives 0 when code is
                            // missing, so that case takes the else branch and shows the server's
                            // msg. The selection is left as it was, so the user can try again.
                            if (object.optInt("code") == 200) {
                                // Kept in a field because onActivityResult later reads the order
                                // number from it.
                                mMakeOrderBean = GsonUtil.parseJsonWithGson(object.toString(), MakeOrderBean.class);
                                mOrderDataBean = mMakeOrderBean.getData();

                                // The confirmation screen gets every order detail, including the
                                // price, from the server's answer as string-keyed extras, not from
                                // this screen's own totals.
                                Intent intent = new Intent(YuYueCoachDetailActivity.this, ConfirmOrderActivity.class);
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
                                intent.putExtra("unit",mOrderDataBean.getPrice());
                                intent.putExtra("price", mOrderDataBean.getZprice());
                                // Started for a result so that onActivityResult can move on to the
                                // success screen.
                                startActivityForResult(intent, REQUEST_CODE_PAY);

                                // Clears only the joined groups. The per-row lists, mSum and
                                // mPrice stay, so if the user comes back without a result the
                                // grids, totals and lists still agree.
                                mOrderTimeList.clear();
                                mOrderDateList.clear();
                            } else {
                                ToastUtils.showShortTosat(YuYueCoachDetailActivity.this, object.optString("msg"));
                            }

                            // Runs for both the success and the server-error branch, so the dialog
                            // closes either way.
                            if (dialog != null && dialog.isShowing()) {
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
     * The last successful order, set in makeOrder's onNext and read in onActivityResult.
     */
    private MakeOrderBean mMakeOrderBean;
    private MakeOrderBean.DataBean mOrderDataBean;

    /**
     * Fetches one day's timetable for mCoachId. The day string is both the request key and how the
     * response finds its row. An error leaves the row as it was, or shows the error view while no
     * timetable has loaded yet.
     */
    private void getTimeTableData(final String day) {
        LogUtils.e("=======mCoachId+date", mCoachId + "+" + day);
        HttpRequest.getHttpInstance().getTimeTableData(mCoachId, day)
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
                        // Parse failures go through onError, as in makeOrder, where they only
                        // switch to the error view while nothing has loaded yet.
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("getTimeTableData", object.toString());
                            // A non-200 answer changes no row, but the loading-status update below
                            // still runs.
                            if (object.optInt("code") == 200) {
                                // The row is picked by comparing the requested date with mDates
                                // indices 0 to 7. Each branch parses the body into the shared
                                // mDataBean right before its initRcvTable call, which reads
                                // mDataBean, so the parse must come before the build. All
                                // callbacks run on the main thread, so two days answering close
                                // together cannot interleave between these steps.
                                if (day.equals(mDates.get(0))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(object.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    // For today, status 2 from getZt() shows 未上线 and hides the
                                    // grid. Any other status shows and builds it.
                                    if (mDataBean.getZt() == 2) {
                                        mNum1.setText("未上线");
                                        mRcvTable1.setVisibility(View.GONE);
                                    } else {
                                        mRcvTable1.setVisibility(View.VISIBLE);
                                        initRcvTable1();
                                        mRcvGet1 = 1;
                                    }
                                } else if (day.equals(mDates.get(1))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(object.toString(), TimeTableBean.class);
                                    mDataBean = mTimeTableBean.getData();
                                    // For later days the count view replaces the arrow as soon as
                                    // a 200 answer arrives, whatever the status.
                                    mNum2.setVisibility(View.VISIBLE);
                                    mArrow2.setVisibility(View.INVISIBLE);
                                    // With status 2 the label is greyed and the grid stays hidden.
                                    // mRcvGet2 stays 0, so the next expand fetches again.
                                    if (mDataBean.getZt() == 2) {
                                        mNum2.setText("未上线");
                                        mNum2.setTextColor(Color.parseColor("#747474"));
                                    } else {
                                        mRcvTable2.setVisibility(View.VISIBLE);
                                        initRcvTable2();
                                        mRcvGet2 = 1;
                                    }
                                } else if (day.equals(mDates.get(2))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(object.toString(), TimeTableBean.class);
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
                                } else if (day.equals(mDates.get(3))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(object.toString(), TimeTableBean.class);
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
                                } else if (day.equals(mDates.get(4))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(object.toString(), TimeTableBean.class);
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
                                } else if (day.equals(mDates.get(5))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(object.toString(), TimeTableBean.class);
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
                                } else if (day.equals(mDates.get(6))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(object.toString(), TimeTableBean.class);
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
                                } else if (day.equals(mDates.get(7))) {
                                    mTimeTableBean = GsonUtil.parseJsonWithGson(object.toString(), TimeTableBean.class);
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

                            // mDataBean keeps the last parsed day, so once any day has loaded, the
                            // layout shows success even after a later non-200 answer. It shows
                            // empty only while nothing has parsed yet.
                            if (mLoading != null) {
                                if (mDataBean == null) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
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
     * The most recent parsed timetable, of whichever day answered last. The initRcvTable methods
     * read mDataBean, so it must hold the response of the row being built.
     */
    private TimeTableBean mTimeTableBean;
    private TimeTableBean.DataBean mDataBean;

    /**
     * Builds today's grid of eight slots from mDataBean and wires up selection. Unlike later days,
     * a slot is also shown as 已约满 when it starts too soon, and the header shows 在线 instead of a
     * free count.
     */
    private void initRcvTable1() {
        mTimeList = mDataBean.getZt1();
        mNum1.setText("在线");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean bean = new TableBean();
            LogUtils.e("xwz", "time" + mTimes[i]);
            bean.setTable_time(mTimes[i]);
            // A slot is too late when the current hour is greater than its start hour minus 2.
            // Example: at mHour 9, the 08:00 slot (9 > 6) and the 10:00 slot (9 > 8) show 已约满,
            // while 11:00 (9 > 9 is false) stays 可预约 unless it is booked. So a slot starting at
            // hour H closes from H-1 o'clock.
            if (mHour > (mHours[i] - 2)) {
                bean.setTable_status("已约满");
            } else {
                bean.setTable_status("可预约");
                // Otherwise the slot is 可预约 unless its exact label, for example 09:00-10:00, is in
                // the booked list from getZt1(). A null or empty list leaves every remaining slot
                // open.
                if (mTimeList != null && mTimeList.size() > 0) {
                    for (int j = 0; j < mTimeList.size(); j++) {
                        if (mTimes[i].equals(mTimeList.get(j))) {
                            bean.setTable_status("已约满");
                        }
                    }
                }
            }
            // The id is the slot's index as a string, matching its position in mTimes.
            bean.setTable_id(i + "");
            mTableBean.add(bean);
        }

        // Each slot uses the item_table layout. Four columns give two rows for eight slots, and
        // the layout manager refuses vertical scrolling, so the grid itself never scrolls.
        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        GridLayoutManager ml = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTable1.setLayoutManager(ml);
        mRcvTable1.setAdapter(tableAdapter);
        // Selection is held by the item view's selected flag, not by the bean. The first tap
        // selects and the next tap on the same view deselects. The position indexes mTimes because
        // the beans were built in mTimes order.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView time = view.findViewById(R.id.tv_time);
                TextView status = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    time.setTextColor(getResources().getColor(R.color.colorWhite));
                    status.setTextColor(getResources().getColor(R.color.colorWhite));
                    // Each select adds one slot and one unit to the totals. For example, with
                    // mUnit 50, three selections give mSum 3 and mPrice 150, shown as 150.00.
                    mSum++;
                    mPrice += mUnit;
                    tableList1.add(mTimes[position]);
                    // Today's date is stored once, however many of its slots are picked.
                    if (!mDateList1.contains(mDates.get(0))) {
                        mDateList1.add(mDates.get(0));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                    status.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum--;
                    mPrice -= mUnit;
                    // remove(Object) drops one matching label. When the row has no slots left its
                    // date is removed too, which keeps mDateList1 non-empty exactly when
                    // tableList1 is.
                    tableList1.remove(mTimes[position]);
                    if (tableList1.size() == 0) {
                        mDateList1.remove(mDates.get(0));
                    }
                }

                // Refreshes the totals text with the same pattern initView uses.
                mOrder.setText("已选择" + mSum + "课时\n费用" + decimalFormat.format(mPrice) + "元");
            }
        });
    }

    /**
     * Builds the grid for the day at mDates index 1 from mDataBean. Later days have no hour
     * cutoff, so only the booked list from getZt1() marks slots 已约满.
     */
    private void initRcvTable2() {
        mTimeList = mDataBean.getZt1();
        // The header shows free lessons as 8 minus getSum(). For example, getSum() of 3 gives
        // 空闲5课时.
        mNum2.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean bean = new TableBean();
            bean.setTable_time(mTimes[i]);
            bean.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (mTimes[i].equals(mTimeList.get(j))) {
                        bean.setTable_status("已约满");
                    }
                }
            }
            bean.setTable_id(i + "");
            mTableBean.add(bean);
        }

        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        GridLayoutManager ml = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTable2.setLayoutManager(ml);
        mRcvTable2.setAdapter(tableAdapter);
        // Same toggle as row 1, but it records slots in tableList2 and the date at mDates index 1
        // in mDateList2, adding one mUnit per select and removing one per deselect.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView time = view.findViewById(R.id.tv_time);
                TextView status = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    time.setTextColor(getResources().getColor(R.color.colorWhite));
                    status.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum++;
                    mPrice += mUnit;
                    tableList2.add(mTimes[position]);
                    if (!mDateList2.contains(mDates.get(1))) {
                        mDateList2.add(mDates.get(1));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                    status.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum--;
                    mPrice -= mUnit;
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
     * Builds the grid for the day at mDates index 2. A slot is marked 已约满 only when its label is
     * in getZt1().
     */
    private void initRcvTable3() {
        mTimeList = mDataBean.getZt1();
        // Free count is 8 minus getSum() from this day's response.
        mNum3.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean bean = new TableBean();
            bean.setTable_time(mTimes[i]);
            bean.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (mTimes[i].equals(mTimeList.get(j))) {
                        bean.setTable_status("已约满");
                    }
                }
            }
            bean.setTable_id(i + "");
            mTableBean.add(bean);
        }

        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        GridLayoutManager ml = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTable3.setLayoutManager(ml);
        mRcvTable3.setAdapter(tableAdapter);
        // Records slots in tableList3 and the date at mDates index 2 in mDateList3, keeping the
        // date only while the row has a selected slot.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView time = view.findViewById(R.id.tv_time);
                TextView status = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    time.setTextColor(getResources().getColor(R.color.colorWhite));
                    status.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum++;
                    mPrice += mUnit;
                    tableList3.add(mTimes[position]);
                    if (!mDateList3.contains(mDates.get(2))) {
                        mDateList3.add(mDates.get(2));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                    status.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum--;
                    mPrice -= mUnit;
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
     * Builds the grid for the day at mDates index 3. A slot is marked 已约满 only when its label is
     * in getZt1().
     */
    private void initRcvTable4() {
        mTimeList = mDataBean.getZt1();
        // Free count is 8 minus getSum(). A getSum() of 0 shows all eight as free.
        mNum4.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean bean = new TableBean();
            bean.setTable_time(mTimes[i]);
            bean.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (mTimes[i].equals(mTimeList.get(j))) {
                        bean.setTable_status("已约满");
                    }
                }
            }
            bean.setTable_id(i + "");
            mTableBean.add(bean);
        }

        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        GridLayoutManager ml = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTable4.setLayoutManager(ml);
        mRcvTable4.setAdapter(tableAdapter);
        // Records slots in tableList4 and the date at mDates index 3 in mDateList4. The shared
        // mSum and mPrice move by one slot and one mUnit per tap.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView time = view.findViewById(R.id.tv_time);
                TextView status = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    time.setTextColor(getResources().getColor(R.color.colorWhite));
                    status.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum++;
                    mPrice += mUnit;
                    tableList4.add(mTimes[position]);
                    if (!mDateList4.contains(mDates.get(3))) {
                        mDateList4.add(mDates.get(3));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                    status.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum--;
                    mPrice -= mUnit;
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
     * Builds the grid for the day at mDates index 4. A slot is marked 已约满 only when its label is
     * in getZt1().
     */
    private void initRcvTable5() {
        mTimeList = mDataBean.getZt1();
        // Free count is 8 minus getSum() from this day's response.
        mNum5.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean bean = new TableBean();
            bean.setTable_time(mTimes[i]);
            bean.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (mTimes[i].equals(mTimeList.get(j))) {
                        bean.setTable_status("已约满");
                    }
                }
            }
            bean.setTable_id(i + "");
            mTableBean.add(bean);
        }

        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        GridLayoutManager ml = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTable5.setLayoutManager(ml);
        mRcvTable5.setAdapter(tableAdapter);
        // Records slots in tableList5 and the date at mDates index 4 in mDateList5. The date goes
        // away when the row's last slot is deselected.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView time = view.findViewById(R.id.tv_time);
                TextView status = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    time.setTextColor(getResources().getColor(R.color.colorWhite));
                    status.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum++;
                    mPrice += mUnit;
                    tableList5.add(mTimes[position]);
                    if (!mDateList5.contains(mDates.get(4))) {
                        mDateList5.add(mDates.get(4));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                    status.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum--;
                    mPrice -= mUnit;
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
     * Builds the grid for the day at mDates index 5. A slot is marked 已约满 only when its label is
     * in getZt1().
     */
    private void initRcvTable6() {
        mTimeList = mDataBean.getZt1();
        // Free count is 8 minus getSum() from this day's response.
        mNum6.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean bean = new TableBean();
            bean.setTable_time(mTimes[i]);
            bean.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (mTimes[i].equals(mTimeList.get(j))) {
                        bean.setTable_status("已约满");
                    }
                }
            }
            bean.setTable_id(i + "");
            mTableBean.add(bean);
        }

        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        GridLayoutManager ml = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTable6.setLayoutManager(ml);
        mRcvTable6.setAdapter(tableAdapter);
        // Records slots in tableList6 and the date at mDates index 5 in mDateList6, feeding the
        // sixth group of the order strings when the row has any selection.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView time = view.findViewById(R.id.tv_time);
                TextView status = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    time.setTextColor(getResources().getColor(R.color.colorWhite));
                    status.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum++;
                    mPrice += mUnit;
                    tableList6.add(mTimes[position]);
                    if (!mDateList6.contains(mDates.get(5))) {
                        mDateList6.add(mDates.get(5));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                    status.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum--;
                    mPrice -= mUnit;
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
     * Builds the grid for the day at mDates index 6. A slot is marked 已约满 only when its label is
     * in getZt1().
     */
    private void initRcvTable7() {
        mTimeList = mDataBean.getZt1();
        // Free count is 8 minus getSum() from this day's response.
        mNum7.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean bean = new TableBean();
            bean.setTable_time(mTimes[i]);
            bean.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (mTimes[i].equals(mTimeList.get(j))) {
                        bean.setTable_status("已约满");
                    }
                }
            }
            bean.setTable_id(i + "");
            mTableBean.add(bean);
        }

        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        GridLayoutManager ml = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTable7.setLayoutManager(ml);
        mRcvTable7.setAdapter(tableAdapter);
        // Records slots in tableList7 and the date at mDates index 6 in mDateList7. Totals change
        // by one slot and one mUnit per tap.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView time = view.findViewById(R.id.tv_time);
                TextView status = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    time.setTextColor(getResources().getColor(R.color.colorWhite));
                    status.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum++;
                    mPrice += mUnit;
                    tableList7.add(mTimes[position]);
                    if (!mDateList7.contains(mDates.get(6))) {
                        mDateList7.add(mDates.get(6));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                    status.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum--;
                    mPrice -= mUnit;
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
     * Builds the grid for the last row, the day at mDates index 7. A slot is marked 已约满 only when
     * its label is in getZt1().
     */
    private void initRcvTable8() {
        mTimeList = mDataBean.getZt1();
        // Free count is 8 minus getSum() from this day's response.
        mNum8.setText("空闲" + (8 - mDataBean.getSum()) + "课时");
        mTableBean = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            TableBean bean = new TableBean();
            bean.setTable_time(mTimes[i]);
            bean.setTable_status("可预约");
            if (mTimeList != null && mTimeList.size() > 0) {
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (mTimes[i].equals(mTimeList.get(j))) {
                        bean.setTable_status("已约满");
                    }
                }
            }
            bean.setTable_id(i + "");
            mTableBean.add(bean);
        }

        tableAdapter = new TableAdapter(this, R.layout.item_table, mTableBean);
        GridLayoutManager ml = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcvTable8.setLayoutManager(ml);
        mRcvTable8.setAdapter(tableAdapter);
        // Records slots in tableList8 and the date at mDates index 7 in mDateList8. These are the
        // last groups the sign button adds to the order strings.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView time = view.findViewById(R.id.tv_time);
                TextView status = view.findViewById(R.id.tv_status);
                if (!view.isSelected()) {
                    view.setSelected(true);
                    view.setBackground(getResources().getDrawable(R.drawable.border_primary_2));
                    time.setTextColor(getResources().getColor(R.color.colorWhite));
                    status.setTextColor(getResources().getColor(R.color.colorWhite));
                    mSum++;
                    mPrice += mUnit;
                    tableList8.add(mTimes[position]);
                    if (!mDateList8.contains(mDates.get(7))) {
                        mDateList8.add(mDates.get(7));
                    }
                } else {
                    view.setSelected(false);
                    view.setBackground(getResources().getDrawable(R.drawable.text_border_yellow));
                    time.setTextColor(getResources().getColor(R.color.colorPrimary));
                    status.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mSum--;
                    mPrice -= mUnit;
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
     * Acts only when the confirmation screen returns a non-null Intent for REQUEST_CODE_PAY;
     * resultCode is not checked. It opens the success screen with the order number from
     * mOrderDataBean, set by the order that started the confirmation, and then closes this screen,
     * so back navigation skips the booking grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_CODE_PAY) {
                startActivity(new Intent(YuYueCoachDetailActivity.this, YuYueSuccessActivity.class).putExtra("orderNum", mOrderDataBean.getTeain_number()));
                finish();
            }
        }
    }

    /**
     * Zero-pads a month or day to two digits, so 7 becomes 07 and 12 stays 12. This keeps the
     * built dates in the yyyy-MM-dd form that is parsed and matched elsewhere.
     */
    private String setDay(int mNum) {
        String nums = mNum + "";
        if (nums.length() == 1) {
            return "0" + mNum;
        } else {
            return mNum + "";
        }
    }
}
