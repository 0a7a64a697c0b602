/*
 * Binds one recharge option: the title is shown as the price after "￥", and the price is shown as
 * the coupon value, so title "100" and price "20" show "￥100" and "价值20元练车优惠券". The integer type
 * picks the look: 1 gives the primary border with white texts, and 0 gives the white border with a
 * primary price and gray texts.
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.ChongBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<ChongBean.DataBean, BaseViewHolder> {


    private Context mContext;

    public RechargeAdapter(Context mContext, int layoutResId, List<ChongBean.DataBean> mDatas) {
        super(layoutResId, mDatas);
        this.mContext = mContext;

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChongBean.DataBean item) {



        baseViewHolder.setText(R.id.tv_price, "￥" + item.getTitle());
        baseViewHolder.setText(R.id.tv_youhuiquan, "价值"+item.getPrice()+"元练车优惠券");

        int type = item.getType();

        // A type other than 0 or 1 sets no background or colors, so a recycled row keeps the look
        // of the item it showed before.
        if (type == 1) {
            baseViewHolder.setBackgroundRes(R.id.lin_item_recharge, R.drawable.border_primary_5);
            baseViewHolder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.white_ffffff));
            // tv_zengsong is only recolored here; this adapter never sets its text.
            baseViewHolder.setTextColor( R.id.tv_zengsong, mContext.getResources().getColor(R.color.white_ffffff));
            baseViewHolder.setTextColor(R.id.tv_youhuiquan, mContext.getResources().getColor(R.color.white_ffffff));

        } else if (type == 0) {
            baseViewHolder.setBackgroundRes(R.id.lin_item_recharge, R.drawable.border_white_5);
            baseViewHolder.setTextColor( R.id.tv_price,mContext.getResources().getColor(R.color.colorPrimary));
            baseViewHolder.setTextColor( R.id.tv_zengsong, mContext.getResources().getColor(R.color.color_999999));
            baseViewHolder.setTextColor(R.id.tv_youhuiquan, mContext.getResources().getColor(R.color.color_999999));
        }


    }
}
