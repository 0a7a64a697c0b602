/*
 * Keeps the application context in a static field, set in onCreate, so code without a Context can
 * reach it.
 */
package com.lanrarex.learndriver.learndriver.app;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}
