/*
 * Shows the result of an exam from string extras in the Intent: the score, the taker's name with
 * the time used, and the wrong-answer count. It offers three exits: review wrong answers, retake
 * the same question type, or close. ButterKnife.bind fills the view fields and routes clicks to
 * onClick, so it must follow setContentView.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.util.UtilsMain;

public class ExamResultActivity extends BaseActivity {
    TextView mTvScore;
    TextView mTvTime;
    TextView mTvNumWrong;
    LinearLayout mLlLookWrong;
    LinearLayout mLlAgin;
    TextView mTvBackMain;
    private String mSubject;
    private String mQuestionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("考试结果");

        String time = getIntent().getStringExtra("time");
        String achievement = getIntent().getStringExtra("achievement");
        String name = getIntent().getStringExtra("name");
        String wrongNum = getIntent().getStringExtra("wrongNum");
        mSubject = getIntent().getStringExtra("subject");
        mQuestionType = getIntent().getStringExtra("questionType");

        // Concatenating with "" turns a missing extra into the text "null" rather than throwing.
        mTvScore.setText(""+achievement);
        mTvTime.setText(name+",用时："+time);
        mTvNumWrong.setText(""+wrongNum);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_look_wrong:
                // Each jump is followed by finish, so pressing back on the opened screen skips
                // this result screen. Reviewing always passes type "4", while retaking reuses the
                // type this result came from.
                UtilsMain.jumpExamDetails(this,""+mSubject,"4","");
                finish();
                break;
            case R.id.ll_agin:
                UtilsMain.jumpExamDetails(this,""+mSubject,mQuestionType,"");
                finish();
                break;
            case R.id.tv_back_main:
                finish();
                break;
        }
    }
}
