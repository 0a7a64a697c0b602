/*
 * Shows the coaches of one training site, lets the user sort them, pull to refresh, page further,
 * and follow or unfollow a coach. The site's id, name, address, distance, coach count and
 * coordinates arrive as intent extras and fill the header once. Every list load goes through
 * getCoachList, which sends the site id, the stored user id and the current sort mType on an IO
 * thread, then hands the parsed coaches to notifyDataChanges on the main thread. Its int argument
 * chooses how the adapter list is updated: 0 for a full load with loading-view status, 1 for a
 * pull refresh, 2 for appending a page. Follow and unfollow calls end by reloading the list in
 * refresh mode, so the follow state shown comes from the server.
 */
package com.lanrarex.learndriver.learndriver.views;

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
 * Screen listing a site's coaches; fields hold paging state, the header texts from the intent, and
 * the list shared with the adapter.
 */
public class YuYueJiaoLianActivity extends BaseActivity {
    @BindView(R.id.ll_indicator)
    RecyclerView mRcvList;
    @BindView(R.id.view_classic)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.ll_loading)
    LoadingLayout mLoading;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.lin_address)
    RelativeLayout lin_address;
    /**
     * One-based page counter: reset to 1 on refresh and reload, raised before a load-more request,
     * and lowered again when a request fails while a refresh layout is known.
     */
    private int mCurrentPages = 1;
    private int mTotalPages;
    /**
     * Captured from the first refresh or load-more callback so that the network callbacks can
     * close that gesture's spinner; it stays null until the user pulls, so results from the
     * initial load or sorting skip those calls.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * The most recent server result, with online coaches first; notifyDataChanges copies it into
     * mListBeans, and it decides the empty or success status. It keeps its old value when a
     * response has a non-200 code.
     */
    private List<CoachListBean.DataBean> mListBeansAdd;
    private String mUserId;
    private String mId;
    private String mTitle, mAddress, mDistance, mNum,lat,lng;
    private CoachListBean coachListBean;
    private Dialog mDialog;

    /**
     * Backing list given to the adapter in initRcv. The code only clears and refills this same
     * instance and never reassigns it, so the adapter's notify calls always describe the list it
     * holds.
     */
    private List<CoachListBean.DataBean> mListBeans = new ArrayList<>();
    private JiaoLianAdapter mJiaoLianAdapter;
    // 1-我的关注，2-综合排序，3-预约时长，4-评分排序
    private int mType;
    private boolean isFollow = false;


    /**
     * Binding must come before any view use, and the extras must be read before initData fills the
     * header. The adapter is created before the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_jiao_lian);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("预约教练");
        mTvBaseTitleRight.setText("基地约车订单");
        // The stored user id defaults to an empty string when none is saved, and that value is
        // still sent with the list and follow requests.
        mUserId = (String) SPUtils.get(this, "user_id", "");
        LogUtils.e("xwz", "mUserId" + mUserId);
        mId = getIntent().getStringExtra("id");
        mDistance = getIntent().getStringExtra("distance");
        mTitle = getIntent().getStringExtra("title");
        mAddress = getIntent().getStringExtra("address");
        mNum = getIntent().getStringExtra("num");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        LogUtils.e("xwz", "mId" + mId);
        // Tapping the address block passes the site name and the lat/lng extras, still as strings,
        // to UtilsMain.showDiTuDialog.
        lin_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsMain.showDiTuDialog(YuYueJiaoLianActivity.this, mTitle, lat, lng);
            }
        });
        // The right title action opens YueCheJiDiActivity with no extras.
        mTvBaseTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YuYueJiaoLianActivity.this, YueCheJiDiActivity.class);
                startActivity(intent);
            }
        });
        initData();
        initLoading();
        initRcv();
        // 1-我的关注，2-综合排序，3-预约时长，4-评分排序
        mType = 2;
        // The first load uses mode 0, so the result fully replaces the list and switches the
        // loading view from its Loading state to Empty or Success.
        getCoachList(0);
    }

    /**
     * Copies the intent extras into the header. A missing extra shows as "null" inside the
     * composed texts; for example a missing num becomes "null名教练".
     */
    private void initData() {
        mTvTitle.setText(mTitle);
        mTvDistance.setText(mDistance);
        mTvAddress.setText("地址：" + mAddress);
        mTvNum.setText(mNum + "名教练");
    }

    /**
     * Wires the refresh and load-more gestures, and the loading view's reload button, to
     * getCoachList in the three update modes.
     */
    private void initLoading() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // A further page is requested only while the counter is below mTotalPages.
                // Otherwise load-more is marked finished, so the footer stops asking until a
                // refresh turns it back on.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getCoachList(2);
                } else {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // A refresh restarts paging at page 1 and re-enables load-more, which an earlier
                // last page may have switched off, before it fetches in replace mode 1.
                mCurrentPages = 1;
                refreshLayout.setLoadmoreFinished(false);
                getCoachList(1);
            }
        });
        // The layout starts in its Loading state until the first response or error arrives.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关教练信息");
        // Reload from the error or empty view repeats the initial path: Loading state, page 1,
        // full-replace mode 0.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getCoachList(0);
            }
        });
    }

    /**
     * type is not sent to the server. It only picks the update mode for notifyDataChanges: 0 full
     * load, 1 refresh, 2 append.
     */
    private void getCoachList(int type) {
        HttpRequest.getHttpInstance().doGetCoachSList(mId, mUserId, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Network failures, and the parse errors that onNext forwards here, show the
                    // error view. They also fail any refresh in progress and step the page counter
                    // back so the same page can be asked for again.
                    @Override
                    public void onError(Throwable e) {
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
                            // responseBody.string() reads the whole body; a read failure lands in
                            // the IOException branch and malformed JSON in the JSONException
                            // branch.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getCoachList", jsonObject.toString());
                            // Only code 200 replaces the data. Any other code leaves mListBeansAdd
                            // unchanged and falls through to the status update below, which then
                            // shows the previous result, or Empty if there was none.
                            if (jsonObject.optInt("code") == 200) {
                                coachListBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), CoachListBean.class);
                                List<CoachListBean.DataBean> mLiResult = new ArrayList<CoachListBean.DataBean>();
                                ArrayList<CoachListBean.DataBean> mLiTrain = new ArrayList<>();
                                ArrayList<CoachListBean.DataBean> mLiNoTrian = new ArrayList<>();
                                // coaches that are online come first
                                for (int i = 0; i < coachListBean.getData().size(); i++) {
                                    // Stable partition on getXian(): each group keeps its server
                                    // order. For xian values A=0, B=2, C=0, D=1 the result is B,
                                    // D, A, C.
                                    if (coachListBean.getData().get(i).getXian() > 0) {
                                        mLiTrain.add(coachListBean.getData().get(i));
                                    } else {
                                        mLiNoTrian.add(coachListBean.getData().get(i));
                                    }
                                }
                                mLiResult.addAll(mLiTrain);
                                mLiResult.addAll(mLiNoTrian);
                                // The partitioned list is stored before notifyDataChanges, because
                                // that method reads it from this field rather than taking a
                                // parameter.
                                mListBeansAdd = mLiResult;
                                notifyDataChanges(type);
                            }
                            // Runs for every parsed response, even one with a non-200 code, so the
                            // loading view always leaves its Loading state after a response that
                            // parses.
                            if (mLoading != null) {
                                if (mListBeansAdd == null || mListBeansAdd.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                            // The load-more-finished flag is cleared after each successful
                            // response, even one from a load-more, which undoes the flag set at
                            // the last page.
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Calls this subscriber's own onError directly, so parse and read
                            // failures get the same error view and page rollback as network
                            // errors.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Applies mListBeansAdd to the adapter list according to the mode given to getCoachList; any
     * other value changes nothing.
     */
    private void notifyDataChanges(int type) {
        switch (type) {
            // Full load: replace everything and set Empty or Success from the new size. This
            // repeats the status that onNext sets after this method returns.
            case 0:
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
                break;
            // Refresh: replace everything and close the pull spinner if a gesture is in progress.
            case 1:
                mListBeans.clear();
                mListBeans.addAll(mListBeansAdd);
                mJiaoLianAdapter.notifyDataSetChanged();
                if (mRefreshlayout != null) {
                    mRefreshlayout.finishRefresh();
                }
                break;
            // Load more: append after the existing rows.
            case 2:
                mListBeans.addAll(mListBeansAdd);
                // The start position is the old size. For example, 10 rows plus 5 new rows gives
                // size 15 and start 15 - 5 = 10, and the second argument passed is the full size,
                // 15.
                mJiaoLianAdapter.notifyItemRangeChanged(mListBeans.size() - mListBeansAdd.size(), mListBeans.size());
                if (mRefreshlayout != null) {
                    mRefreshlayout.finishLoadmore();
                }
                break;
        }
    }

    /**
     * Butter Knife routes taps on the sort label here; no other id is bound to this handler.
     */
    @OnClick({R.id.tv_sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort:
                showSortDialog();
                break;
        }
    }

    /**
     * Builds a bottom sheet with four sort options and a cancel row from dialog_sort. The option
     * matching mType is drawn white on the primary colour and every other row black on white; a
     * new view is inflated on each call, so no highlight carries over.
     */
    private void showSortDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_sort, null);
        TextView tvWdgz = dialogView.findViewById(R.id.tv_wdgz);
        TextView tvZhpx = dialogView.findViewById(R.id.tv_zhpx);
        TextView tvYvsc = dialogView.findViewById(R.id.tv_yvsc);
        TextView tvPfpx = dialogView.findViewById(R.id.tv_pfpx);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        if (mType == 1) {
            tvWdgz.setTextColor(getResources().getColor(R.color.colorWhite));
            tvWdgz.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvZhpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvZhpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvYvsc.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvYvsc.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvPfpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvPfpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvCancel.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvCancel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        } else if (mType == 2) {
            tvZhpx.setTextColor(getResources().getColor(R.color.colorWhite));
            tvZhpx.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvWdgz.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvWdgz.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvYvsc.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvYvsc.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvPfpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvPfpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvCancel.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvCancel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        } else if (mType == 3) {
            tvYvsc.setTextColor(getResources().getColor(R.color.colorWhite));
            tvYvsc.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvWdgz.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvWdgz.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvZhpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvZhpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvPfpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvPfpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvCancel.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvCancel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        } else if (mType == 4) {
            tvPfpx.setTextColor(getResources().getColor(R.color.colorWhite));
            tvPfpx.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvWdgz.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvWdgz.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvZhpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvZhpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvYvsc.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvYvsc.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvCancel.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvCancel.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        } else if (mType == 5) {
            tvCancel.setTextColor(getResources().getColor(R.color.colorWhite));
            tvCancel.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvWdgz.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvWdgz.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvZhpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvZhpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvYvsc.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvYvsc.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvPfpx.setTextColor(getResources().getColor(R.color.colorTextBlack));
            tvPfpx.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
        ViewHolder holder = new ViewHolder(dialogView);
        // The dialog is cancelable and sits at the bottom with a translucent background; clicks on
        // the content views reach the listener below by view id.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setCancelable(true)
                .setContentHolder(holder)
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Each sort option stores its code in mType before calling getCoachList,
                        // because the request reads mType when it is built. The reload uses
                        // full-replace mode 0 and leaves mCurrentPages unchanged.
                        switch (view.getId()) {
                            case R.id.tv_wdgz:
                                mType = 1;
                                getCoachList(0);
                                dialog.dismiss();
                                break;
                            case R.id.tv_zhpx:
                                mType = 2;
                                getCoachList(0);
                                dialog.dismiss();
                                break;
                            case R.id.tv_yvsc:
                                mType = 3;
                                getCoachList(0);
                                dialog.dismiss();
                                break;
                            case R.id.tv_pfpx:
                                mType = 4;
                                getCoachList(0);
                                dialog.dismiss();
                                break;
                            // Cancel only closes the dialog; mType and the list stay as they are.
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * The adapter gets mListBeans itself. Nested scrolling is turned off so the list scrolls with
     * the enclosing refresh layout rather than on its own.
     */
    private void initRcv() {
        mJiaoLianAdapter = new JiaoLianAdapter(this, R.layout.item_jiaolian, mListBeans);
        mRcvList.setLayoutManager(new LinearLayoutManager(this));
        mRcvList.setNestedScrollingEnabled(false);
        mRcvList.setAdapter(mJiaoLianAdapter);
        mJiaoLianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only online coaches (getXian() > 0) open the detail screen, which receives the
                // coach id as "coachId" and the price as "unit"; offline coaches only show a
                // toast.
                if (mListBeans.get(position).getXian() > 0) {
                    Intent intent = new Intent(YuYueJiaoLianActivity.this, YuYueJiaoLianDetailActivity.class);
                    intent.putExtra("coachId", mListBeans.get(position).getId());
                    intent.putExtra("unit", mListBeans.get(position).getPrice());
                    startActivity(intent);
                } else {
                    ToastUtils.showShortTosat(YuYueJiaoLianActivity.this, "该教练暂未上线");

                }
            }
        });
        mJiaoLianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The coach id goes into a field rather than a parameter because doFollow and
                // cancelFollow read mCoachId when they build their request, so it must be set
                // before either is called.
                mCoachId = mListBeans.get(position).getId();
                // A status of "0" from getZt() leads to a follow request; any other value leads to
                // unfollow.
                if (mListBeans.get(position).getZt().equals("0")) {
                    doFollow();
                } else {
                    cancelFollow();
                }
            }
        });

    }

    /**
     * Set by the item-child click just before doFollow or cancelFollow runs; both read it at call
     * time.
     */
    private String mCoachId;

    /**
     * Sends a follow request for mCoachId behind a non-cancelable progress dialog, so no second
     * follow or unfollow tap can start while it is running.
     */
    private void doFollow() {
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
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
                        ToastUtils.showShortTosat(YuYueJiaoLianActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doFollow", jsonObject.toString());
                            // Any response that parses, whatever its code, triggers a refresh-mode
                            // reload so the row's follow status matches the server; the server's
                            // msg is then shown as a toast.
                            getCoachList(1);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            ToastUtils.showShortTosat(YuYueJiaoLianActivity.this, jsonObject.optString("msg"));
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
     * Mirrors doFollow for the unfollow endpoint: same blocking dialog, same reload and toast on a
     * response, and same dismiss and toast on failure.
     */
    private void cancelFollow() {
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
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
                        ToastUtils.showShortTosat(YuYueJiaoLianActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("cancelFollow", jsonObject.toString());
                            // The reload uses mode 1, which replaces the whole list and closes
                            // mRefreshlayout only if a pull gesture has set it earlier.
                            getCoachList(1);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            ToastUtils.showShortTosat(YuYueJiaoLianActivity.this, jsonObject.optString("msg"));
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
