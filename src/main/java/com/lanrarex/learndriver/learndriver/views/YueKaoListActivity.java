/*
 * Only sets the activity_yue_kao_list layout as its content; it touches no title bar views and
 * binds no data.
 */
package com.lanrarex.learndriver.learndriver.views;

import android.os.Bundle;

import com.lei.skin.lib_common.base.BaseActivity;
import com.lanrarex.learndriver.R;

public class YueKaoListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yue_kao_list);

    }
}
