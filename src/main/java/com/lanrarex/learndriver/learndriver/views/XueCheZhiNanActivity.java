/*
 * Shows the learner-driver guide: onCreate sets the layout, binds the views, shows the inherited
 * title bar and starts one network request. The response is handled on the main thread. When its
 * JSON code is 200, the body is parsed into ZhiNanData and each data item becomes one expandable
 * group, with its title as the header and its content as the only child. A request error puts the
 * loading layout into its error state, and a built list puts it into success. A code other than
 * 200, or a JSON or read failure, changes neither state.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.adapter.ExpandableListViewAdapter;
import com.lanrarex.learndriver.learndriver.bean.ZhiNanData;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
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

public class XueCheZhiNanActivity extends BaseActivity {

  /**
   * Filled in by the view binding during ButterKnife.bind and set to null again by its unbind.
   */
  ExpandableListView mExpandView;
  LoadingLayout mLoading;

  /**
   * One inner list per group, each holding exactly one string: the item's content.
   */
  private List<List<String>> mChild;

  /**
   * Null until the first 200 response.
   */
  private List<ZhiNanData.DataBean> mDataBeans;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_xue_che_zhi_nan);
    // Must follow setContentView, because the binding looks views up in the window's decor view.
    ButterKnife.bind(this);
    mRlBaseTitle.setVisibility(View.VISIBLE);
    mTvBaseTitle.setText("学车指南");

    initLoading();
    // Started after binding, because the callbacks use mLoading and mExpandView.
    dogetData();
  }

  /**
   * 获取数据
   */
  private void dogetData() {
    // The request runs on an IO thread, and its callbacks arrive on the main thread, where views
    // may be changed.
    HttpRequest.getHttpInstance()
        .dogetZhiNanData()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ResponseBody>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            LogUtils.E("dogetZhiNanData", "onError = " + e.getMessage());
            // mLoading is null once the bindings are cleared, so a reply arriving after that does
            // not throw.
            if (mLoading != null) {
              // error status
              mLoading.setStatus(LoadingLayout.Error);
            }
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              // string() reads the whole body and throws IOException if that fails.
              JSONObject json = new JSONObject(responseBody.string());
              LogUtils.E("dogetZhiNanData", json.toString());
              // optInt gives 0 when "code" is missing or not numeric, so such a reply takes the
              // failure path.
              int code = json.optInt("code");
              if (code == 200) {
                ZhiNanData zhiNanData = GsonUtil.parseJsonWithGson(json.toString(), ZhiNanData.class);
                mDataBeans = zhiNanData.getData();
                initExpand();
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
   * 初始化Expand
   */
  private void initExpand() {
    // Example: items (title "A", content "x") and (title "B", content "y") give parent [A, B] and
    // children [[x], [y]].
    List<String> parent = new ArrayList<>();
    mChild = new ArrayList<>();
    for (int i = 0; i < mDataBeans.size(); i++) {
      parent.add(mDataBeans.get(i).getTitle());
      List<String> children = new ArrayList<>();
      children.add(mDataBeans.get(i).getContent());
      mChild.add(children);
    }
    ExpandableListViewAdapter adapter = new ExpandableListViewAdapter(parent, mChild, this);
    mExpandView.setAdapter(adapter);
    // Returning false leaves group clicks to the default expand and collapse behaviour; child
    // clicks are likewise left unhandled.
    mExpandView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
      }
    });
    mExpandView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
      }
    });
    if (mLoading != null) {
      // success status
      mLoading.setStatus(LoadingLayout.Success);
    }
  }

  /**
   * 设置loading
   */
  private void initLoading() {

  }
}
