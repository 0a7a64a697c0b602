/*
 * createView builds the ImageView, and UpdateUI later loads the page's URL into that same view
 * through GlideLoader. UpdateUI therefore relies on createView having run first on the same
 * holder.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lei.skin.lib_common.uitls.GlideLoader;

/**
 * One page of the invitation poster banner: the poster image at the page's URL.
 */
public class BannerCodeImageHolderView implements Holder<String> {

    private ImageView mImageView;

    public BannerCodeImageHolderView(ConvenientBanner banner) {
    }

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        // FIT_XY stretches the poster to the page's exact size and ignores its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        GlideLoader.displayImage(context, url, mImageView);
    }
}
