package com.lanrarex.learndriver.learndriver.views.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.YuOrderDetailsActivity;

public class YuYueSuccessActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yvyue_success);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("预约成功");
    }


    /**
     * Both buttons close this screen. tv_check first opens the details of the order booked
     * (orderNum) with zt "0" and evaluate "1" as String extras, so the receiver must read them as
     * strings and not ints.
     */
    @OnClick({R.id.btn_finish, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                finish();
                break;
            case R.id.tv_check:
                Intent intent = new Intent(YuYueSuccessActivity.this, YuOrderDetailsActivity.class);
                intent.putExtra("zt", "0");
                intent.putExtra("evaluate", "1");
                intent.putExtra("orderNum", getIntent().getStringExtra("orderNum"));
                startActivity(intent);
                // Finishing after the start means Back from the order details skips this page.
                finish();
                break;
        }
    }
}
