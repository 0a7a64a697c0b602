/*
 * Collects a 1-to-5 star rating for a booking and submits it with the order number from the
 * Intent. onClick sets the star images, the per-star flags and starNum; the finish button sends
 * starNum and the order number through doEvaluation. A code-200 reply closes the screen after 1500
 * ms. Another view opens YueCheHisActivity.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceEvaluationActivity extends BaseActivity {

    @BindView(R.id.iv_star1)
    ImageView mStar1;
    @BindView(R.id.iv_star2)
    ImageView mStar2;
    @BindView(R.id.iv_star3)
    ImageView mStar3;
    @BindView(R.id.iv_star4)
    ImageView mStar4;
    @BindView(R.id.iv_star5)
    ImageView mStar5;
    /**
     * Each flag is set only by its own star's select method and cleared all together by
     * starNormal, so more than one flag can be true at once.
     */
    private boolean isSelect1=false;
    private boolean isSelect2=false;
    private boolean isSelect3=false;
    private boolean isSelect4=false;
    private boolean isSelect5=false;
    /**
     * The score that is sent: 0 when no star is lit, otherwise the number of the star last tapped.
     */
    private int starNum;
    private String mOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluation);
        //=====初始化====
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("服务评价");
        ButterKnife.bind(this);
        mOrderNum = getIntent().getStringExtra("orderNum");
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_star1:
                // Tapping a star whose own flag is set clears every star and sets the score to 0;
                // otherwise it lights that star and every star before it. For example, tap star 3
                // for a score of 3, tap star 3 again for 0, or tap star 2 after star 3 for a score
                // of 2 with isSelect3 still true.
                if (isSelect1){
                    starNormal();
                    starNum = 0;
                }else {
                    firstStarSelect();
                    starNum = 1;
                }
                break;
            case R.id.iv_star2:
                if (isSelect2){
                    starNormal();
                    starNum = 0;
                }else {
                    secondStarSelect();
                    starNum = 2;
                }
                break;
            case R.id.iv_star3:
                if (isSelect3){
                    starNormal();
                    starNum = 0;
                }else {
                    thirdStarSelect();
                    starNum = 3;
                }
                break;
            case R.id.iv_star4:
                if (isSelect4){
                    starNormal();
                    starNum = 0;
                }else {
                    fourthStarSelect();
                    starNum = 4;
                }
                break;
            case R.id.iv_star5:
                if (isSelect5){
                    starNormal();
                    starNum = 0;
                }else {
                    fifthStarSelect();
                    starNum = 5;
                }
                break;
            case R.id.btn_finish:
                //评价提交；
               doEvaluation();
                break;
            case R.id.tv_check:
                startActivity(new Intent(this,YueCheHisActivity.class));
                break;
            default:
                break;
        }
    }

    private void doEvaluation() {
        // The dialog is final because the subscriber callbacks close it; it can't be cancelled, so
        // it stays until the request ends.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(false);
        dialog.show();
        HttpRequest.getHttpInstance()
                .doEvaluate(starNum,mOrderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("makeOrder",e.getMessage());
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        ToastUtils.showShortTosat(ServiceEvaluationActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject mJsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("makeOrder",mJsonObject.toString());
                            final int code = mJsonObject.optInt("code");
                            // Only a 200 code closes the screen, 1500 ms later; the dialog is
                            // closed and the server's "msg" is toasted for any code.
                            if (code == 200){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },1500);
                            }
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                            ToastUtils.showShortTosat(ServiceEvaluationActivity.this,mJsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures reuse onError, which closes the dialog and
                            // toasts the exception message.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Each select method sets all five images, so the stars shown always match the tapped star
     * alone, whatever was lit before.
     */
    private void firstStarSelect() {
        isSelect1 = true;
        mStar1.setImageResource(R.mipmap.star_select);
        mStar2.setImageResource(R.mipmap.star_nomal);
        mStar3.setImageResource(R.mipmap.star_nomal);
        mStar4.setImageResource(R.mipmap.star_nomal);
        mStar5.setImageResource(R.mipmap.star_nomal);
    }
    private void secondStarSelect() {
        isSelect2 = true;
        mStar1.setImageResource(R.mipmap.star_select);
        mStar2.setImageResource(R.mipmap.star_select);
        mStar3.setImageResource(R.mipmap.star_nomal);
        mStar4.setImageResource(R.mipmap.star_nomal);
        mStar5.setImageResource(R.mipmap.star_nomal);
    }
    private void thirdStarSelect() {
        isSelect3 = true;
        mStar1.setImageResource(R.mipmap.star_select);
        mStar2.setImageResource(R.mipmap.star_select);
        mStar3.setImageResource(R.mipmap.star_select);
        mStar4.setImageResource(R.mipmap.star_nomal);
        mStar5.setImageResource(R.mipmap.star_nomal);
    }
    private void fourthStarSelect() {
        isSelect4 = true;
        mStar1.setImageResource(R.mipmap.star_select);
        mStar2.setImageResource(R.mipmap.star_select);
        mStar3.setImageResource(R.mipmap.star_select);
        mStar4.setImageResource(R.mipmap.star_select);
        mStar5.setImageResource(R.mipmap.star_nomal);
    }
    private void fifthStarSelect() {
        isSelect5 = true;
        mStar1.setImageResource(R.mipmap.star_select);
        mStar2.setImageResource(R.mipmap.star_select);
        mStar3.setImageResource(R.mipmap.star_select);
        mStar4.setImageResource(R.mipmap.star_select);
        mStar5.setImageResource(R.mipmap.star_select);
    }
    /**
     * Clears every flag and image; this is the only method that resets the flags of stars other
     * than the one tapped.
     */
    private void starNormal() {
        isSelect1 = false;
        isSelect2 = false;
        isSelect3 = false;
        isSelect4 = false;
        isSelect5 = false;
        mStar1.setImageResource(R.mipmap.star_nomal);
        mStar2.setImageResource(R.mipmap.star_nomal);
        mStar3.setImageResource(R.mipmap.star_nomal);
        mStar4.setImageResource(R.mipmap.star_nomal);
        mStar5.setImageResource(R.mipmap.star_nomal);
    }
}
