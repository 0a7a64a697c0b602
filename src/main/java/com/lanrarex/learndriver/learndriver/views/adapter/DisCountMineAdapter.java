/*
 * Binds one coupon row: price, title, identification number, usage type and expiry are always set,
 * then the status string picks the look. Status "0" gives a white right block with a
 * primary-colored price and gray texts. Any other status gives a gray block with white texts, plus
 * the used stamp for "1" or the expired stamp otherwise. Both stamps are hidden before the branch,
 * and each branch sets the background and all five text colors, so a recycled row never keeps the
 * style of a coupon it showed before.
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.DisCountBean;

import java.util.List;

public class DisCountMineAdapter extends BaseQuickAdapter<DisCountBean.DataBean, BaseViewHolder> {


    private Context mContext;
    private int type;
    private int colors[] = {R.color.discount_one, R.color.discount_two, R.color.discount_three, R.color.discount_four};

    public DisCountMineAdapter(Context mContext, int layoutResId, List<DisCountBean.DataBean> datas, int type) {
        super(layoutResId, datas);
        this.mContext = mContext;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, DisCountBean.DataBean item) {


        // The status is compared as text below, so it must be non-null; a value such as "2" or ""
        // falls to the last branch.
        String status = item.getStatus();

        LinearLayout llRight = helper.getView(R.id.ll_discount_right);

        //0.可使用 1.使用过 其他.已过期

        helper.setText(R.id.tv_describe_price, "￥" + item.getPrice());
        // The coupon title goes into tv_time_start_right, and tv_describe shows the usage type.
        helper.setText(R.id.tv_time_start_right, item.getTitle());
        helper.setText(R.id.tv_num, "识别码：" + item.getNumber());
        helper.setText(R.id.tv_describe, item.getYongtype());
        helper.setText(R.id.tv_end_time, "到期时间：" + item.getStoptime());
        ImageView ivUsed = helper.getView(R.id.iv_used);
        ImageView ivGuoqi = helper.getView(R.id.iv_guoqi);
        // A recycled row may still show the stamp of the coupon it showed before.
        ivUsed.setVisibility(View.GONE);
        ivGuoqi.setVisibility(View.GONE);

        // For example, a coupon with status "1" gets the gray block, white text and the used
        // stamp; only "0" keeps the white block.
        if (status.equals("0")) {
            llRight.setBackgroundColor(mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_describe_price, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_time_start_right, mContext.getResources().getColor(R.color.main_gray_color));
            helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_describe, mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_end_time, mContext.getResources().getColor(R.color.color_999999));

        } else if (status.equals("1")) {
            llRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_describe_price, mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_time_start_right, mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_describe, mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_end_time, mContext.getResources().getColor(R.color.white_ffffff));
            // Only the used stamp is shown; the expired stamp stays hidden from the reset above.
            ivUsed.setVisibility(View.VISIBLE);
        } else {
            llRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999));
            helper.setTextColor(R.id.tv_describe_price, mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_time_start_right, mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_describe, mContext.getResources().getColor(R.color.white_ffffff));
            helper.setTextColor(R.id.tv_end_time, mContext.getResources().getColor(R.color.white_ffffff));
            ivGuoqi.setVisibility(View.VISIBLE);

        }

    }
}
