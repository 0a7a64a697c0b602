/*
 * Shows each PackageModel as a row with an image, title, description and price. BaseQuickAdapter
 * calls convert once per visible item. The image is loaded through GlideLoader's package-image
 * variant.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.app.MyApplication;
import com.lanrarex.learndriver.learndriver.bean.PackageModel;

import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<PackageModel, BaseViewHolder> {
    public PackageAdapter(Context mContext, int layoutResId, @Nullable List<PackageModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, PackageModel item) {
        ImageView imageView = helper.getView(R.id.image);
        // Loads with the application-level MyApplication.mContext, not the context passed to the
        // constructor.
        GlideLoader.displayPackageImage(MyApplication.mContext, item.getPic(), imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_describe, item.getRemark());
        // The price string is set as-is. No currency sign or unit is added here, unlike the other
        // price rows in these adapters.
        helper.setText(R.id.tv_money, item.getPrice());
    }
}
