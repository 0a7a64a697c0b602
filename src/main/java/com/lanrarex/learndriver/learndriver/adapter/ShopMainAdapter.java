/*
 * Binds each shop list item into a row with a picture, title, remark and price. The item's data
 * flows straight from ShopMainListData.DataBean into the views, and the image is loaded through
 * GlideLoader.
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
import com.lanrarex.learndriver.learndriver.bean.ShopMainListData;

import java.util.List;

public class ShopMainAdapter extends BaseQuickAdapter<ShopMainListData.DataBean, BaseViewHolder> {
    public ShopMainAdapter(Context mContext, int layoutResId, @Nullable List<ShopMainListData.DataBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    private Context mContext;


    @Override
    protected void convert(BaseViewHolder helper, ShopMainListData.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_iamge);
        // Uses GlideLoader.displayImage with the application context from MyApplication rather
        // than the constructor's context.
        GlideLoader.displayImage(MyApplication.mContext, item.getPic(), imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_remark, item.getRemark());
        // The price is displayed as the raw string from the item, without formatting.
        helper.setText(R.id.tv_money, item.getPrice());
    }
}
