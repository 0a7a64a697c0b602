/*
 * createView makes the ImageView that UpdateUI fills with the banner's picture URL through
 * GlideLoader. Only getPic is read here; the page's tiao_url link plays no part in drawing it.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lanrarex.learndriver.learndriver.bean.BannerBean;

/**
 * One page of the home banner: the banner's picture across the whole page.
 */
public class BannerMainImageHolderView implements Holder<BannerBean> {

    private ImageView mImageView;

    public BannerMainImageHolderView(ConvenientBanner banner) {
    }

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        // CENTER_CROP keeps the aspect ratio, fills the whole page and cuts off whatever
        // overflows.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        GlideLoader.displayImage(context, data.getPic(), mImageView);
    }
}
