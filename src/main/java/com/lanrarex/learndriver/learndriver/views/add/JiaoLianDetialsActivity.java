/*
 * Shows one coach's details, fetched from the server by the id passed in the launching Intent.
 * onCreate binds the views, then initLoading puts the LoadingLayout into its loading state and
 * wires up reload. getCoachDetails then makes the request on the IO scheduler and handles the
 * reply on the main thread. A 200 reply is parsed into CoachDetailsBean, and when it has data,
 * initData copies it into the text, image and star views. The loading layout then switches to
 * Success, Empty or Error.
 */
package com.lanrarex.learndriver.learndriver.views.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.widget.CircleImageView;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.CoachDetailsBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教练详情
 */
public class JiaoLianDetialsActivity extends BaseActivity {
    /**
     * Filled in by ButterKnife.bind through JiaoLianDetialsActivity_ViewBinding and set back to
     * null by its unbind().
     */
    LoadingLayout mLoading;
    CircleImageView mIvCoach;
    TextView mTvName;
    ImageView firstStar;
    ImageView secondStar;
    ImageView thirdStar;
    ImageView fourthStar;
    ImageView fifthStar;
    TextView mTvGrade;
    TextView mTvAddress;
    TextView mTvVehicle;
    TextView mTvNum;
    TextView mTvPhone;
    TextView mTvTime;

    private CoachDetailsBean coachDetailsBean;
    /**
     * Data part of the last parsed response. It decides between Empty and Success and is what
     * initData reads; it keeps its value across reloads until a later 200 reply replaces it.
     */
    private CoachDetailsBean.DataBean mDataBean;

    /**
     * Coach id from the "coachId" Intent extra; it is null if the extra is absent and is passed to
     * the request as is.
     */
    private String mCoachId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_lian_detials);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("教练详情");
        // Binding must come before initLoading, which uses mLoading and would otherwise find it
        // null.
        ButterKnife.bind(this);
        mCoachId = getIntent().getStringExtra("coachId");
        initLoading();
        getCoachDetails(0);
    }

    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关教练详情");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Returns to the loading state before re-requesting, so the loading view shows
                // while the new call is in flight.
                mLoading.setStatus(LoadingLayout.Loading);
                getCoachDetails(0);
            }
        });
    }

    /**
     * 获取教练的详情
     */
    private void getCoachDetails(int type) {
        // Network work runs on the IO scheduler and callbacks on the main thread; the callbacks
        // need the main thread because onNext and onError touch views.
        HttpRequest.getHttpInstance().doGetCoachDetails(mCoachId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetClientData", "onError = " + e.getMessage());
                        // The error view offers the reload.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the body and can throw IOException,
                            // while text that is not valid JSON throws JSONException; both go to
                            // onError.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetClientData", jsonObject.toString());
                            // Only code 200 is parsed. For any other code mDataBean is left
                            // unchanged, so the status set below reflects the last successful
                            // data, if there was any.
                            if (jsonObject.optInt("code") == 200) {
                                coachDetailsBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), CoachDetailsBean.class);
                                mDataBean = coachDetailsBean.getData();
                                if (mDataBean != null) {
                                    initData();
                                }
                            }
                            // mLoading is checked because the binding's unbind() sets it to null,
                            // and a reply can arrive after that.
                            if (mLoading != null) {
                                if (mDataBean == null) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures reuse onError, so the user gets the same
                            // Error view with its reload.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }

                    }
                });
    }

    /**
     * Fills each view from mDataBean, which the caller has already checked is non-null; for
     * example, sums 12 shows "12人" and grade 2 shows "2级".
     */
    private void initData() {
        GlideLoader.displayImage(JiaoLianDetialsActivity.this, mDataBean.getPic(), mIvCoach);
        mTvName.setText(mDataBean.getName());
        mTvAddress.setText(mDataBean.getAddress());
        mTvVehicle.setText(mDataBean.getVehicle());
        mTvNum.setText(mDataBean.getSums() + "人");
        mTvPhone.setText(mDataBean.getPhone());
        mTvGrade.setText(mDataBean.getGrade() + "级");
        // A null leiji shows "0小时" rather than "null小时".
        if (mDataBean.getLeiji() != null) {
            mTvTime.setText(mDataBean.getLeiji() + "小时");
        } else {
            mTvTime.setText("0小时");
        }
        if (mDataBean.getScore() != null) {
            // The star count follows integer bands of the score: 0 to below 2 shows one star, and
            // each band adds one more, up to four stars for 4 to below 5. For example, "3.5" falls
            // in 3 to below 4, so stars one to three are visible and four and five are hidden. Any
            // other value, including 5 and above, shows all five.
            double score = Double.parseDouble(mDataBean.getScore());
            if (score >= 0 && score < 2) {
                // INVISIBLE rather than GONE keeps each hidden star's space, so the visible stars
                // stay in place.
                firstStar.setVisibility(View.VISIBLE);
                secondStar.setVisibility(View.INVISIBLE);
                thirdStar.setVisibility(View.INVISIBLE);
                fourthStar.setVisibility(View.INVISIBLE);
                fifthStar.setVisibility(View.INVISIBLE);
            } else if (score >= 2 && score < 3) {
                firstStar.setVisibility(View.VISIBLE);
                secondStar.setVisibility(View.VISIBLE);
                thirdStar.setVisibility(View.INVISIBLE);
                fourthStar.setVisibility(View.INVISIBLE);
                fifthStar.setVisibility(View.INVISIBLE);
            } else if (score >= 3 && score < 4) {
                firstStar.setVisibility(View.VISIBLE);
                secondStar.setVisibility(View.VISIBLE);
                thirdStar.setVisibility(View.VISIBLE);
                fourthStar.setVisibility(View.INVISIBLE);
                fifthStar.setVisibility(View.INVISIBLE);
            } else if (score >= 4 && score < 5) {
                firstStar.setVisibility(View.VISIBLE);
                secondStar.setVisibility(View.VISIBLE);
                thirdStar.setVisibility(View.VISIBLE);
                fourthStar.setVisibility(View.VISIBLE);
                fifthStar.setVisibility(View.INVISIBLE);
            } else {
                firstStar.setVisibility(View.VISIBLE);
                secondStar.setVisibility(View.VISIBLE);
                thirdStar.setVisibility(View.VISIBLE);
                fourthStar.setVisibility(View.VISIBLE);
                fifthStar.setVisibility(View.VISIBLE);
            }
        } else {
            // With no score, all five stars are shown.
            firstStar.setVisibility(View.VISIBLE);
            secondStar.setVisibility(View.VISIBLE);
            thirdStar.setVisibility(View.VISIBLE);
            fourthStar.setVisibility(View.VISIBLE);
            fifthStar.setVisibility(View.VISIBLE);
        }
    }
}
