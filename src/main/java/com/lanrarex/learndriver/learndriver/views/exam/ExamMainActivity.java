/*
 * Entry screen with two choices that both open ExanDirectoryActivity with an int extra "subject"
 * of 1 or 4.
 */
package com.lanrarex.learndriver.learndriver.views.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lanrarex.learndriver.R;

public class ExamMainActivity extends BaseActivity {

         LinearLayout mLlKemu1;
         LinearLayout mLlKemu2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_main);
        ButterKnife.bind(this);


        // Shows the base title bar with its back arrow and colours it with the primary colour.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);

        mRlBaseTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTvBaseTitle.setText("易学车");
    }

    /**
     * Each branch builds its own intent. The extra is put as an int, while ExamHisActivity passes
     * the same 1 and 4 to its fragments as strings.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_kemu1:
                Intent intent=new Intent(this, ExanDirectoryActivity.class);
                intent.putExtra("subject",1);
                startActivity(intent);
                break;
            case R.id.ll_kemu2:
                Intent intent2=new Intent(this, ExanDirectoryActivity.class);
                intent2.putExtra("subject",4);
                startActivity(intent2);
                break;
        }
    }
}
