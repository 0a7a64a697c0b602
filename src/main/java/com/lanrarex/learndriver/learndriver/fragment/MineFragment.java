/*
 * Shows the user's own profile page, with avatar, name, coupon count and balance, and routes taps
 * on its rows to the matching screens. The profile is fetched from the server whenever the view is
 * first created, when pulled to refresh, or when a login or profile-changed event arrives over
 * EventBus. Each of these re-reads the stored user id before doing so. A successful response fills
 * mDataBean and is then drawn by initViews, which also writes avatar, id card and nick name back
 * into SPUtils. Every row in onClick opens its screen only when a user id is stored, and otherwise
 * starts the login flow.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.event.EventLoginResult;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.StatusBarUtil;
import com.lei.skin.lib_common.widget.CircleImageView;
import com.lei.skin.lib_common.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.MineData;
import com.lanrarex.learndriver.learndriver.event.EventMineInfomation;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.AboutCouponsActivity;
import com.lanrarex.learndriver.learndriver.views.BaoMingHisActivity;
import com.lanrarex.learndriver.learndriver.views.CourseActivity;
import com.lanrarex.learndriver.learndriver.views.JinDuXueCheActivity;
import com.lanrarex.learndriver.learndriver.views.MessageActivity;
import com.lanrarex.learndriver.learndriver.views.MineInfoMationActivity;
import com.lanrarex.learndriver.learndriver.views.SettingActivity;
import com.lanrarex.learndriver.learndriver.views.ShopOrderActivity;
import com.lanrarex.learndriver.learndriver.views.TuiGuangMineActivity;
import com.lanrarex.learndriver.learndriver.views.YueCheJiDiActivity;
import com.lanrarex.learndriver.learndriver.views.add.YueCheHisActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The inflated view is cached in mView and reused across view re-creations, so fields bound to it
 * and the fetched data outlive a single onCreateView/onDestroyView cycle.
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_message_num)
    TextView mTvMessageNum;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.iv_header_image)
    CircleImageView mIvHeaderImage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_num_discount)
    TextView mTvNumDiscount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    /**
     * Bound to the ll_kaquan id even though the field is named mLlDiscount. onClick handles
     * ll_kaquan and ll_discount the same way.
     */
    @BindView(R.id.ll_kaquan)
    LinearLayout mLlDiscount;
    @BindView(R.id.ll_yue)
    LinearLayout mLlYue;
    @BindView(R.id.ll_jindu)
    LinearLayout mLlJindu;
    @BindView(R.id.ll_his)
    LinearLayout mLlHis;
    @BindView(R.id.ll_tuiguang)
    LinearLayout mLlTuiguang;
    @BindView(R.id.ll_commison)
    LinearLayout mLlCommison;
    @BindView(R.id.ll_package)
    LinearLayout mLlPackage;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.scrollView)
    MyScrollView mScrollView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.ll_course)
    LinearLayout mLlCourse;
    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Cached root view. When it is non-null, onCreateView returns it again instead of inflating a
     * new layout.
     */
    private View mView;
    /**
     * Last profile data from a successful response. It is null until the first response with code
     * 200 arrives.
     */
    private MineData.DataBean mDataBean;
    /**
     * Stored user id read from SPUtils under "user_id", with an empty string meaning nobody is
     * logged in. It is re-read before each fetch and on resume, so a login or logout elsewhere is
     * seen here.
     */
    private String mUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("MineFragment", "onCreate() -- 执行");
        // The subscription is registered in onCreate and removed in onDestroy, not tied to the
        // view, so login and profile events are received for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives the result of a login, re-reads the now stored user id and reloads the profile for
     * that user. POSTING runs it on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventLoginResult mLoginResult) {
        LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        doGetMineData();
    }

    @Override
    public void onResume() {
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        super.onResume();
    }

    /**
     * Same reload as for a login result, fired when profile information has been changed
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventMineInfomation mine) {
        LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        doGetMineData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, status bar padding, refresh setup and the first fetch run only for
        // the first view. Later calls reuse the cached view and keep the data already shown.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mine, container, false);
            unbinder = ButterKnife.bind(this, mView);
            mUserId = (String) SPUtils.get(getContext(), "user_id", "");
            setStateBarHeight();
            initRefresh();
            // 获取我的个人数据
            doGetMineData();
        } else {
            // A reused view may still be attached to the container of the previous view creation.
            // Android rejects adding a view that already has a parent, so it is detached before
            // being returned.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding again on every call points the fields and unbinder at the cached view, matching
        // the unbind done in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;

    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The user id is read again so a pull after logging in or out fetches for the
                // current user.
                mUserId = (String) SPUtils.get(getContext(), "user_id", "");
                doGetMineData();
                // The refresh indicator is closed right away, not when the request below
                // completes, since doGetMineData only starts an asynchronous call.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 获取我的个人数据
     */
    private void doGetMineData() {
        HttpRequest.getHttpInstance()
                .doGetMineData(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and the page keeps showing whatever it
                        // showed before.
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException. A body that
                            // is not a JSON object throws JSONException, and both are caught below
                            // without changing the page.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", object.toString());
                            // Only a code of 200 updates the page. Any other code, or a missing
                            // code, which optInt returns as 0, leaves mDataBean and the views as
                            // they were.
                            if (object.optInt("code") == 200) {
                                MineData data = GsonUtil.parseJsonWithGson(object.toString(), MineData.class);
                                mDataBean = data.getData();
                                initViews();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requires mDataBean to be set, so it is only called after a successful response.
     */
    private void initViews() {
        String usertx = mDataBean.getUsertx();
        // Avatar and id card are saved into SPUtils on each successful load, so other screens can
        // read the latest values without fetching again.
        SPUtils.put(getContext(), "user_header_image", usertx);
        GlideLoader.displayHeadImage(getContext(), usertx, mIvHeaderImage);
        String idcard = mDataBean.getIdcard();
        SPUtils.put(getContext(), "user_identity_num", idcard);
        String name = mDataBean.getName();
        // With no stored user id, a fixed prompt replaces the name. A logged-in user with an empty
        // name gets a placeholder, and the stored nick name is cleared to "".
        if (TextUtils.isEmpty(mUserId))
            mTvName.setText("点击登陆");
        else
            if (TextUtils.isEmpty(name)) {
                SPUtils.put(getContext(), "user_nick_name", "");
                mTvName.setText("用户名");
            } else {
                SPUtils.put(getContext(), "user_nick_name", name);
                mTvName.setText("" + name);
            }

        // Prefixing "" turns the coupon count into a String, which selects setText(CharSequence)
        // rather than the resource-id overload.
        mTvNumDiscount.setText("" + mDataBean.getQuans());
        // An empty or null money value is shown as 0.00 instead of only the currency sign.
        if (TextUtils.isEmpty(mDataBean.getMoney())) {
            mTvPrice.setText("￥0.00");
        } else {
            mTvPrice.setText("￥" + mDataBean.getMoney());
        }
    }


    /**
     * Adds top padding to the top bar so its content sits below the status bar.
     */
    private void setStateBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 (M) and above, the padding equals the status bar height plus 2 dp. For
            // example, a 24 px status bar at density 2 gives 24 + 4 = 28 px.
            mRlTop.setPadding(0, StatusBarUtil.getStatusBarHeight() + DisplayUtil.dip2px(2.0F), 0, 0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields for this view creation. onCreateView binds again when the
        // cached view is reused.
        unbinder.unbind();
    }

    /**
     * Dispatches by the id of the tapped view. It is public and takes the view as its argument,
     * but nothing shown attaches it to these views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
            case R.id.ll_header:
                // Every branch applies the same gate: an empty mUserId sends the user to login
                // through UtilsMain.jumpLoginForResult instead of opening the target screen.
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), MineInfoMationActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;

            case R.id.iv_message:
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_yueche: //约车历史记录
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), YueCheHisActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_jidi: //约车地点记录
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), YueCheJiDiActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_kaquan:
            case R.id.ll_discount: //点击我的优惠券
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), AboutCouponsActivity.class);
                    // The "intentType" extra value "mine" is passed to the coupon screen.
                    intent.putExtra("intentType", "mine");
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_jindu: //点击进入学车进度
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), JinDuXueCheActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_his: //点击我的报名历史记录
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), BaoMingHisActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_tuiguang://点击我的推广
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), TuiGuangMineActivity.class);
                    // The same TuiGuangMineActivity serves two rows, told apart by the "type"
                    // extra: "2" for this row and "1" for the commission row below.
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_commison: //点击我的佣金
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), TuiGuangMineActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;

            case R.id.ll_course: //点击我的课程
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), CourseActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_package: //点击我的商品买票记录
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), ShopOrderActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
            case R.id.ll_setting: //系统设置
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
        }
    }


}
