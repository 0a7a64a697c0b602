/*
 * Shows the page from the extra "link" in a WebView below the shared title bar, with JavaScript
 * enabled. A missing or empty link is never loaded, so the page stays blank.
 */
package com.lei.skin.lib_common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrarex.learndriver.R;

/**
 * 网页：标题栏下用 WebView 打开 extra "link"，标题为 extra "title"
 */
public class WebLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_common_activity_web_link);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.lib_common_web_view);
        // JavaScript is enabled before loadUrl, so it applies to the very first page.
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            webView.loadUrl(link);
        }
    }
}
