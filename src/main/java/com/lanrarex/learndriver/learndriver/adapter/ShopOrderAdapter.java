/*
 * Binds one shop order per row. A status code selects the payment label and whether the
 * pay-remainder button is shown. Order details, the current price and a struck-through original
 * price are filled in. The button is registered for child clicks so the hosting screen can start
 * the remaining payment.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.BaoListData;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<BaoListData.DataBean, BaseViewHolder> {
    public ShopOrderAdapter(Context mContext, int layoutResId, @Nullable List<BaoListData.DataBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, BaoListData.DataBean item) {
        String status = item.getStatus();
        TextView tvYuyue = helper.getView(R.id.tv_yuyue);
        // Registered on every row, but the button is only visible for status "1", so only those
        // rows can deliver the click.
        helper.addOnClickListener(R.id.tv_yuyue);
        // Status "1" is deposit paid. The button shows the remainder, so an orderprice of 1500
        // displays "支付剩余¥1500元". Status "2" (fully paid) and "3" (ticket verified) hide the button
        // with GONE so it takes no space. Any other status changes neither the label nor the
        // button.
        if (status.equals("1")) {
            helper.setText(R.id.tv_price_type, "已支付定金");
            helper.setText(R.id.tv_yuyue, "支付剩余¥" + item.getOrderprice() + "元");
            tvYuyue.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) {
            helper.setText(R.id.tv_price_type, "已全额支付");
            tvYuyue.setVisibility(View.GONE);
        } else if (status.equals("3")) {
            helper.setText(R.id.tv_price_type, "验票成功");
            tvYuyue.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_top_title, item.getTitle());
        helper.setText(R.id.tv_tag, item.getRemark());
        helper.setText(R.id.tv_price_now, item.getPrice());
        helper.setText(R.id.tv_price_old, "￥" + item.getYuanprice());
        TextView textView = helper.getView(R.id.tv_price_old);
        // The strike-through flag renders the original price crossed out next to the current one.
        textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_order_num, item.getOrdernum());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_card_num, item.getIdcard());
        helper.setText(R.id.tv_time, item.getAddtime());
        // dingprice fills the paid-amount field as a raw string.
        helper.setText(R.id.tv_price_pay, item.getDingprice());
    }
}
