/*
 * Makes the fragment's whole view a single WebView that fills the width and takes its height from
 * the page, with JavaScript on. It loads the "link" argument only when that argument is present
 * and non-empty; otherwise the view stays blank.
 */
package com.lei.skin.lib_common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 嵌在详情页里的网页：加载参数 "link"（可为空），高度随页面内容
 */
public class WebViewFrament extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this view rather than handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        // getArguments() is null when the fragment was made without a Bundle, and that case gives
        // the same null link as a missing key.
        String link = getArguments() == null ? null : getArguments().getString("link");
        if (!TextUtils.isEmpty(link)) {
            webView.loadUrl(link);
        }
        return webView;
    }
}
