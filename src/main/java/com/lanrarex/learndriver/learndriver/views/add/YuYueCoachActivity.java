/*
 * Shows the coaches of one driving school (the "id" intent extra) and lets the user sort them,
 * open a coach's booking page and follow or unfollow coaches. onCreate reads the user id from
 * SPUtils and the school details from the intent, fills the header, wires the refresh, load-more
 * and reload listeners, builds the adapter over mListBeans and fetches with sort type 2. Each
 * fetch goes through getCoachList, which parses the response on the main thread, puts coaches with
 * getXian() > 0 ahead of the rest in mListBeansAdd and passes them to notifyDataChanges, which
 * merges them into mListBeans by flag. Sorting, following and unfollowing each start a new fetch
 * instead of editing rows locally.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.JiaoLianAdapter;
import com.lanrarex.learndriver.learndriver.bean.CoachListBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预约教练
 */
public class YuYueCoachActivity extends BaseActivity {


    /**
     * These view fields carry no annotations here; YuYueCoachActivity_ViewBinding assigns them
     * from the layout when ButterKnife.bind runs, so they must stay package-visible and are null
     * before binding and after unbind.
     */
    ClassicsFooter mFooter;
    LoadingLayout mLoading;
    SmartRefreshLayout mRefresh;
    TextView mTvTitle;
    RelativeLayout lin_address;
    TextView mTvAddress;
    TextView mTvNum;
    TextView mTvSort;
    TextView mTvDistance;
    RecyclerView mRcvList;
    private String mUserId; // 用户id (必传)
    private String mId; // 驾校ID(必传)
    /**
     * 1-based page counter: reset to 1 on pull-to-refresh and reload, advanced on load-more, and
     * stepped back by one when a request fails while mRefreshlayout is set.
     */
    private int mCurrentPages = 1;//当前页数
    /**
     * Load-more only advances the page while mCurrentPages is below this value; otherwise it marks
     * loading as finished.
     */
    private int mTotalPages;//总页数
    /**
     * The RefreshLayout from the most recent pull or load-more callback; it stays null until the
     * user first pulls, so the first load skips the finishRefresh calls.
     */
    private RefreshLayout mRefreshlayout;//刷新的布局变量
    private JiaoLianAdapter mJiaoLianAdapter;
    private CoachListBean coachListBean;//教练列表实体类
    private List<CoachListBean.DataBean> mListBeans = new ArrayList<>();//教练列表数据
    /**
     * Latest page after reordering; getCoachList replaces it with a new list on each code-200
     * response and notifyDataChanges reads it. mListBeans above is the list the adapter holds, so
     * it is changed only with clear and addAll, never reassigned.
     */
    private List<CoachListBean.DataBean> mListBeansAdd = new ArrayList<>();//教练列表数据
    private String lat;
    private String lng;

