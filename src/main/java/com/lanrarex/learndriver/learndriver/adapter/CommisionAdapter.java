/*
 * Fills one row of a commission list per item, with the avatar, title, type, order number, time,
 * price and spending amount. Both the price colour and the state label come from two string codes,
 * shouzhi and status.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.CommisonListData;

import java.util.List;

public class CommisionAdapter extends BaseQuickAdapter<CommisonListData.DataBeanX.DataBean, BaseViewHolder> {
    public CommisionAdapter(Context mContext, int layoutResId, @Nullable List<CommisonListData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, CommisonListData.DataBeanX.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_header_image);
        // The avatar goes through GlideLoader's head-image loader with the context that was passed
        // to the constructor.
        GlideLoader.displayHeadImage(mContext, item.getUsertx(), imageView);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_type, "" + item.getLeix());
        helper.setText(R.id.tv_order_num, item.getOrdernumber());
        helper.setText(R.id.tv_time, item.getAddtime());
        helper.setText(R.id.tv_price, item.getPrice());
        String shouzhi = item.getShouzhi();
        String status = item.getStatus();
        TextView tvState = helper.getView(R.id.tv_state);
        // shouzhi of "0" marks rebate income. Any other value is treated as a withdrawal, and the
        // state then comes from status. equals is called on both codes, so they must be non-null
        // here.
        if (shouzhi.equals("0")) {
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.price_color));
            tvState.setText("返利收入");
        } else {
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.price_color_tixin));
            // Status "0", "1" and "2" map to pending, succeeded and failed. Any other status sets
            // no text on tvState.
            if (status.equals("0")) {
                tvState.setText("提现审核中");
            } else if (status.equals("1")) {
                tvState.setText("提现成功");
            } else if (status.equals("2")) {
                tvState.setText("提现失败");
            }
        }
        // The spending amount gets a yen sign prefix, so "50" displays "￥50".
        helper.setText(R.id.tv_xiaofei_num, "￥" + item.getXiaofei());
    }
}
