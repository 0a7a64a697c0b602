/*
 * Home screen for one exam subject, chosen by an int "subject" extra that defaults to 1. onCreate
 * pads the top bar, sets the title, and then requests the subject's info list. When a code-200
 * response arrives, initBootomData fills the bottom RecyclerView, whose rows open web pages. The
 * upper entries, handled by onClick, pass the subject as a string to other exam screens, each with
 * its own type code.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.StatusBarUtil;
import com.lei.skin.lib_common.widget.CircleImageView;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.InfoAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.model.ChangShiBean;
import com.lanrarex.learndriver.learndriver.views.exam.model.ChangShiData;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExanDirectoryActivity extends BaseActivity {

    ImageView mIvBack;
    RelativeLayout mIvMiddle;
    LinearLayout mLlExam1;
    LinearLayout mLlExam2;
    LinearLayout mLlExam3;
    LinearLayout mLlExam4;
    CircleImageView mIvMoni;
    LinearLayout mLlCollctMin;
    LinearLayout mLlWrong;
    LinearLayout mLlHisExam;

    RecyclerView mRcvInfo;
    CircleImageView mIvHeadImage;
    TextView mTvTitle;
    RelativeLayout mRlTop;
    /**
     * Checked for null before dismissing, since onError can run whether or not a dialog was shown.
     */
    private Dialog mDialog;
    private ChangShiData.DataBean mDataBeans;
    private List<ChangShiBean> mChangShiBeans;
    /**
     * Kept as an int and turned into a string with "" + at each use, so 4 becomes "4".
     */
    private int mSubJect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exan_directory);
        ButterKnife.bind(this);
        setStateBarHeightNow();
        mSubJect = getIntent().getIntExtra("subject", 1);
        // Only 1 gets the subject-one title; any other value, such as 4, gets the subject-four
        // title.
        if (mSubJect == 1) {
            mTvTitle.setText("科目一");
        } else {
            mTvTitle.setText("科目四");
        }
        dogetChangshiData();
    }

    private void dogetChangshiData() {
        // The stored user id and the subject as text go into the request, which runs on a new
        // thread and delivers on the main thread.
        HttpRequest.getHttpInstance().dogetChangshiData((String) SPUtils.get(this, "user_id", ""), "" + mSubJect)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetChangshiData", "onError = " + e.getMessage());
                        if (mDialog != null)
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("dogetChangshiData", object.toString());
                            // A non-200 code, a read error or bad JSON leaves the bottom list
                            // unbuilt. The failure is only logged, and onError is not called.
                            if (object.optInt("code") == 200) {
                                ChangShiData changShiData = GsonUtil.parseJsonWithGson(object.toString(), ChangShiData.class);
                                mDataBeans = changShiData.getData();
                                initBootomData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initBootomData() {
        // mChangShiBeans is kept in a field so the click listener reads the same list the adapter
        // shows.
        mChangShiBeans = mDataBeans.getList();
        InfoAdapter infoAdapter = new InfoAdapter(this, R.layout.item_info, mChangShiBeans);
        mRcvInfo.setLayoutManager(new LinearLayoutManager(this));
        mRcvInfo.setNestedScrollingEnabled(false);
        mRcvInfo.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The page address is built by appending the tapped item's id, and the item's
                // title becomes the page title.
                UtilsMain.jumpWebAct(ExanDirectoryActivity.this,mChangShiBeans.get(position).getTitle(),"http://learndriver.example/index.php/changshi/news.html?id="+mChangShiBeans.get(position).getId());
            }
        });
    }

    public void setStateBarHeightNow() {
        // Below API 23 no padding is added. With a status bar of 72 px and 2 dp converting to 6
        // px, the top padding is 78 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRlTop.setPadding(0, StatusBarUtil.getStatusBarHeight() + DisplayUtil.dip2px(2f), 0, 0);
        }
    }

    /**
     * Clicks from the views bound by ButterKnife arrive here and are told apart by id. Unlike the
     * result screen, this screen stays open after each jump, so back returns to it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_exam_1:
                // ll_exam_1, ll_exam_2, iv_moni, ll_collct_min and ll_wrong differ only in the
                // type code. ll_wrong passes "4", the same code the result screen uses for
                // reviewing wrong answers.
                UtilsMain.jumpExamDetails(this, "" + mSubJect, "1", "");
                break;
            case R.id.ll_exam_2:
                UtilsMain.jumpExamDetails(this, "" + mSubJect, "2", "");
                break;
            case R.id.ll_exam_3:
                // The chapter screen reads "subject" with getStringExtra, so it must be sent here
                // as a string, not as the int.
                Intent intent = new Intent(this, ExamZhangJieActivity.class);
                intent.putExtra("subject", "" + mSubJect);
                startActivity(intent);
                break;
            case R.id.ll_exam_4:
                // ChangShiActivity and ExamHisActivity are started without the subject extra.
                startActivity(new Intent(this, ChangShiActivity.class));
                break;
            case R.id.iv_moni:
                UtilsMain.jumpExamDetails(this, "" + mSubJect, "3", "");
                break;
            case R.id.ll_collct_min:
                UtilsMain.jumpExamDetails(this, "" + mSubJect, "5", "");
                break;
            case R.id.ll_wrong:
                UtilsMain.jumpExamDetails(this, "" + mSubJect, "4", "");
                break;
            case R.id.ll_his_exam:
                startActivity(new Intent(this, ExamHisActivity.class));
                break;
        }
    }
}
