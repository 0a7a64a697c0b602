package com.lanrarex.learndriver.learndriver.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lanrarex.learndriver.R;

import java.util.List;

/**
 * Home tiles: one picture (its URL) per cell; what a tap does depends on the position.
 */
public class Action3Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Action3Adapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        GlideLoader.displayImage(imageView.getContext(), item, imageView);
    }
}
