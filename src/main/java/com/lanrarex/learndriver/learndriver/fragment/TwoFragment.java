/*
 * Shows the logged-in user's invite figures (a count and an amount) fetched from the server and
 * offers a bottom share sheet for inviting others. The user id is held in mUserId and re-read from
 * SPUtils on resume, on a login event and on pull-to-refresh, so each new request and each invite
 * click uses the current login state. doGetMineData runs the request on the IO scheduler and
 * delivers the parsed payload on the main thread to initViews, which writes it into the bound text
 * views. The root view is inflated once and cached in mView, so later onCreateView calls only
 * detach and rebind it.
 */
package com.lanrarex.learndriver.learndriver.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.event.EventLoginResult;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.StatusBarUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.app.MyApplication;
import com.lanrarex.learndriver.learndriver.bean.TwoViewData;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.CodeImageActivity;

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

public class TwoFragment extends BaseFragment {


    /**
     * Cached root view; because it survives onDestroyView, the first-time setup (refresh listener,
     * header padding, first request) runs only once per fragment instance.
     */
    private View mView;
    Unbinder unbinder;
    RelativeLayout mRlTop;
    TextView mTvInvite;
    /**
     * Empty string when no user is stored; an empty value sends the invite buttons to the login
     * screen instead of sharing.
     */
    private String mUserId;
    TextView mTvFriendNum;
    TextView mTvPrice;
    /**
     * Payload of the last response with code 200; it stays null until such a response arrives.
     */
    private TwoViewData.DataBean mDataBean;
    SmartRefreshLayout mRefresh;
    /**
     * Loading dialog shown while the share thumbnail loads; it is replaced on each share click and
     * dismissed by either Glide callback.
     */
    private Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("TwoFragment", "onCreate() -- 执行");
        // Registering in onCreate and unregistering in onDestroy keeps the subscription alive
        // while the view is destroyed and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs on the thread that posted the event; the handler only reads preferences and
     * starts an async request whose result is observed on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventLoginResult eventLoginResult) {
        LogUtils.E("TwoFragment", " messageEventBus  --- MineFrament 执行 ");
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        doGetMineData();
    }

    @Override
    public void onResume() {
        // Re-reading the id here lets the invite click see a login or logout that happened while
        // this fragment was not resumed.
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_two, container, false);
            unbinder = ButterKnife.bind(this, mView);
            mUserId = (String) SPUtils.get(getContext(), "user_id", "");
            initRefresh();
            setStateBarHeight();
            // initRefresh and setStateBarHeight dereference bound fields, so they must follow
            // ButterKnife.bind.
            doGetMineData();
        } else {
            // Reuse the cached view: detach it from its old parent first
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        }
        // On the reuse path this rebinds the fields that onDestroyView cleared through
        // unbinder.unbind().
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mUserId = (String) SPUtils.get(getContext(), "user_id", "");
                doGetMineData();
                // The refresh indicator is finished at once rather than when the request
                // completes, so it can close before new figures arrive.
                refreshlayout.finishRefresh();
            }
        });
    }

    private void doGetMineData() {
        // The network call runs on the IO scheduler while observeOn moves onNext to the main
        // thread, where initViews may touch views.
        HttpRequest.getHttpInstance().doGetTuiGuangData(mUserId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the text views keep whatever they showed
                        // before.
                        LogUtils.E("doGetTuiGuangData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body and can throw
                            // IOException, which is caught below along with malformed JSON.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetTuiGuangData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            // Only code 200 replaces mDataBean and refreshes the views; any other
                            // code is ignored without feedback.
                            if (code == 200) {
                                TwoViewData data = GsonUtil.parseJsonWithGson(jsonObject.toString(), TwoViewData.class);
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

    private void initViews() {
        // Appending an empty string turns the value into text before it reaches setText, whatever
        // type the getter returns.
        mTvFriendNum.setText(mDataBean.getYiyao() + "");
        mTvPrice.setText("￥" + mDataBean.getYiyaomoney());
    }


    private void setStateBarHeight() {
        //设置他头部高度
        // Below API 23 no padding is added. For example, a 72 px status bar plus dip2px(2f) = 6 px
        // at density 3 gives 78 px of top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置头部间距
            mRlTop.setPadding(0, StatusBarUtil.getStatusBarHeight() + DisplayUtil.dip2px(2f), 0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the invite click listener; mView itself stays cached for the
        // next onCreateView.
        unbinder.unbind();
    }

    /**
     * Wired to tv_invite by TwoFragment_ViewBinding rather than declared in the layout.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite:
                if (!TextUtils.isEmpty(mUserId)) {
                    showSharedDialog();
                } else {
                    UtilsMain.jumpLoginForResult(getContext());
                }
                break;
        }

    }

    private void showSharedDialog() {
        // Cancelable sheet anchored at the bottom; the listener receives clicks on views inside
        // alert_shared_dialog and dispatches by id.
        final DialogPlus dialogPlus = DialogPlus.newDialog(getContext())
                .setCancelable(true)
                .setContentHolder(new ViewHolder(R.layout.alert_shared_dialog))//设置view
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_cancle:
                                dialog.dismiss();
                                break;
                            // ll_quan passes 2 and ll_friend passes 1 to doInvite, which forwards
                            // the value unchanged as the last argument of UtilsMain.shareWeb.
                            case R.id.ll_quan:
                                dialog.dismiss();
                                if (!TextUtils.isEmpty(mUserId)) {
                                    // The loading dialog is stored in mDialog before doInvite
                                    // starts so that the asynchronous Glide callbacks can dismiss
                                    // it.
                                    mDialog = ProgressDialogUtils.createLoadingDialog(getContext(), "");
                                    mDialog.show();
                                    doInvite(2);
                                } else {
                                    UtilsMain.jumpLoginForResult(getContext());
                                }

                                break;
                            case R.id.ll_friend:
                                dialog.dismiss();
                                if (!TextUtils.isEmpty(mUserId)) {
                                    mDialog = ProgressDialogUtils.createLoadingDialog(getContext(), "");
                                    mDialog.show();
                                    doInvite(1);
                                } else {
                                    UtilsMain.jumpLoginForResult(getContext());
                                }
                                break;
                            // Unlike the two share entries, opening CodeImageActivity does not
                            // check for a logged-in user.
                            case R.id.ll_code:
                                Intent intent = new Intent(getContext(), CodeImageActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create();
        dialogPlus.show();
    }

    //分享
    private void doInvite(final int type) {
        // Using the application context ties the image request to the application rather than to
        // this fragment, so the callback can still fire after the fragment has gone.
        Glide.with(MyApplication.mContext)
                .load("http://share.example/public/img/20190409/25a0d0583c78fe80042e722452f7bea0.png").asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // The share link takes the user id freshly from SPUtils, not from mUserId, and the
                // loaded bitmap is converted by bmpToByteArrayToBitMap before being passed as the
                // thumbnail.
                UtilsMain.shareWeb(MyApplication.mContext, "YOUR_WECHAT_APP_ID", "http://share.example/lingquan?uid=" + SPUtils.get(getContext(), "user_id", ""), "张三邀请您来领学车礼包", "安行西部驾校知名品牌 \n训练无忧 \n助您学车无忧 ", UtilsMain.bmpToByteArrayToBitMap(resource, 32), type);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Thumbnail could not be loaded: share the same link without an image
                UtilsMain.shareWeb(MyApplication.mContext, "YOUR_WECHAT_APP_ID", "http://share.example/lingquan?uid=" + SPUtils.get(getContext(), "user_id", ""), "张三邀请您来领学车礼包", "安行西部驾校知名品牌 \n训练无忧 \n助您学车无忧 ", null, type);
            }
        });

    }

}
