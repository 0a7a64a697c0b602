/*
 * onCreate lets content draw under a transparent status bar from API 23 on and registers the
 * screen with EventBus; onDestroy unregisters it. setContentView places the screen's layout inside
 * activity_base and looks up the shared title-bar views. Subclasses must call setContentView
 * before touching any mRl, mTv or mIv field.
 */
package com.lei.skin.lib_common.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrarex.learndriver.R;
import com.lei.skin.lib_common.event.EventLoginResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every screen's base: puts the screen's layout under a title bar (hidden until the screen shows it)
 * and registers the screen with EventBus for its subscriber methods.
 */
public class BaseActivity extends AppCompatActivity {

    protected RelativeLayout mRlBaseTitle;
    protected TextView mTvBaseTitle;
    protected ImageView mIvBaseTitleBack;
    protected TextView mTvBaseTitleRight;
    protected ImageView mIvBaseTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and it makes the status bar
        // icons dark over the transparent bar.
        if (Build.VERSION.SDK_INT >= 23) {
            // screens with a top bar of their own pad it by the status bar's height from API 23 on
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(0);
        }
        // EventBus.register throws when a class and its parents have no @Subscribe method.
        // messageEventBus gives every subclass at least one, so this call succeeds for any screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this layout-id overload adds the title bar, so a subclass that uses another
        // setContentView overload gets no title fields.
        super.setContentView(R.layout.activity_base);
        ViewGroup content = findViewById(R.id.fl_base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        mRlBaseTitle = findViewById(R.id.rl_base_title);
        mTvBaseTitle = findViewById(R.id.tv_base_title);
        mIvBaseTitleBack = findViewById(R.id.iv_base_title_back);
        mTvBaseTitleRight = findViewById(R.id.tv_base_title_right);
        mIvBaseTitleRight = findViewById(R.id.iv_base_title_right);
        if (Build.VERSION.SDK_INT >= 23) {
            // Looks up the platform's status_bar_height dimen by name; when it is not found the
            // top padding is 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            mRlBaseTitle.setPadding(0, id > 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
        }
        // The back arrow always finishes the screen; a subclass only decides whether the arrow is
        // visible.
        mIvBaseTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Subclasses may override this to react when the login changes, for example after
     * SettingActivity posts EventLoginResult.
     */
    @Subscribe
    public void messageEventBus(EventLoginResult event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on an instance that is no longer
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