    /**
     * Sort type sent with every list request; onCreate starts at 2 and the sort dialog sets 1 to
     * 4, which also decides which dialog row is highlighted.
     */
    private int mType;//排序的类型(必传) 1 我的关注
    private boolean isFollow = false;
    /**
     * Set from the tapped row just before doFollow or cancelFollow, which both read it to build
     * their request.
     */
    private String mCoachId;//教练的ID（必传）
    private Dialog mDialog;
    /**
     * Header values from the launching intent; the title, together with lat and lng, is also
     * passed to the address-row dialog.
     */
    private String mTitle;
    private String mAddress;
    private String mDistance;
    private String mNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_coach);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("预约教练");
        mTvBaseTitleRight.setText("约车记录");
        // User id stored in SharedPreferences under "user_id"; it is sent with the list, follow
        // and unfollow requests.
        mUserId = (String) SPUtils.get(YuYueCoachActivity.this, "user_id", "");
        LogUtils.e("xwz", "mUserId" + mUserId);
        // getStringExtra returns null for a missing extra; initData concatenates mAddress and mNum
        // into strings, so a null would appear as the text "null".
        mId = getIntent().getStringExtra("id");
        mDistance = getIntent().getStringExtra("distance");
        mTitle = getIntent().getStringExtra("title");
        mAddress = getIntent().getStringExtra("address");
        mNum = getIntent().getStringExtra("num");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        LogUtils.e("xwz", "mId" + mId);

        // Tapping the address row passes the school title and the lat/lng extras to
        // UtilsMain.showDiTuDialog.
        lin_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsMain.showDiTuDialog(YuYueCoachActivity.this, mTitle, lat, lng);
            }
        });

        // The right-hand title text opens YueCheHisActivity.
        mTvBaseTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YuYueCoachActivity.this, YueCheHisActivity.class);
                startActivity(intent);
            }
        });

        // initRcv creates the adapter that notifyDataChanges notifies, and mType must be set
        // before getCoachList reads it for the request.
        initData();
        initLoading();
        initRcv();
        mType = 2;
        getCoachList(0);
    }

    /**
     * Copies the intent values into the header views; it must run after ButterKnife.bind, because
     * the views are null before binding.
     */
    private void initData() {
        mTvTitle.setText(mTitle);
        mTvDistance.setText(mDistance);
        mTvAddress.setText("地址：" + mAddress);
        mTvNum.setText(mNum + "名教练");
    }

    private void initLoading() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        //上拉下拉监听
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // Load-more example: with mCurrentPages 1 and mTotalPages 3, the page becomes 2 and
            // getCoachList(2) appends; at page 3 of 3 the else branch marks loading finished, so
            // the footer stops offering more.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                //还有下一页时
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getCoachList(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            // Pull-to-refresh resets to page 1, re-enables load-more and replaces the list through
            // flag 1.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                mCurrentPages = 1;
                refreshlayout.setLoadmoreFinished(false);
                getCoachList(1);
            }
        });
        // The layout stays in Loading until the first response or error switches it to Success,
        // Empty or Error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关教练信息");
        // Reload from the error or empty view restarts at page 1 with flag 0, the same path as the
        // first load.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //正在加载
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                //请求的网络
                getCoachList(0);
            }
        });

    }

    /**
     * @param flag 0第一次访问 1下拉刷新 2 上拉加载
     */
    private void getCoachList(int flag) {
        // The request carries only the school id, user id and mType; the flag is captured by the
        // subscriber and decides only how notifyDataChanges merges the result. Network work runs
        // on the io scheduler and callbacks on the main thread, so onNext and onError can touch
        // views.
        HttpRequest.getHttpInstance().doGetCoachList(mId, mUserId, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the layout shows Error; if a pull or load-more started the
                        // request, its indicator stops as failed and mCurrentPages is decremented.
                        LogUtils.E("getCoachList", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                            mCurrentPages--;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // responseBody.string() reads and closes the body, so it is read once;
                            // JSONException and IOException are both passed to onError below.
                            final JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getCoachList", jsonObject.toString());
                            // Only code 200 replaces mListBeansAdd; other codes leave the previous
                            // page in place for the Empty or Success check below.
                            if (jsonObject.optInt("code") == 200) {
                                coachListBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), CoachListBean.class);
                                // 已上线的教练排在前面
                                List<CoachListBean.DataBean> sortedList = new ArrayList<>();
                                List<CoachListBean.DataBean> onlineList = new ArrayList<>();
                                List<CoachListBean.DataBean> offlineList = new ArrayList<>();
                                // Stable partition that keeps server order within each group.
                                // Example: xian values [0, 2, 0, 1] at positions 1 to 4 give
                                // online [2, 4] and offline [1, 3], so the final order is 2, 4, 1,
                                // 3.
                                for (int i = 0; i < coachListBean.getData().size(); i++) {
                                    if (coachListBean.getData().get(i).getXian() > 0) {
                                        onlineList.add(coachListBean.getData().get(i));
                                    } else {
                                        offlineList.add(coachListBean.getData().get(i));
                                    }
                                }
                                sortedList.addAll(onlineList);
                                sortedList.addAll(offlineList);
                                mListBeansAdd = sortedList;
                                notifyDataChanges(flag);
                            }
                            if (mLoading != null) {
                                if (mListBeansAdd.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                            // Reached after any response that parses as JSON, including non-200
                            // codes: stops the pull indicator and re-enables load-more.
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.setLoadmoreFinished(false);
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
     * 更新RecyclerView适配器数据的方法
     *
     * @param flag 0第一次访问 1下拉刷新 2 上拉加载
     */
    private void notifyDataChanges(int flag) {
        // Flags 0 and 1 replace the contents of the adapter's own list in place, while flag 2
        // appends. Flag 0 also sets the loading state and flag 1 stops the pull indicator.
        if (flag == 0) {
            //第一次数据
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mJiaoLianAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (flag == 1) {
            //下拉刷新的数据
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mJiaoLianAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (flag == 2) {
            //上拉加载更多
            mListBeans.addAll(mListBeansAdd);
            // The start index is the size before appending: with 10 existing rows and 5 new ones,
            // the start is 15 - 5 = 10.
            mJiaoLianAdapter.notifyItemRangeChanged(mListBeans.size() - mListBeansAdd.size(), mListBeans.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }

        }
    }

    /**
     * The binding wires this only to the sort text; other ids fall through the switch.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort:
                showSortDialog();
                break;
        }
    }

    private void showSortDialog() {
        //排序的dialog
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sort, null);
        // Rows for sort types 1 to 4 plus cancel; the branch below gives the row matching mType
        // white text on the primary color and resets the others to black on white.
        TextView tv_wdgz = view.findViewById(R.id.tv_wdgz);
        TextView tv_zhpx = view.findViewById(R.id.tv_zhpx);
        TextView tv_yvsc = view.findViewById(R.id.tv_yvsc);
        TextView tv_pfpx = view.findViewById(R.id.tv_pfpx);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        if (mType == 1) {
            tv_wdgz.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_wdgz.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            tv_zhpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_zhpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_yvsc.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_yvsc.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_pfpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_pfpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_cancel.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_cancel.setBackgroundColor(getResources().getColor(R.color.colorWhite));


        } else if (mType == 2) {
            tv_zhpx.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_zhpx.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_wdgz.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_wdgz.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_yvsc.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_yvsc.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_pfpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_pfpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_cancel.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_cancel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        } else if (mType == 3) {
            tv_yvsc.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_yvsc.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_wdgz.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_wdgz.setBackgroundColor(getResources().getColor(R.color.colorWhite));

            tv_zhpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_zhpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_pfpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_pfpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_cancel.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_cancel.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        } else if (mType == 4) {
            tv_pfpx.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_pfpx.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_wdgz.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_wdgz.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_zhpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_zhpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_yvsc.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_yvsc.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_cancel.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_cancel.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        } else if (mType == 5) {
            tv_cancel.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_cancel.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_wdgz.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_wdgz.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_zhpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_zhpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_yvsc.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_yvsc.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tv_pfpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tv_pfpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        }
        // Bottom-anchored dialog that closes with the back key, on a translucent background; one
        // listener receives clicks from its content views.
        ViewHolder holder = new ViewHolder(view);
        //自定义dialog
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setCancelable(true)//是否通过back键关闭dialog
                .setContentHolder(holder)
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View v) {
                        // Each sort row stores its type, reloads as a first load (flag 0) so the
                        // list is replaced, then dismisses; cancel only dismisses.
                        switch (v.getId()) {
                            case R.id.tv_wdgz:
                                mType = 1;
                                getCoachList(0);
                                dialogPlus.dismiss();
                                break;
                            case R.id.tv_zhpx:
                                mType = 2;
                                getCoachList(0);
                                dialogPlus.dismiss();

                                break;
                            case R.id.tv_yvsc:
                                mType = 3;
                                getCoachList(0);
                                dialogPlus.dismiss();

                                break;
                            case R.id.tv_pfpx:
                                mType = 4;
                                getCoachList(0);
                                dialogPlus.dismiss();

                                break;

                            case R.id.tv_cancel:
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private void initRcv() {
        // The adapter receives mListBeans itself, which is why notifyDataChanges edits that list
        // instead of assigning a new one.
        mJiaoLianAdapter = new JiaoLianAdapter(YuYueCoachActivity.this, R.layout.item_jiaolian, mListBeans);
        mRcvList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls together with its parent instead of on its
        // own.
        mRcvList.setNestedScrollingEnabled(false);
        mRcvList.setAdapter(mJiaoLianAdapter);
        mJiaoLianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only coaches with getXian() > 0 open YuYueCoachDetailActivity, with their id as
                // "coachId" and price as "unit"; the others get a toast.
                if (mListBeans.get(position).getXian() > 0) {
                    Intent intent = new Intent(YuYueCoachActivity.this, YuYueCoachDetailActivity.class);
                    intent.putExtra("coachId", mListBeans.get(position).getId());
                    intent.putExtra("unit", mListBeans.get(position).getPrice());
                    startActivity(intent);
                } else {
                    ToastUtils.showShortTosat(YuYueCoachActivity.this, "该教练暂未上线");
                }
            }
        });
        //添加关注事件
        mJiaoLianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click on a row toggles follow: getZt() equal to "0" runs doFollow,
                // anything else runs cancelFollow. mCoachId is set first because both methods read
                // it.
                mCoachId = mListBeans.get(position).getId();
                if (mListBeans.get(position).getZt().equals("0")) {
                    //关注教练
                    doFollow();
                } else {
                    //取消关注教练
                    cancelFollow();
                }
            }
        });

    }

    /**
     * 关注教练
     */
    private void doFollow() {
        // A non-cancelable progress dialog blocks input until the request ends. Any response that
        // parses as JSON counts as success whatever its code: the list is refetched with flag 1 so
        // the row's follow state comes from the server, and the server's "msg" is toasted.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(YuYueCoachActivity.this, "");
        dialog.setCancelable(false);
        dialog.show();

        HttpRequest.getHttpInstance().followCoach(mUserId, mCoachId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doFollow", e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Failures toast the exception message directly after dismissing the
                        // progress dialog.
                        ToastUtils.showShortTosat(YuYueCoachActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doFollow", jsonObject.toString());
                            getCoachList(1);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            ToastUtils.showShortTosat(YuYueCoachActivity.this, jsonObject.optString("msg"));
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
     * 取消关注教练
     */
    private void cancelFollow() {
        // Same flow as doFollow against the unfollow request: success and failure both dismiss the
        // dialog and toast a message, and success refetches with flag 1.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(YuYueCoachActivity.this, "");
        dialog.setCancelable(false);
        dialog.show();

        HttpRequest.getHttpInstance().cancelFollowCaoch(mUserId, mCoachId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("cancelFollow", e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtils.showShortTosat(YuYueCoachActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("cancelFollow", jsonObject.toString());
                            getCoachList(1);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            ToastUtils.showShortTosat(YuYueCoachActivity.this, jsonObject.optString("msg"));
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

}
