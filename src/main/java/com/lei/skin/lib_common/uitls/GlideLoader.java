/*
 * Loads a URL or file path into an ImageView through Glide. The four methods differ only in the
 * drawable shown while loading and after a failure: a general placeholder, a head placeholder,
 * none at all, or a package placeholder. Glide.with(context) ties each request to the lifecycle of
 * that context.
 */
package com.lei.skin.lib_common.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrarex.learndriver.R;

/**
 * Glide 图片加载（网址或本地文件路径）
 */
public class GlideLoader {

    /**
     * 普通图片，加载中和失败时显示灰色占位图
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.lib_common_placeholder)
                .error(R.drawable.lib_common_placeholder)
                .into(imageView);
    }

    /**
     * 头像，加载中和失败（含空网址）时显示默认头像
     */
    public static void displayHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.lib_common_head_placeholder)
                .error(R.drawable.lib_common_head_placeholder)
                .into(imageView);
    }

    /**
     * 不带占位图
     */
    public static void displayNoPlace(Context context, String url, ImageView imageView) {
        // No placeholder or error drawable is set here, so none of the shared placeholders appears
        // while loading or after a failure.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 套餐图片，加载中和失败时显示套餐占位图
     */
    public static void displayPackageImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.lib_common_package_placeholder)
                .error(R.drawable.lib_common_package_placeholder)
                .into(imageView);
    }
}
