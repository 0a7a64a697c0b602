/*
 * Adapts the image picker's ImageLoader to Glide, loading each path into the given ImageView
 * through a request tied to the activity's lifecycle, with Glide's fade-in animation turned off.
 */
package com.lanrarex.learndriver.learndriver.glideloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * <pre>
 *     desc   : 自定义图片加载
 * </pre>
 */

public class GlideImageLoader implements ImageLoader {


    /**
     * Width and height are not passed to Glide, so the image is sized from the ImageView itself.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)     //配置上下文
                .load(path)      //设置图片路径
                .dontAnimate()
                .into(imageView);
    }


    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)     //配置上下文
                .load(path)      //设置图片路径
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {    }
}
