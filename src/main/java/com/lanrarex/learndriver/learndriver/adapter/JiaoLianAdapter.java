/*
 * Renders one coach per row: photo, name, vehicle, plate, hourly price, accumulated hours, a
 * booking button styled by availability, a follow toggle and a one-to-five star rating. Every
 * value comes from the bound CoachListBean.DataBean. The follow view is registered for child
 * clicks so the hosting screen can handle the tap.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.CoachListBean;

import java.util.List;

public class JiaoLianAdapter extends BaseQuickAdapter<CoachListBean.DataBean, BaseViewHolder> {
    public JiaoLianAdapter(Context mContext, int layoutResId, @Nullable List<CoachListBean.DataBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, CoachListBean.DataBean item) {
        // The five star views are fetched up front because every rating branch below sets the
        // visibility of all five.
        ImageView imageView = helper.getView(R.id.iv_coach);
        ImageView iv_star1 = helper.getView(R.id.iv_star1);
        ImageView iv_star2 = helper.getView(R.id.iv_star2);
        ImageView iv_star3 = helper.getView(R.id.iv_star3);
        ImageView iv_star4 = helper.getView(R.id.iv_star4);
        ImageView iv_star5 = helper.getView(R.id.iv_star5);
        GlideLoader.displayHeadImage(mContext, item.getPic(), imageView);
        helper.setText(R.id.tv_coach, item.getName());
        helper.setText(R.id.tv_car_type, item.getVehicle());
        helper.setText(R.id.tv_car_num, item.getPlate());
        helper.setText(R.id.tv_price, item.getPrice() + "元/小时");
        // A null leiji shows "0小时" rather than the text "null小时" that concatenation would produce.
        if (item.getLeiji() != null) {
            helper.setText(R.id.tv_time, item.getLeiji() + "小时");
        } else {
            helper.setText(R.id.tv_time, "0小时");
        }
        TextView tv_yuyue = helper.getView(R.id.tv_yuyue);
        // A positive xian gives the button the primary border; zero or less gives the gray one.
        if (item.getXian() > 0) {
            tv_yuyue.setBackgroundResource(R.drawable.border_primary_15);
        } else {
            tv_yuyue.setBackgroundResource(R.drawable.border_gray_15);
        }
        helper.addOnClickListener(R.id.tv_follow);
        TextView tv_follow = helper.getView(R.id.tv_follow);
        // zt of "1" means already followed, shown in gray. Anything else shows "+关注" in the
        // primary colour. zt must not be null, since equals is called on it.
        if (item.getZt().equals("1")) {
            tv_follow.setText("已关注");
            tv_follow.setTextColor(Color.parseColor("#747474"));
        } else {
            tv_follow.setText("+关注");
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        // The score arrives as a string and is parsed with Double.parseDouble, so a non-numeric
        // value throws NumberFormatException during binding.
        String score = item.getScore();
        if (item.getScore() != null) {
            double scoreValue = Double.parseDouble(score);
            // Ranges map to stars as [0,2) to one, [2,3) to two, [3,4) to three and [4,5) to four.
            // Any value not caught by these ranges, such as 5.0, shows five. For example, "3.7"
            // falls in [3,4) and shows three stars.
            if (scoreValue >= 0 && scoreValue < 2) {
                // Rows are recycled, so each branch sets all five views explicitly to clear stars
                // left from a previous item. INVISIBLE keeps each star's space so the row layout
                // does not shift.
                iv_star1.setVisibility(View.VISIBLE);
                iv_star2.setVisibility(View.INVISIBLE);
                iv_star3.setVisibility(View.INVISIBLE);
                iv_star4.setVisibility(View.INVISIBLE);
                iv_star5.setVisibility(View.INVISIBLE);
            } else if (scoreValue >= 2 && scoreValue < 3) {
                iv_star1.setVisibility(View.VISIBLE);
                iv_star2.setVisibility(View.VISIBLE);
                iv_star3.setVisibility(View.INVISIBLE);
                iv_star4.setVisibility(View.INVISIBLE);
                iv_star5.setVisibility(View.INVISIBLE);
            } else if (scoreValue >= 3 && scoreValue < 4) {
                iv_star1.setVisibility(View.VISIBLE);
                iv_star2.setVisibility(View.VISIBLE);
                iv_star3.setVisibility(View.VISIBLE);
                iv_star4.setVisibility(View.INVISIBLE);
                iv_star5.setVisibility(View.INVISIBLE);
            } else if (scoreValue >= 4 && scoreValue < 5) {
                iv_star1.setVisibility(View.VISIBLE);
                iv_star2.setVisibility(View.VISIBLE);
                iv_star3.setVisibility(View.VISIBLE);
                iv_star4.setVisibility(View.VISIBLE);
                iv_star5.setVisibility(View.INVISIBLE);
            } else {
                iv_star1.setVisibility(View.VISIBLE);
                iv_star2.setVisibility(View.VISIBLE);
                iv_star3.setVisibility(View.VISIBLE);
                iv_star4.setVisibility(View.VISIBLE);
                iv_star5.setVisibility(View.VISIBLE);
            }
        } else {
            // A missing score shows the full five stars.
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.VISIBLE);
            iv_star3.setVisibility(View.VISIBLE);
            iv_star4.setVisibility(View.VISIBLE);
            iv_star5.setVisibility(View.VISIBLE);
        }
    }
}
