/*
 * Runs a driving-test question session. It first asks the server how many questions the chosen
 * subject and question type hold. Except for types 4 and 5, it then fetches a per-question card
 * list and builds one BaseExamDetailsFragment per question inside a ViewPager. mMTestMulu, the
 * card list, is read by the page-change listener, the collect toggle, the card-grid dialog and the
 * score count, so it must hold an entry for every page. Type 3 adds a 45-minute countdown and a
 * commit path that counts card states, shows a score dialog and posts the result before opening
 * ExamResultActivity. The current page is saved per subject and type in SharedPreferences so a
 * later visit resumes there.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lei.skin.lib_common.base.BaseActivity;
import com.lei.skin.lib_common.base.BaseFragment;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lei.skin.lib_common.uitls.GsonUtil;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.ProgressDialogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lei.skin.lib_common.uitls.ToastUtils;
import com.lei.skin.lib_common.uitls.Utils;
import com.lei.skin.lib_common.widget.GridSpacingItemDecoration;
import com.lei.skin.lib_common.widget.RoundImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.http.HttpRequest;
import com.lanrarex.learndriver.learndriver.views.adapter.MyFragmentPageAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.AnswerAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.AnswerBean;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.ExamData;
import com.lanrarex.learndriver.learndriver.views.exam.adapter.MuluAdapter;
import com.lanrarex.learndriver.learndriver.views.exam.fragment.BaseExamDetailsFragment;
import com.lanrarex.learndriver.learndriver.views.exam.model.CardBean;
import com.lanrarex.learndriver.learndriver.views.exam.model.CardData;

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
 * 考试详情界面
 */

public class ExamDetailsActivity extends BaseActivity implements BaseExamDetailsFragment.OnLaterClickListener, BaseExamDetailsFragment.OnNextClickListener, BaseExamDetailsFragment.OnDataGetOverListener, BaseExamDetailsFragment.OnWrongCommitListener {


