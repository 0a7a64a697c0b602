/*
 * Shows one exam question on a page, fetched from the server by its 1-based number mKey, and
 * grades the user's answer. onCreateView reads the arguments and starts the fetch. On a code 200
 * reply, initDatas fills the title, picture, explanation and option list, and initRcv then wires
 * the option taps. A single-choice tap is graded at once, while multiple-choice taps only toggle
 * options until the confirm button runs changUi. Both paths lock the options, write a right or
 * wrong state into the host activity's shared mMTestMulu list at index mKey - 1, and send the
 * answer through doCommitExamWrong.
 */
package com.lanrarex.learndriver.learndriver.views.exam.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.widget.RoundImageView;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;
import com.lanrarex.learndriver.learndriver.views.exam.ExamDetailsActivity;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.AnswerAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.AnswerBean;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.ExamData;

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
 * The host must be an ExamDetailsActivity, since onCreateView casts to it and grading reads and
 * writes its mMTestMulu list.
 */
public class BaseExamDetailsFragment extends BaseFragment {


    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_image)
    RoundImageView mIvImage;
    @BindView(R.id.ll_image)
    LinearLayout mLlImage;
    @BindView(R.id.rcv_anwser)
    RecyclerView mRcvAnwser;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ll_sure)
    LinearLayout mLlSure;
    @BindView(R.id.ll_later)
    LinearLayout mLlLater;
    @BindView(R.id.ll_xiangjie)
    LinearLayout mLlXiangjie;
    @BindView(R.id.ll_next)
    LinearLayout mLlNext;
    @BindView(R.id.tv_content_jieshi)
    TextView mTvContentJieshi;
    @BindView(R.id.rl_jieshi)
    RelativeLayout mRlJieshi;

    /**
     * Question number from the arguments, 1-based and numeric: it is parsed with Integer.valueOf,
     * and minus one it indexes mMTestMulu, so key "3" is entry 2.
     */
    public String mKey;
    /**
     * Inflated root kept across view re-creation, so a returning page keeps its filled question
     * instead of inflating and fetching again.
     */
    private View mView;
    private String mSubJect;
    /**
     * Question from the last successful fetch; it stays null until a code 200 reply arrives, and
     * while it is null onCreateView fetches again.
     */
    private ExamData.DataBean mDataBean;
    public String mQuestionId;
    private ExamDetailsActivity mActivity;
    private String mUserId;
    private String mAnswerCommit;//用户提交的答案
    /**
     * Sent as the correctness flag, "1" for right and "2" for wrong; "2" also triggers the
     * wrong-count check in doCommitExamWrong.
     */
    private String mIfFalseCommit = "1";//答题是否正确
    private String mType;//单选/多选
    /**
     * Option position maps to a letter, so option 0 is A and option 3 is D; answers are strings of
     * these letters such as "AC".
     */
    private String[] mAnswerABCD = {"A", "B", "C", "D"};//用于比对答题
    private AnswerAdapter mAnswerAdapter;
    /**
     * One entry per option, in option order; selecType 0 is unmarked, 1 is chosen or shown as
     * correct, 2 is chosen but wrong, and 3 is correct but missed.
     */
    private List<AnswerBean> mAnswerBeans;
    private String mQuestionType;
    private String mAnswer;//正确答案
    private List<String> mAnsweredQuestion;//用户答案
    /**
     * Letters of mAnswer one per entry, e.g. "AC" gives [A, C]; a single-choice tap walks this
     * list to mark the right option.
     */
    private List<String> mRightQuestion;//正确答案
    private String mAnswerUser;
    private Dialog mDialog;
    Unbinder unbinder;
    private OnLaterClickListener mOnLaterClickListener;
    private OnNextClickListener mOnNextClickListener;
    private OnDataGetOverListener mOnDataGetOverListener;
    private OnWrongCommitListener mOnWrongCommitListener;

    /**
     * Chapter id from the arguments, passed through to the question fetch.
     */
    private String mMChapterId;

    public void setOnLaterClickListener(OnLaterClickListener onLaterClickListener) {
        this.mOnLaterClickListener = onLaterClickListener;
    }


    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.mOnNextClickListener = onNextClickListener;
    }

    /**
     * Must be set before the fetch returns, since initDatas calls this listener without a null
     * check.
     */
    public void setOnDataGetOverListener(OnDataGetOverListener onDataGetOverListener) {
        this.mOnDataGetOverListener = onDataGetOverListener;
    }

    /**
     * Must be set before a wrong answer in a type "3" exam, since ifShowComiitDialog calls it
     * without a null check.
     */
    public void setOnWrongCommitListener(OnWrongCommitListener onWrongCommitListener) {
        this.mOnWrongCommitListener = onWrongCommitListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First creation only: the arguments are read and the fetch is started; the user id comes
        // from preferences and may be the empty default.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exam_details, container, false);
            mSubJect = getArguments().getString("subject");
            mKey = getArguments().getString("key");
            mQuestionType = getArguments().getString("questionType");
            mActivity = (ExamDetailsActivity) getActivity();
            mUserId = (String) SPUtils.get(getContext(), "user_id", "");
            mMChapterId = getArguments().getString("chapter_id");

            dogetExamData();
        } else {
            // A cached view may still be attached to the old container, so it is detached here;
            // otherwise it could not be added again because it would already have a parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            // A question that came while the view was gone was dropped, so it is fetched again.
            if (mDataBean == null) {
                dogetExamData();
            }
        }
        // Binding runs on every creation, since onDestroyView unbinds and nulls the view fields.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }


    @OnClick({R.id.tv_commit, R.id.ll_later, R.id.ll_next, R.id.ll_xiangjie})
    public void onClick(View view) {
        // Confirm grades a multiple-choice answer; later and next hand off to the host activity's
        // page jumps; the explanation link only reveals the explanation panel.
        switch (view.getId()) {
            case R.id.tv_commit://确定
                changUi();
                break;
            case R.id.ll_later://稍后
                mActivity.jumpLaterPages();
                break;
            case R.id.ll_next://下一题
                mActivity.jumpNextPages();
                break;
            case R.id.ll_xiangjie://详解
                mRlJieshi.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 模拟考试中统计错题数：科目一错题超过10道、科目四错题超过5道时回调错误提交
     */
    private void ifShowComiitDialog() {
        // Only question type "3" is checked. Wrong cards are counted across all of mMTestMulu, and
        // the callback fires once, as soon as the count passes the limit; for subject "1" that
        // happens when an 11th card in state 2 is found.
        if (mQuestionType.equals("3")) {
            if (mSubJect.equals("1")) {//一科模拟，不超过10次，正常提交
                int num = 0;
                for (int i = 0; i < mActivity.mMTestMulu.size(); i++) {
                    if (mActivity.mMTestMulu.get(i).getState() == 2) {
                        num++;
                    }
                    if (num > 10) {//弹dialog
                        mOnWrongCommitListener.onWrongCommit();
                        break;
                    }
                }


            } else if (mSubJect.equals("4")) {//四科模拟
                int num = 0;
                for (int i = 0; i < mActivity.mMTestMulu.size(); i++) {
                    // For subject "4", cards in state 3 count as wrong along with state 2, and the
                    // limit is 5, so a 6th such card fires the callback.
                    if (mActivity.mMTestMulu.get(i).getState() == 2 || mActivity.mMTestMulu.get(i).getState() == 3) {
                        num++;
                    }
                    if (num > 5) {//弹dialog
                        mOnWrongCommitListener.onWrongCommit();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 点击确定
     */
    private void changUi() {
        mUserId = (String) SPUtils.get(getContext(), "user_id", "");
        // The answer text and flag are reset, and the card is first marked right; any wrong or
        // missed option below overwrites that with state 2.
        mAnswerCommit = "";
        mIfFalseCommit = "1";
        changCardData(1);
        // Example: with answer "AC" and A and B chosen, A stays 1, B becomes 2 and C becomes 3, so
        // the commit is "AB" with flag "2".
        for (int m = 0; m < mAnswerBeans.size(); m++) {
            if (mAnswerBeans.get(m).getSelecType() == 1) {//用户选中
                if (mAnswer.contains(mAnswerABCD[m])) {
                    mAnswerBeans.get(m).setSelecType(1);
                } else {
                    mAnswerBeans.get(m).setSelecType(2);
                    mRlJieshi.setVisibility(View.VISIBLE);
                    mIfFalseCommit = "2";
                    changCardData(2);
                }
                // Chosen letters are appended in option order, whether they are right or wrong.
                mAnswerCommit += mAnswerABCD[m];
            } else if (mAnswerBeans.get(m).getSelecType() == 0) {//正确没选
                if (mAnswer.contains(mAnswerABCD[m])) {
                    mAnswerBeans.get(m).setSelecType(3);
                    mRlJieshi.setVisibility(View.VISIBLE);
                    mIfFalseCommit = "2";
                    changCardData(2);
                }
            }
            // Every option is locked after grading, so later taps in initRcv's toggle branch are
            // ignored.
            mAnswerBeans.get(m).setEnable(false);
            mAnswerAdapter.notifyDataSetChanged();
        }
        // The card state is already set at this point, so the wrong-count check inside the commit
        // includes this answer.
        doCommitExamWrong(mUserId, mQuestionType, mSubJect, mKey, mAnswerCommit, mIfFalseCommit, mQuestionId);
        // Hiding the confirm bar keeps the same answer from being graded a second time.
        mLlSure.setVisibility(View.GONE);
    }

    /**
     * 修改卡包状态
     *
     * @param state 1：正确  2：错误
     */
    private void changCardData(int state) {
        // mKey is 1-based, so key "1" writes entry 0; a non-numeric key throws
        // NumberFormatException.
        mActivity.mMTestMulu.get(Integer.valueOf(mKey) - 1).setState(state);
    }


    /**
     * 获取试题详情
     */
    private void dogetExamData() {
        // The request runs on a new thread and is delivered on the main thread, where onNext may
        // touch the views.
        HttpRequest.getHttpInstance()
                .dogetExamData((String) SPUtils.get(getContext(), "user_id", ""),
                        mSubJect, mKey, mQuestionType, mMChapterId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the page stays empty and mDataBean stays null.
                        LogUtils.E("dogetExamData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetExamData", jsonObject.toString());
                            // Only code 200 fills the page, and only while its views are bound.
                            // Any other code, a parse error or a network error is only logged, so
                            // the page stays empty.
                            if (jsonObject.optInt("code") == 200 && mRcvAnwser != null) {
                                ExamData examBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), ExamData.class);
                                mDataBean = examBean.getData();
                                initDatas();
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
     * 提交考试结果
     */
    private void doCommitExamWrong(String mUserId, String mQuestionType, String mSubJect, String mKey, String mAnswerCommit, String mIfFalseCommit, String id) {
        // The check runs only for a wrong answer, and before the request, using card states the
        // caller has already updated.
        if (mIfFalseCommit.equals("2")) {
            ifShowComiitDialog();
        }
        // The parameters shadow the fields of the same names, so the values sent are the ones
        // passed in.
        HttpRequest.getHttpInstance()
                .doCommitWrongExam(mUserId, mQuestionType, mSubJect, mKey, mAnswerCommit, mIfFalseCommit, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doCommitWrongExam", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doCommitWrongExam", jsonObject.toString());
                            // The reply is only logged; its code changes no state.
                            jsonObject.optInt("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 获取Datas成功，初始化界面信息
     */
    private void initDatas() {
        // The question's issc value is copied onto its card and reported, with the numeric key, to
        // the listener before any view is filled.
        mActivity.mMTestMulu.get(Integer.valueOf(mKey) - 1).setIsSelec(mDataBean.getQuestion_issc());
        mOnDataGetOverListener.onDataGetOver(mDataBean.getQuestion_issc(), Integer.valueOf(mKey));
        mQuestionId = mDataBean.getQuestion_id();
        mTvTitle.setText(UtilsMain.changeText(mDataBean.getQuestion(), " " + mDataBean.getType() + "  ", mDataBean.getType().length() + 2));
        mTvNum.setText(mDataBean.getType());
        String pic = mDataBean.getPic();
        // The picture row is shown only when the URL is non-empty; otherwise it is hidden.
        if (!TextUtils.isEmpty(pic)) {
            GlideLoader.displayNoPlace(getContext(), pic, mIvImage);
            mLlImage.setVisibility(View.VISIBLE);
        } else {
            mLlImage.setVisibility(View.GONE);
        }

        mTvContentJieshi.setText(UtilsMain.changeText(mDataBean.getExplain(), "详解：   ", 3));
        mType = mDataBean.getQuestion_type();//判断单选或者多选
        // Only multiple choice ("2") shows the confirm bar; other types are graded by a single
        // tap.
        if (mType.equals("2")) {//多选，显示确认按钮
            mLlSure.setVisibility(View.VISIBLE);
        }
        mAnswer = mDataBean.getAnswer();//正确答案
        mRightQuestion = new ArrayList<>();
        // Splits the right answer into single letters, e.g. "BD" gives [B, D].
        for (int i = 0; i < mAnswer.length(); ) {
            mRightQuestion.add(mAnswer.substring(i, i + 1));
            i++;
        }

        mAnswerUser = mDataBean.getAnswer_user();//用户答案
        mAnsweredQuestion = new ArrayList<>();
        // An empty user answer means the question is unanswered, and in that case the list stays
        // empty.
        if (!TextUtils.isEmpty(mAnswerUser)) {
            for (int i = 0; i < mAnswerUser.length(); ) {
                mAnsweredQuestion.add(mAnswerUser.substring(i, i + 1));
                i++;
            }
        }
        //备注：type "2"为多选
        mAnswerBeans = new ArrayList<>();
        // Each option gets its letter by position. With a saved user answer, its marks are rebuilt
        // and it is locked; otherwise it starts unmarked and enabled. Single-choice example:
        // answer "B" and user answer "C" give A 0, B 1, C 2 and D 0, with the explanation shown.
        for (int i = 0; i < mDataBean.getOption().size(); i++) {//遍历答案
            AnswerBean answerBean = new AnswerBean();
            answerBean.setSelecType(0);
            if (!TextUtils.isEmpty(mAnswerUser)) {
                if (mAnswer.contains(mAnswerABCD[i]) && mAnswerUser.contains(mAnswerABCD[i])) {//正确
                    answerBean.setSelecType(1);
                } else if (mAnswer.contains(mAnswerABCD[i]) && !mAnswerUser.contains(mAnswerABCD[i])) {//正确答案，用户没选中
                    if (mType.equals("2")) {//多选
                        if (mAnswerUser.length() != 0) {
                            answerBean.setSelecType(3);
                            mRlJieshi.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (mAnswerUser.length() != 0) {
                            answerBean.setSelecType(1);
                        }
                    }
                }
                // A chosen wrong option is marked 2 and opens the explanation for either question
                // type.
                if (mAnswer.contains(mAnswerABCD[i]) == false && mAnswerUser.contains(mAnswerABCD[i])) {//错误
                    if (mType.equals("2")) {//多选
                        answerBean.setSelecType(2);
                        mRlJieshi.setVisibility(View.VISIBLE);
                    } else {
                        answerBean.setSelecType(2);
                        mRlJieshi.setVisibility(View.VISIBLE);
                    }
                }
                answerBean.setEnable(false);//防止重复做
            } else {
                answerBean.setEnable(true);
            }
            answerBean.setContent(mDataBean.getOption().get(i));
            mAnswerBeans.add(answerBean);
        }
        initRcv();
        // Once the data is in place, a dialog is closed if one is set and showing.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 将Option的答案设置进Adapter显示
     */
    private void initRcv() {
        // Each call sets a new adapter and layout manager, replacing any earlier list.
        mAnswerAdapter = new AnswerAdapter(getContext(), R.layout.item_anwser, mAnswerBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRcvAnwser.setLayoutManager(layoutManager);
        mRcvAnwser.setAdapter(mAnswerAdapter);
        mAnswerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Single choice: a tap on an enabled option is graded immediately.
                if (!mType.equals("2")) {//单选

                    if (mAnswerBeans.get(i).isEnable()) {//试题可用状态（不能是做过的题目）
                        // Runs once for each letter of the right answer: that option is marked 1,
                        // then the tapped option is graded. Example: with answer "B", a tap on C
                        // (i = 2) makes B 1 and C 2, and sends "C" with flag "2" and card state 2.
                        for (int k = 0; k < mRightQuestion.size(); k++) {
                            if (mRightQuestion.get(k).equals("A")) {
                                mAnswerBeans.get(0).setSelecType(1);//选中正确答案A
                            } else if (mRightQuestion.get(k).equals("B")) {
                                mAnswerBeans.get(1).setSelecType(1);//选中正确答案B
                            } else if (mRightQuestion.get(k).equals("C")) {
                                mAnswerBeans.get(2).setSelecType(1);//选中正确答案C
                            } else if (mRightQuestion.get(k).equals("D")) {
                                mAnswerBeans.get(3).setSelecType(1);//选中正确答案D
                            }

                            // A right tap also moves the host to the next page; the flag keeps its
                            // prior value, which is "1" unless it was set to wrong earlier.
                            if (mAnswer.contains(mAnswerABCD[i])) {//正确（选中：绿色）
                                mAnswerBeans.get(i).setSelecType(1);//选中
                                mAnswerCommit = mAnswerABCD[i];//记录当前题的答案
                                mAnswerAdapter.notifyDataSetChanged();
                                mActivity.jumpNextPages();
                                // Question types "4" and "5" leave the card state unchanged.
                                if (!mQuestionType.equals("4") && !mQuestionType.equals("5")) {
                                    mActivity.mMTestMulu.get(Integer.valueOf(mKey) - 1).setState(1);
                                }

                            } else {//错误（选中：红色）
                                mAnswerBeans.get(i).setSelecType(2);//选中
                                mAnswerCommit = mAnswerABCD[i];//记录当前题的答案
                                mRlJieshi.setVisibility(View.VISIBLE);
                                mAnswerAdapter.notifyDataSetChanged();
                                mIfFalseCommit = "2";

                                if (!mQuestionType.equals("4") && !mQuestionType.equals("5")) {
                                    mActivity.mMTestMulu.get(Integer.valueOf(mKey) - 1).setState(2);
                                }

                            }
                        }
                        // Only an answer given now locks the options and is sent; a tap on an
                        // answered question changes nothing.
                        for (int m = 0; m < mAnswerBeans.size(); m++) {
                            mAnswerBeans.get(m).setEnable(false);
                        }
                        // mUserId here is the value read at creation or at the last confirm.
                        doCommitExamWrong(mUserId, mQuestionType, mSubJect, mKey, mAnswerCommit, mIfFalseCommit, mQuestionId);
                    }
                } else {
                    //多选：切换选中状态
                    if (mAnswerBeans.get(i).isEnable() && mAnswerBeans.get(i).getSelecType() == 0) {//试题可用状态（不能是做过的题目）
                        mAnswerBeans.get(i).setSelecType(1);
                    } else if (mAnswerBeans.get(i).isEnable() && mAnswerBeans.get(i).getSelecType() == 1) {
                        mAnswerBeans.get(i).setSelecType(0);
                    }
                    mAnswerAdapter.notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and their listeners while mView stays cached for the next
        // onCreateView; a fetch reply that arrives after this sees mRcvAnwser as null and is
        // dropped.
        unbinder.unbind();
    }

    /**
     * 稍后点击回调
     */
    public interface OnLaterClickListener {
        void onLaterClick();
    }

    /**
     * 下一题点击回调
     */
    public interface OnNextClickListener {
        void onNextClick();
    }


    /**
     * 数据接受完毕
     */
    public interface OnDataGetOverListener {
        /**
         * question_issc is the fetched value that is also stored on the card; key is the 1-based
         * question number.
         */
        void onDataGetOver(int question_issc, int key);
    }

    /**
     * 错误提交回调
     */
    public interface OnWrongCommitListener {
        void onWrongCommit();
    }
}
