/*
 * Shows one user's progress record as eight labeled rows; each row is filled from a single network
 * response and opens an input screen for its value. onCreate reads the user id once from shared
 * preferences. doGetMineData then fetches the record on an io thread and parses it on the main
 * thread. It stores the result in mDataBean and calls initViews, which copies non-empty values
 * into the row labels. Pull-to-refresh and an incoming EventLiCheng event rerun the same fetch,
 * and onClick hands a row's shown text to InputLiChengActivity through jumpResultAct.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.XueCheLiChengData;
import com.lanrarex.learndriver.learndriver.event.EventLiCheng;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseActivity extends BaseActivity {

    /**
     * Rows and their value labels are assigned by CourseActivity_ViewBinding during
     * ButterKnife.bind; they are null before that call and after unbind.
     */
    LinearLayout mLlPic;
    LinearLayout mLlTijian;
    LinearLayout mLlLiushui;
    LinearLayout mLlZhiwen;
    LinearLayout mLlKemu1;
    LinearLayout mLlKemu2;
    LinearLayout mLlKemu3;
    LinearLayout mLlKemu4;
    TextView mTvPic;
    TextView mTvTijian;
    TextView mTvLiushui;
    TextView mTvZhiwen;
    TextView mTvKemu1;
    TextView mTvKemu2;
    TextView mTvKemu3;
    TextView mTvKemu4;
    SmartRefreshLayout mRefresh;
    /**
     * Sent with every fetch; an empty id is used when none is saved under "user_id".
     */
    private String mUserId;
    /**
     * Latest parsed record, replaced on each successful fetch and read only by initViews.
     */
    private XueCheLiChengData.DataBean mDataBean;


    /**
     * POSTING delivers on the poster's thread, which works here because doGetMineData itself moves
     * the request to io and its callbacks to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventLiCheng eventLiCheng) {
        LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");
        doGetMineData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        // Must follow setContentView, since the binding looks views up in the window's decor view.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("学车历程");
        mUserId = (String) SPUtils.get(CourseActivity.this, "user_id", "");
        initRefresh();
        doGetMineData();
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doGetMineData();
                // The indicator is closed as soon as the request is issued, not when its response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void doGetMineData() {
        // The request runs on Schedulers.io and every callback below runs on the main thread,
        // which is what lets onNext update views directly.
        HttpRequest.getHttpInstance().dogetXueCheLiCheng(mUserId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the rows keep whatever text they had.
                LogUtils.E("dogetXueCheLiCheng", "onError = " + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody body) {

                {
                    try {
                        // string() consumes the body, so the text kept in jsonObject is reused for
                        // the Gson parse below.
                        JSONObject jsonObject = new JSONObject(body.string());
                        LogUtils.E("dogetXueCheLiCheng", jsonObject.toString());
                        // optInt yields 0 when "code" is missing or not numeric. Such replies are
                        // ignored like any other non-200 code: {"code":500} leaves the screen
                        // unchanged, while {"code":200,"data":{...}} reaches initViews.
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            XueCheLiChengData xueCheLiChengData = GsonUtil.parseJsonWithGson(jsonObject.toString(), XueCheLiChengData.class);
                            mDataBean = xueCheLiChengData.getData();
                            initViews();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A value is written only when non-empty, so a null or empty field keeps the label's previous
     * text; a reply with only kemu1 set changes just that one label.
     */
    private void initViews() {
        String pic = mDataBean.getPic();
        if (!TextUtils.isEmpty(pic)) {
            mTvPic.setText(pic);
        }
        String tijian = mDataBean.getTijian();
        if (!TextUtils.isEmpty(tijian)) {
            mTvTijian.setText(tijian);
        }
        String liushui = mDataBean.getLiushui();
        if (!TextUtils.isEmpty(liushui)) {
            mTvLiushui.setText(liushui);
        }
        String zhiwen = mDataBean.getZhiwen();
        if (!TextUtils.isEmpty(zhiwen)) {
            mTvZhiwen.setText(zhiwen);
        }
        String kemu1 = mDataBean.getKemu1();
        if (!TextUtils.isEmpty(kemu1)) {
            mTvKemu1.setText(kemu1);
        }
        String kemu2 = mDataBean.getKemu2();
        if (!TextUtils.isEmpty(kemu2)) {
            mTvKemu2.setText(kemu2);
        }
        String kemu3 = mDataBean.getKemu3();
        if (!TextUtils.isEmpty(kemu3)) {
            mTvKemu3.setText(kemu3);
        }
        String kemu4 = mDataBean.getKemu4();
        if (!TextUtils.isEmpty(kemu4)) {
            mTvKemu4.setText(kemu4);
        }
    }

    /**
     * All eight rows route their clicks here; the switch picks the title, type key and hint by
     * view id, and any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pic:
                // The label's current text becomes the starting content, so it reflects the last
                // successful fetch or the layout's default.
                jumpResultAct("照相", "pic", mTvPic.getText().toString(), "请输入您的照相信息");
                break;
            case R.id.ll_tijian:
                jumpResultAct("体检", "tijian", mTvTijian.getText().toString(), "请输入您的体检信息");
                break;
            case R.id.ll_liushui:
                jumpResultAct("流水号", "liushui", mTvLiushui.getText().toString(), "请输入您的流水号信息");
                break;
            case R.id.ll_zhiwen:
                jumpResultAct("录指纹", "zhiwen", mTvZhiwen.getText().toString(), "请输入您的指纹信息");
                break;
            case R.id.ll_kemu1:
                jumpResultAct("科目一", "kemu1", mTvKemu1.getText().toString(), "请输入您的科目一信息");
                break;
            case R.id.ll_kemu2:
                jumpResultAct("科目二", "kemu2", mTvKemu2.getText().toString(), "请输入您的科目二信息");
                break;
            case R.id.ll_kemu3:
                jumpResultAct("科目三", "kemu3", mTvKemu3.getText().toString(), "请输入您的科目三信息");
                break;
            case R.id.ll_kemu4:
                jumpResultAct("科目四", "kemu4", mTvKemu4.getText().toString(), "请输入您的科目四信息");
                break;
        }
    }

    /**
     * Sends the four values as string extras under the keys type, title, content and hint; type
     * matches the record field name, such as "kemu2".
     */
    private void jumpResultAct(String barTitle, String type, String content, String hint) {
        Intent intent = new Intent(this, InputLiChengActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", barTitle);
        intent.putExtra("content", content);
        intent.putExtra("hint", hint);
        startActivity(intent);
    }


}