    @BindView(R.id.tv_mulu)
    TextView mTvMulu;
    @BindView(R.id.ll_mulu)
    LinearLayout mLlMulu;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.rcv_anwser)
    RecyclerView mRcvAnwser;
    @BindView(R.id.iv_image)
    RoundImageView mIvImage;
    @BindView(R.id.ll_image)
    LinearLayout mLlImage;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_jieshi)
    RelativeLayout mRlJieshi;
    @BindView(R.id.tv_content_jieshi)
    TextView mTvContentJieshi;
    @BindView(R.id.ll_xiangjie)
    LinearLayout mLlXiangjie;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ll_commit)
    LinearLayout mLlCommit;
    @BindView(R.id.ll_reset)
    LinearLayout mLlReset;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.ll_collct)
    LinearLayout mLlCollct;
    @BindView(R.id.ll_later)
    LinearLayout mLlLater;
    @BindView(R.id.ll_next)
    LinearLayout mLlNext;
    @BindView(R.id.ll_sure)
    LinearLayout mLlSure;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    private String[] mAnswerABCD = new String[]{"A", "B", "C", "D"};
    private List<AnswerBean> mAnswerBeans;
    private AnswerAdapter mAnswerAdapter;
    private List<BaseFragment> mFragments;
    private MyFragmentPageAdapter mFragmentPageAdapter;
    private ExamData.DataBean mDataBean;
    /**
     * Fixed at "1" here and handed unchanged to every fragment as its "question_id" argument; the
     * fragments are told apart by their "key" argument instead.
     */
    private String mQuesctionId = "1";
    /**
     * Number of pages. It is set from the first response's "data" count, replaced by the card list
     * size when cards arrive, and lowered by one after each successful delete.
     */
    private int mMaxPages = 0;
    /**
     * One CardBean per page, where list index equals page position. num is 1-based. state is
     * counted by initViews as 1 correct, 2 wrong and 0 unanswered. isSelec is 1 when the question
     * is collected.
     */
    public List<CardBean> mMTestMulu;
    /**
     * Loading dialog spanning both load requests; every exit path of either request dismisses it
     * if it is still showing.
     */
    private Dialog mDialog;
    private String mUserId;
    private String mSubJect;
    private TimeCount mTimeCount;
    /**
     * Raw card list from the second load request; initMuLuDatas copies only each card's state into
     * mMTestMulu.
     */
    private List<CardBean> mCardBeans;
    private String mType, mQuestionType;
    private String mName;
    /**
     * Remaining mock-exam time in milliseconds, starting at 2,700,000 ms = 45 minutes. TimeCount
     * overwrites it on every tick, and prepareCommit subtracts it from 2,700,000 to get the time used.
     */
    private long mTimeOver = 2700000L;
    /**
     * Correct, wrong and unanswered counts, recomputed by initViews each time the commit dialog is
     * built and read when the user confirms.
     */
    private int mAchievement = 0;
    private int mWrongNum = 0;
    /**
     * Elapsed exam time already formatted for display, set by prepareCommit and sent with the
     * result.
     */
    private String mTime;
    private int mEmptyNum = 0;
    private int mZong;
    /**
     * Chapter filter sent with both load requests and to every fragment; onCreate turns a missing
     * extra into an empty string.
     */
    private String mChapter_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_details);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        // User id saved at sign-in, or an empty string when none is stored.
        mUserId = (String) SPUtils.get(this, "user_id", "");

        mSubJect = getIntent().getStringExtra("subject");
        mQuestionType = getIntent().getStringExtra("questionType");
        mChapter_id = getIntent().getStringExtra("chapter_id");

        // A missing "chapter_id" extra yields null, so it is replaced by "" before being put into
        // requests and fragment bundles.
        if (TextUtils.isEmpty(mChapter_id)) {
            mChapter_id = "";
        }
        // The intent must carry "questionType", because equals is called on it directly. Types 1
        // to 5 each get their own title, only type 3 shows the commit button, and type 6 keeps the
        // default title.
        if (mQuestionType.equals("1")) {
            mTvBaseTitle.setText("顺序练习");
        } else if (mQuestionType.equals("2")) {
            mTvBaseTitle.setText("随机练习");
        } else if (mQuestionType.equals("3")) {
            mTvBaseTitle.setText("全真模拟");
            mLlCommit.setVisibility(View.VISIBLE);
        } else if (mQuestionType.equals("4")) {
            mTvBaseTitle.setText("我的错题");
        } else if (mQuestionType.equals("5")) {
            mTvBaseTitle.setText("我的收藏");
        }

        // Starts the load chain: the count request, then, for most types, the card request, which
        // finally builds the pages.
        dogetExamData();
    }


    /**
     * Builds every question page from mMaxPages and restores the saved position. It runs after
     * loading and again after each delete, so it replaces the fragment list and adapter each time.
     */
    private void initViewPagerData() {
        mTvMulu.setText("1/" + mMaxPages);
        // Types 4 and 5 skip the card request, so their cards are built here with every state 0
        // and nothing collected; onDataGetOver later corrects the collect icon.
        if (mQuestionType.equals("4") || mQuestionType.equals("5")) {
            mMTestMulu = new ArrayList<>();
            for (int i = 0; i < mMaxPages; i++) {
                CardBean cardBean = new CardBean();
                cardBean.setNum(i + 1);
                cardBean.setState(0);
                cardBean.setIsSelec(0);
                mMTestMulu.add(cardBean);
            }
        }
        // Restores the page saved for this subject and type, or 0 if none is saved. For example,
        // subject "1" with type "2" reads the key "exam_position12".
        int viewpager_position = (int) SPUtils.get(this, "exam_position" + mSubJect + mQuestionType, 0);
        mFragments = new ArrayList<>();
        // Each fragment receives its 1-based page number as "key", so index 0 gets "1" and index 9
        // gets "10". The fragment loads its own question from these arguments.
        for (int i = 0; i < mMaxPages; i++) {
            BaseExamDetailsFragment baseExamDetailsFragment = new BaseExamDetailsFragment();
            baseExamDetailsFragment.setOnLaterClickListener(this);
            baseExamDetailsFragment.setOnNextClickListener(this);
            baseExamDetailsFragment.setOnDataGetOverListener(this);
            baseExamDetailsFragment.setOnWrongCommitListener(this);
            Bundle bundle = new Bundle();
            bundle.putString("subject", mSubJect);
            bundle.putString("questionType", mQuestionType);
            bundle.putString("key", i + 1 + "");
            bundle.putString("question_id", mQuesctionId);
            bundle.putString("chapter_id", mChapter_id);
            baseExamDetailsFragment.setArguments(bundle);
            mFragments.add(baseExamDetailsFragment);
        }
        mFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragments);
        // Keeps up to four pages on each side of the current one alive, so as many as nine
        // fragments can hold loaded questions at once.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.setAdapter(mFragmentPageAdapter);
        mViewpager.setCurrentItem(viewpager_position);
        mTvMulu.setText((viewpager_position + 1) + "/" + mMaxPages);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Reads mMTestMulu at the new position, so the card list must already cover every page
            // before a page can be selected.
            @Override
            public void onPageSelected(int position) {
                mViewpager.setCurrentItem(position);
                mTvMulu.setText((position + 1) + "/" + mMaxPages);
                if (mMTestMulu.get(position).getIsSelec() == 1) {
                    mIvCollect.setImageResource(R.mipmap.collct_selec_exam);
                } else {
                    mIvCollect.setImageResource(R.mipmap.collct_normal_exam);
                }
            }
        });
    }

    /**
     * Fragments load their questions asynchronously, and off-screen pages report too. Only a
     * report whose 1-based page equals the visible page changes the icon. For example, current
     * item 2 is page 3, so only a report with cuttent_page 3 applies.
     */
    @Override
    public void onDataGetOver(int collect_delete, int cuttent_page) {
        if (mViewpager.getCurrentItem() + 1 == cuttent_page) {
            if (collect_delete == 1) {
                mIvCollect.setImageResource(R.mipmap.collct_selec_exam);
            } else {
                mIvCollect.setImageResource(R.mipmap.collct_normal_exam);
            }
        }
    }

    /**
     * Passing true makes the score dialog impossible to cancel and hides its cancel button, so the
     * user can only confirm the submission.
     */
    @Override
    public void onWrongCommit() {
        prepareCommit(true);
    }

    /**
     * Countdown for the mock exam. Each tick writes the remaining milliseconds into mTimeOver and
     * shows them formatted in the right-hand title text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvBaseTitleRight.setText("00:00");
            // Setting 0 on finish makes prepareCommit count the full 2,700,000 ms as used.
            mTimeOver = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String timeLeft = Utils.formatTimes(millisUntilFinished);
            mTimeOver = millisUntilFinished;
            mTvBaseTitleRight.setText(timeLeft);
        }
    }

    /**
     * mTimeCount stays null for every type except 3, and for type 3 until the card data arrives,
     * hence the null check.
     */
    public void cancelTimeCount() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * Stops the countdown so it no longer writes to the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimeCount();
    }

    /**
     * 获取考试内容
     */
    private void dogetExamData() {
        mDialog = ProgressDialogUtils.createLoadingDialog(this, "");
        // The loading dialog cannot be dismissed, so the user waits until a request path dismisses
        // it.
        mDialog.setCancelable(false);
        mDialog.show();

        // The request runs on a new thread, and its results are delivered on the main thread so
        // the callbacks can touch views.
        HttpRequest.getHttpInstance().dogetExamAllNul(mUserId, mSubJect, mQuestionType, mChapter_id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("dogetExamAllNul", "onError = " + e.getMessage());
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // body.string() reads the whole response and can throw IOException; both that
                    // and JSON errors only log the error and dismiss the dialog.
                    JSONObject jsonObject = new JSONObject(body.string());
                    LogUtils.E("dogetExamAllNul", jsonObject.toString());
                    if (jsonObject.optInt("code") == 200) {
                        // "data" holds the question count; if it is missing or not a number,
                        // optInt gives 0, which is treated like an empty set.
                        mMaxPages = jsonObject.optInt("data");
                        if (mMaxPages == 0) {
                            mLlBottom.setVisibility(View.GONE);
                            mLlBottom.setEnabled(false);
                        } else {
                            mLlBottom.setVisibility(View.VISIBLE);
                            mLlBottom.setEnabled(true);
                        }
                        // 错题和收藏不请求卡片数据
                        if (mQuestionType.equals("4") || mQuestionType.equals("5")) {
                            mLlDelete.setVisibility(View.VISIBLE);
                            // With no questions, the server's message is shown and collecting is
                            // disabled, because there is no page whose id could be sent.
                            if (mMaxPages == 0) {
                                ToastUtils.showShortTosat(ExamDetailsActivity.this, jsonObject.optString("msg"));
                                mLlCollct.setEnabled(false);
                            } else {
                                initViewPagerData();
                            }
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // Returning here skips the card request for types 4 and 5, which is
                            // why the dialog is dismissed just above.
                            return;
                        } else if (mQuestionType.equals("6")) {
                            mLlDelete.setVisibility(View.GONE);
                            mLlCollct.setVisibility(View.GONE);
                            mLlReset.setVisibility(View.VISIBLE);
                        }
                        // The loading dialog stays up here; the card request dismisses it once the
                        // pages are built.
                        dogetExamCardData();
                    } else {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 获取考试卡片数据
     */
    private void dogetExamCardData() {
        // Second load step. It reads the user id again from SharedPreferences rather than using
        // mUserId.
        HttpRequest.getHttpInstance().dogetExamCardData((String) SPUtils.get(this, "user_id", ""), mSubJect, mQuestionType, mChapter_id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("dogetExamAllNul", "onError = " + e.getMessage());
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    LogUtils.E("dogetExamCardData", jsonObject.toString());
                    if (jsonObject.optInt("code") == 200) {
                        CardData cardData = GsonUtil.parseJsonWithGson(jsonObject.toString(), CardData.class);
                        mCardBeans = cardData.getData();
                        // Pages are built before the dialog is dismissed, so the user never sees
                        // an empty pager between the two steps.
                        initMuLuDatas();
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    } else {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Turns the server cards into mMTestMulu, builds the pages and, for type 3, starts the
     * countdown.
     */
    private void initMuLuDatas() {
        mMTestMulu = new ArrayList<>();
        // The card list size overrides the count from the first request. For example, a count of
        // 100 with 98 cards gives 98 pages, so every page has a card.
        if (mMaxPages != mCardBeans.size()) {
            mMaxPages = mCardBeans.size();
        }
        for (int i = 0; i < mMaxPages; i++) {
            CardBean cardBean = new CardBean();
            cardBean.setNum(i + 1);
            cardBean.setState(mCardBeans.get(i).getState());
            cardBean.setIsSelec(0);
            mMTestMulu.add(cardBean);
        }
        initViewPagerData();
        // Reset is offered for types 1 and 2 here; type 6 already enabled it in the count
        // response.
        if (mQuestionType.equals("1") || mQuestionType.equals("2")) {
            mLlReset.setVisibility(View.VISIBLE);
        }

        // Any earlier timer is cancelled first, so two timers never write mTimeOver at once. The
        // new one starts from the current mTimeOver rather than a fresh 45 minutes and ticks every
        // 1,000 ms.
        if (mQuestionType.equals("3")) {
            if (mTimeCount != null) {
                mTimeCount.cancel();
            }
            mTimeCount = new TimeCount(mTimeOver, 1000);
            mTimeCount.start();
        }
    }

    @OnClick({R.id.iv_base_title_back, R.id.ll_delete, R.id.ll_mulu, R.id.ll_xiangjie, R.id.ll_commit, R.id.ll_reset, R.id.ll_collct})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                // Practice types remember where the user stopped, while the mock exam stores 0 so
                // the next mock starts at its first question.
                if (!mQuestionType.equals("3")) {
                    //保持退出当前练习的位置
                    SPUtils.put(this, "exam_position" + mSubJect + mQuestionType, mViewpager.getCurrentItem());
                } else {
                    SPUtils.put(this, "exam_position" + mSubJect + mQuestionType, 0);
                }
                finish();
                break;
            case R.id.ll_collct:
                // The id comes from the fragment on the current page.
                doCollct(((BaseExamDetailsFragment) mFragments.get(mViewpager.getCurrentItem())).mQuestionId + "");
                break;
            case R.id.ll_commit:
                // false keeps the score dialog cancelable and shows its cancel button, unlike the
                // commit requested by a fragment.
                prepareCommit(false);
                break;
            case R.id.ll_delete:
                doDeleteExamDialog();
                break;
            case R.id.ll_mulu:
                showMuLuDialog();
                break;
            case R.id.ll_xiangjie:

                mRlJieshi.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_reset:
                doRest();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the page position exactly as the title back button does; the save still runs after
     * super has begun finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!mQuestionType.equals("3")) {
            //保持退出当前练习的位置
            SPUtils.put(this, "exam_position" + mSubJect + mQuestionType, mViewpager.getCurrentItem());
        } else {
            SPUtils.put(this, "exam_position" + mSubJect + mQuestionType, 0);
        }
    }

    /**
     * initViews fills the counts and text before the dialog is shown. When is_cancel is true, back
     * and outside taps are ignored and the cancel button is hidden.
     */
    private void showCommitDialog(boolean is_cancel) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_commit_exam, null);
        initViews(view, is_cancel);
        DialogPlus.newDialog(this).setCancelable(!is_cancel).setContentHolder(new ViewHolder(view)).setContentBackgroundResource(R.color.alph_40).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_cancle:
                        dialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        // mName and mTime are read at click time, so the name that prepareCommit
                        // sets after showing this dialog is already in place.
                        doCommitExam(mUserId, mTime, mAchievement + "", mName, mSubJect, mWrongNum + "");
                        dialog.dismiss();
                        break;
                    default:
                }
            }
        }).create().show();
    }

    /**
     * Asks for confirmation, then deletes the question on the page that is current when the user
     * confirms.
     */
    private void doDeleteExamDialog() {
        DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_delete_exam)).setContentBackgroundResource(R.color.alph_40).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_cancle:
                        dialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        BaseExamDetailsFragment baseExamDetailsFragment = (BaseExamDetailsFragment) mFragments.get(mViewpager.getCurrentItem());
                        doDeleteExam(baseExamDetailsFragment.mQuestionId + "");
                        dialog.dismiss();
                        break;
                    default:
                }
            }
        }).create().show();
    }

    /**
     * Recounts all three tallies from mMTestMulu. For example, 100 cards with 92 in state 1, 5 in
     * state 2 and 3 in state 0 display 92 correct, 5 wrong and 3 unanswered. Cards in any other
     * state are not counted.
     */
    private void initViews(View view, boolean is_cancle) {
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancle);
        if (is_cancle) {
            tv_cancel.setVisibility(View.GONE);
        }
        mAchievement = 0;
        mWrongNum = 0;
        mEmptyNum = 0;
        for (int i = 0; i < mMTestMulu.size(); i++) {
            if (mMTestMulu.get(i).getState() == 1) {
                mAchievement++;
            }
            if (mMTestMulu.get(i).getState() == 2) {
                mWrongNum++;
            }
            if (mMTestMulu.get(i).getState() == 0) {
                mEmptyNum++;
            }
        }
        tv_content.setText("正确：" + mAchievement + "道，错误：" + mWrongNum + "道，未答：" + mEmptyNum + "道");
    }

    private void prepareCommit(boolean is_canle) {
        mName = "";
        // Elapsed time is the full 2,700,000 ms minus what remains. For example, 900,000 ms left
        // gives 1,800,000 ms used, which is 30 minutes, before Utils.formatTimes formats it.
        mTime = Utils.formatTimes(2700000 - mTimeOver);
        // The dialog counts the answers first. A count of 90 or more correct answers picks the
        // first title; anything below picks the second.
        showCommitDialog(is_canle);
        if (mAchievement >= 90) {
            mName = "秋名山车神";
        } else {
            mName = "马路杀手";
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; tv_sure closes the whole screen,
     * and other clicks do nothing.
     */
    private void showResetDialog() {
        DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_rest_exam)).setCancelable(false).setContentBackgroundResource(R.color.alph_40).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }).create().show();
    }

    /**
     * Sends the current question to the server, which answers with its new collect state; the icon
     * and the card follow that answer.
     */
    private void doCollct(String question_id) {
        HttpRequest.getHttpInstance().doCollectExam((String) SPUtils.get(this, "user_id", ""), mSubJect, question_id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("doCollectExam", "onError = " + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    LogUtils.E("doCollectExam", jsonObject.toString());
                    if (jsonObject.optInt("code") == 200) {
                        // The state is decided by exact comparison with the reply's "msg" text, so
                        // any other message is treated as not collected.
                        if (jsonObject.optString("msg").equals("已收藏")) {
                            mIvCollect.setImageResource(R.mipmap.collct_selec_exam);
                            // The card of the page shown is marked; the question id is no position.
                            mMTestMulu.get(mViewpager.getCurrentItem()).setIsSelec(1);
                        } else {
                            mIvCollect.setImageResource(R.mipmap.collct_normal_exam);
                            mMTestMulu.get(mViewpager.getCurrentItem()).setIsSelec(0);
                        }
                    }
                    // The server's message is shown whatever the response code.
                    ToastUtils.showShortTosat(ExamDetailsActivity.this, jsonObject.optString("msg"));

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the user, question type, subject and question id. On success it removes the current
     * page and rebuilds the pager.
     */
    private void doDeleteExam(String question_id) {
        HttpRequest.getHttpInstance().doDeleteExam(mUserId, mQuestionType, mSubJect, question_id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("doDeleteExam", "onError = " + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    LogUtils.E("doDeleteExam", jsonObject.toString());
                    if (jsonObject.optInt("code") == 200) {
                        // After a successful delete the page count drops by one. initViewPagerData
                        // then rebuilds every fragment, and for types 4 and 5 the card list, from
                        // mMaxPages. With no questions left, the bottom bar is hidden and disabled
                        // as after the first load.
                        mFragments.remove(mViewpager.getCurrentItem());
                        mMaxPages--;
                        if (mMaxPages == 0) {
                            mLlBottom.setVisibility(View.GONE);
                            mLlBottom.setEnabled(false);
                        }
                        initViewPagerData();
                    }
                    ToastUtils.showShortTosat(ExamDetailsActivity.this, jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to reset this subject and question type. On success the saved position
     * returns to 0 and a dialog that closes the screen is shown.
     */
    private void doRest() {
        HttpRequest.getHttpInstance().doRestExam((String) SPUtils.get(this, "user_id", ""), mQuestionType, mSubJect).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("doRestExam", "onError = " + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    LogUtils.E("doRestExam", jsonObject.toString());
                    if (jsonObject.optInt("code") == 200) {
                        SPUtils.put(ExamDetailsActivity.this, "exam_position" + mSubJect + mQuestionType, 0);
                        showResetDialog();
                    } else {
                        ToastUtils.showShortTosat(ExamDetailsActivity.this, jsonObject.optString("msg"));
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
     * nums is not sent to the server; it is only forwarded to the result screen as "wrongNum".
     */
    private void doCommitExam(String userId, String time, String achievement, String name, String courseId, String nums) {
        HttpRequest.getHttpInstance().doCommitExam(userId, time, achievement, name, courseId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("doCommitExam", "onError = " + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    LogUtils.E("doCommitExam", jsonObject.toString());
                    if (jsonObject.optInt("code") == 200) {
                        Intent intent = new Intent(ExamDetailsActivity.this, ExamResultActivity.class);
                        intent.putExtra("time", time);
                        intent.putExtra("achievement", achievement);
                        intent.putExtra("name", name);
                        intent.putExtra("wrongNum", nums);
                        intent.putExtra("subject", mSubJect);
                        intent.putExtra("questionType", mQuestionType);
                        startActivity(intent);
                        // Finishing here means back from the result screen does not return to the
                        // submitted exam.
                        finish();
                    } else {
                        ToastUtils.showShortTosat(ExamDetailsActivity.this, jsonObject.optString("msg"));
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
     * Shows the question grid as a bottom dialog. The dialog's own click handler is empty, and
     * page jumps come from the grid adapter's item clicks.
     */
    private void showMuLuDialog() {
        final View mView = LayoutInflater.from(this).inflate(R.layout.dialog_mulu, null);
        initRcvMuLu(mView.findViewById(R.id.rcv_mulu));
        DialogPlus.newDialog(this).setContentHolder(new ViewHolder(mView)).setGravity(Gravity.BOTTOM).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

            }
        }).create().show();
    }

    /**
     * Lays the cards out in six columns with 10 dp spacing. Grid position equals page index,
     * because mMTestMulu is indexed by page.
     */
    private void initRcvMuLu(RecyclerView rcvMulu) {
        MuluAdapter muluAdapter = new MuluAdapter(this, R.layout.item_mulu, mMTestMulu);
        rcvMulu.setLayoutManager(new GridLayoutManager(this, 6));
        rcvMulu.addItemDecoration(new GridSpacingItemDecoration(6, DisplayUtil.dip2px(10), true));
        rcvMulu.setAdapter(muluAdapter);
        muluAdapter.notifyDataSetChanged();
        muluAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mViewpager.setCurrentItem(position);
            }
        });

    }

    /**
     * A fragment's previous button moves the pager back one page.
     */
    @Override
    public void onLaterClick() {
        jumpLaterPages();
    }

    /**
     * A fragment's next button moves the pager forward one page.
     */
    @Override
    public void onNextClick() {
        jumpNextPages();
    }

    /**
     * 下一页
     */
    public void jumpNextPages() {
        // Moves forward one page and updates the counter; onPageSelected also rewrites the counter
        // and collect icon for the new page.
        if (mViewpager.getCurrentItem() < mMaxPages) {
            mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
            mTvMulu.setText((mViewpager.getCurrentItem() + 1) + "/" + mMaxPages);
        }
    }

    /**
     * 前一页
     */
    public void jumpLaterPages() {
        // Stops at the first page; index 0 has nothing before it.
        if (mViewpager.getCurrentItem() > 0) {
            mViewpager.setCurrentItem(mViewpager.getCurrentItem() - 1);
            mTvMulu.setText((mViewpager.getCurrentItem() + 1) + "/" + mMaxPages);
        }
    }
}
