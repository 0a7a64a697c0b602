package com.lanrarex.learndriver.learndriver.http;

import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.app.MyApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The app's one way to its server: the HttpInterface service over OkHttp, answering raw bodies
 * through RxJava 1. The server's address is the string resource base_url.
 */
public class HttpRequest {

    private static HttpInterface sHttpInterface;

    public static synchronized HttpInterface getHttpInstance() {
        if (sHttpInterface == null) {
            sHttpInterface = new Retrofit.Builder()
                    .baseUrl(MyApplication.mContext.getString(R.string.base_url))
                    .client(new OkHttpClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(HttpInterface.class);
        }
        return sHttpInterface;
    }
}
