/*
 * Shows the logged-in user's car booking records in a pull-to-refresh list inside a loading
 * layout. Each row can open order details, a map choice or an evaluation screen. onCreateView
 * inflates and binds the view once, reads an int "type" argument and the stored user id, wires the
 * listeners and starts a fetch; onResume fetches again each time the fragment becomes visible.
 * getYueDriverRecord is the only fetch path: a code-200 response replaces mDataBeans and initRcv
 * builds a new adapter around it, then the loading state and pull indicators are set from whatever
 * mDataBeans now holds. The response handling is the same whichever mode number is passed, so
 * refresh, load more and reload all end in a full replacement.
 */
package com.lanrarex.learndriver.learndriver.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.YueDriverRecordBean;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.YuOrderDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.adapter.YueCheHisAdapter;
import com.lanrarex.learndriver.learndriver.views.add.ServiceEvaluationActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YueCheHisFragment extends BaseFragment {


    /**
     * Replaced on every onCreateView call; onDestroyView in the base class decides what, if
     * anything, unbinds it.
     */
    Unbinder unbinder;
    /**
     * Kept across view destruction, so a returning fragment reuses the inflated tree.
     */
    private View mView;

    RecyclerView mRcvList;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    LoadingLayout mLoading;
    private String mUserId;
    private YueDriverRecordBean mYueDriverBean;
    /**
     * Points at the list inside the last code-200 response and is replaced whole on each one. The
     * click handler indexes it by adapter position, which matches because the adapter is built on
     * this same list.
     */
    private List<YueDriverRecordBean.DataBean> mDataBeans;
    private YueCheHisAdapter mYueCheHisAdapter;
    private int mCurrentPages=1;
    private int mTotalPages;
    /**
     * Stays null until the first pull gesture, so the response callbacks check it before closing
     * indicators.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Read once from the int argument and sent with every request.
     */
    private int mType;

    public YueCheHisFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_yue_driver_record, container, false);
            unbinder = ButterKnife.bind(this, mView);
            // getArguments() must not be null here; a missing "type" key gives 0.
            mType = getArguments().getInt("type");
            mUserId = (String) SPUtils.get(getContext(), "user_id", "");
            initLoading();
            getYueDriverRecord(0);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding again restores the view fields cleared when the view was destroyed, so a reused
        // view gets working references.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    private void initLoading() {
        //设置 Footer
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                mRefreshlayout=refreshlayout;
                // Another page is requested only while mCurrentPages is below mTotalPages;
                // otherwise load more is marked finished so the footer stops triggering it.
                if(mCurrentPages<mTotalPages){
                    //开始更多的请求
                    mCurrentPages++;
                    getYueDriverRecord(2);
                }else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }

            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                mRefreshlayout=refreshlayout;
                // Refresh restarts from page 1 and re-enables load more before fetching.
                mCurrentPages=1;
                refreshlayout.setLoadmoreFinished(false);
                getYueDriverRecord(1);
            }
        });

        //设置 Loading
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关约车记录");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // Reload resets the page counter and fetches again; the result sets the loading
                // layout to empty or content.
                mCurrentPages=1;
                getYueDriverRecord(0);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView's fetch, so the
        // list reloads whenever the user comes back from the details or evaluation screen.
        getYueDriverRecord(0);
    }

    /**
     * 获取约车记录
     */
    private void getYueDriverRecord(final int type) {
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // may touch views directly.
        HttpRequest.getHttpInstance().doGetYueDriverRecord(mUserId, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetClientData", "onError = " + e.getMessage());
                        // Any failure switches the whole loading layout to the error page, even
                        // when rows were already shown. After any pull gesture it also ends the
                        // refresh as failed and steps mCurrentPages back by one.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh( false );
                            mCurrentPages--;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("doGetClientData", object.toString());
                            // Only a code-200 response replaces mDataBeans and rebuilds the
                            // adapter; any other code keeps the previous records, and the status
                            // below is computed from them.
                            if (object.optInt("code") == 200) {
                                mYueDriverBean = GsonUtil.parseJsonWithGson(object.toString(), YueDriverRecordBean.class);
                                mDataBeans = mYueDriverBean.getData();
                                initRcv();
                            }
                            if (mLoading != null) {
                                // Empty covers both cases: no successful response yet (null), and
                                // a successful response with no records.
                                if (mDataBeans == null || mDataBeans.size() ==0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }

                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                // Re-enables load more after each handled response, undoing an end
                                // of list set by onLoadmore.
                                mRefreshlayout.setLoadmoreFinished(false);
                            }

                        } catch (JSONException e) {
                            // Read and parse failures are only printed and never reach onError, so
                            // the loading layout and pull indicators keep their current state.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initRcv() {
        // A new adapter is built on each successful response, so the click listener below is
        // attached again every time.
        mYueCheHisAdapter = new YueCheHisAdapter(getContext(), R.layout.item_yue_driver_record, mDataBeans);
        mRcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvList.setNestedScrollingEnabled(false);
        mRcvList.setAdapter(mYueCheHisAdapter);
        mYueCheHisAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()){
                    case R.id.tv_item_yue_driver_ddxq:
                            intent = new Intent(getContext(), YuOrderDetailsActivity.class);
                            // Passes the id and the order number, with the zt and evaluate numbers
                            // turned into strings by appending "".
                            intent.putExtra("id",mDataBeans.get(position).getId());
                            intent.putExtra("orderNum",mDataBeans.get(position).getTeain_number());
                            intent.putExtra("zt",mDataBeans.get(position).getZt()+"");
                            intent.putExtra("evaluate",mDataBeans.get(position).getEvaluate()+"");
                            startActivity(intent);
                        break;
                        case R.id.lin_dingdan_daohang:
                            // The map dialog opens only when the row's latitude is non-null and
                            // non-empty; the base name and longitude are passed along without a
                            // check.
                            if(mDataBeans.get(position).getLat()!=null &&!mDataBeans.get(position).getLat().equals("")){
                                UtilsMain.showDiTuDialog(getActivity(),mDataBeans.get(position).getBase(),mDataBeans.get(position).getLat(),mDataBeans.get(position).getLng());


                        }
                        break;
                    case R.id.tv_item_yue_driver_ljpj:
                        // The evaluation screen opens only when zt is 1 and evaluate is 0; for any
                        // other row the tap does nothing.
                        if(mDataBeans.get(position).getZt()==1 && mDataBeans.get(position).getEvaluate()==0){
                            intent = new Intent(getContext(), ServiceEvaluationActivity.class);
                            intent.putExtra("orderNum",mDataBeans.get(position).getTeain_number());
                            startActivity(intent);
                        }
                        break;

                }
            }
        });
        mYueCheHisAdapter.notifyDataSetChanged();
    }

    private void showDiTuDialog() {
        // Builds a bottom dialog from dialog_ditu that closes on any click inside it, because
        // dismiss runs before the switch; the three listed ids only dismiss it again.
        DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_ditu))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        switch (view.getId()){
                            case R.id.tv_dialog_take:
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_alburm:
                                dialog.dismiss();
                                break;

                            case R.id.tv_dialog_exit_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();
    }
}
