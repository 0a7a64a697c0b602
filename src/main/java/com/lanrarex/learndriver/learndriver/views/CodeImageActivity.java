/*
 * Shows a share poster built from the current user's invitation data. onCreate starts an HTTP
 * fetch that runs on an IO thread and delivers its result on the main thread. On a code-200
 * response, setView fills the banner, price, title, expiry text and QR image, and wires the title
 * bar's right-hand text to save the poster area as a PNG, so that save action does nothing until
 * such a response arrives. The mDialog field holds whichever loading dialog was shown last, by the
 * fetch or by a save click, and the handlers dismiss whatever it references at that moment.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.BannerCodeImageHolderView;
import com.lanrarex.learndriver.learndriver.app.MyApplication;
import com.lanrarex.learndriver.learndriver.bean.InvitationBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享海报
 */

public class CodeImageActivity extends BaseActivity {


    /**
     * The views below are assigned by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.img_code_image_ewm)
    ImageView img_code_image_ewm;
    @BindView(R.id.tv_code_image_price)
    TextView tv_code_image_price;
    @BindView(R.id.tv_code_image_title)
    TextView tv_code_image_title;
    @BindView(R.id.tv_code_image_stoptime)
    TextView tv_code_image_stoptime;
    @BindView(R.id.lin_code_image)
    LinearLayout lin_code_image;
    @BindView(R.id.vp_banner_codeImage)
    ConvenientBanner mVpBannerCodeImage;
    /**
     * The fetch and each save click overwrite this field with a new dialog, so a later show
     * replaces the reference to an earlier one.
     */
    private Dialog mDialog;
    /**
     * Lets the swipe hint appear at most once per activity instance, even if setView runs again.
     */
    private boolean isHintShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_image);
        // Binding must come before dogetCodeData, because its callback writes into the bound
        // views.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("分享海报");
        mTvBaseTitleRight.setText("保存到相册");
        dogetCodeData();
    }

    /**
     * Inflates the hint layout into a cancelable DialogPlus, centered over a translucent
     * background. The click listener dismisses it only when the clicked view is the hint image;
     * cancelling also closes it.
     */
    private void showSwipeHintDialog() {
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_codeimg, null);
        ImageView img_code_image_huadong = dialog_view.findViewById(R.id.img_code_image_huadong);
        ViewHolder holder = new ViewHolder(dialog_view);
        DialogPlus.newDialog(this)
                .setCancelable(true)
                .setContentHolder(holder)
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.img_code_image_huadong:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Runs on the main thread with the data of a code-200 response. It wires the save action,
     * shows the hint the first time, then fills the banner, the price prefixed with a yuan sign,
     * the title, the labelled expiry and the QR image that GlideLoader loads from data.getEwm().
     */
    private void setView(InvitationBean.DataBean data) {
        mTvBaseTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new loading dialog covers the save, which then runs synchronously on the main
                // thread.
                mDialog = ProgressDialogUtils.createLoadingDialog(CodeImageActivity.this, "");
                mDialog.show();
                screenshot(lin_code_image);
            }
        });
        if (!isHintShown) {
            showSwipeHintDialog();
            isHintShown = true;
        }
        setBanner(data.getImglist());
        tv_code_image_price.setText("￥" + data.getQuan().getPrice());
        tv_code_image_title.setText(data.getQuan().getTitle());
        tv_code_image_stoptime.setText("有效期：" + data.getQuan().getStoptime());
        GlideLoader.displayImage(CodeImageActivity.this, data.getEwm(), img_code_image_ewm);
    }

    /**
     * The banner gets one page per string in list, and each page is built by a
     * BannerCodeImageHolderView tied to this banner.
     */
    private void setBanner(List<String> list) {
        mVpBannerCodeImage.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerCodeImageHolderView(mVpBannerCodeImage);
            }
        }, list);
    }

    /**
     * 获取海报信息
     */
    private void dogetCodeData() {
        // The request uses the user id stored under "user_id", with an empty string as the default
        // if nothing is stored.
        mDialog = ProgressDialogUtils.createLoadingDialog(CodeImageActivity.this, "");
        mDialog.show();
        HttpRequest.getHttpInstance()
                .doGetCodeData((String) SPUtils.get(CodeImageActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures, and the read or parse failures routed here, only log
                        // and close the dialog; the views keep their layout defaults.
                        LogUtils.E("doGetCodeData", "onError = " + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetCodeData", jsonObject.toString());
                            // Any code other than 200 leaves the views unfilled, but the dialog is
                            // still closed below.
                            if (jsonObject.optInt("code") == 200) {
                                InvitationBean invitationBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), InvitationBean.class);
                                setView(invitationBean.getData());
                            }
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // This calls the subscriber's own onError directly, so read and parse
                            // failures share its logging and dialog cleanup.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 截图并保存
     */
    private void screenshot(View view) {
        // Building the drawing cache renders the poster layout into a bitmap at its current
        // on-screen size. getDrawingCache can return null when no cache could be built, and the
        // else branch reports that case as a failure.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            try {
                // The file name is fixed, so each save writes over the previous screenshot.png in
                // the external storage root.
                String sdCardPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "screenshot.png";
                File file = new File(sdCardPath);

                FileOutputStream os = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                // Separately from the file, the same bitmap goes into the system image store with
                // an empty title and a poster description, which is what places it in the album.
                MediaStore.Images.Media.insertImage(MyApplication.mContext.getContentResolver(), bitmap, "", "海报");

                ToastUtils.showShortTosat(MyApplication.mContext, "保存成功");
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                os.flush();
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtils.showShortTosat(MyApplication.mContext, "保存失败");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            ToastUtils.showShortTosat(MyApplication.mContext, "保存失败");
        }
    }
}
