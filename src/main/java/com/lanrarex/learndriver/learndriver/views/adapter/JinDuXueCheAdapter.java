/*
 * Binds one learning-progress record to its row as given: venue title, exam time, name, phone, ID
 * card, sid in the type view, remark in the address view, and status text. Progress is split
 * across two views as the done count and "/planned", so 3 done out of 10 planned reads "3" next to
 * "/10".
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.JinDuData;

import java.util.List;

public class JinDuXueCheAdapter extends BaseQuickAdapter<JinDuData.DataBean, BaseViewHolder> {


    private Context mContext;
    private int type;
    private int colors[] = {R.color.discount_one, R.color.discount_two, R.color.discount_three, R.color.discount_four};

    public JinDuXueCheAdapter(Context mContext, int layoutResId, List<JinDuData.DataBean> datas, int type) {
        super(layoutResId, datas);
        this.mContext = mContext;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, JinDuData.DataBean item) {


        helper.setText(R.id.tv_changdi,item.getTitle());
        helper.setText(R.id.tv_time,item.getKaotime());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_phone,item.getTel());
        helper.setText(R.id.tv_card,item.getIdcard());
        helper.setText(R.id.tv_type,item.getSid());
        helper.setText(R.id.tv_adress,item.getRemark());
        // Concatenating with "" turns the count into a String, so it is shown as text and not
        // passed to a setText overload that takes an int.
        helper.setText(R.id.tv_plan_now,item.getShijinum()+"");
        helper.setText(R.id.tv_plan_all,"/" + item.getJihuanum());
        helper.setText(R.id.tv_state,item.getStatus());


    }
}
