/*
 * Lists past exam attempts, one row each, showing a position number padded to at least two digits,
 * the date, the score followed by 分 and the time.
 */
package com.lanrarex.learndriver.learndriver.views.exam.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.exam.model.ExamHisData;

import java.util.List;

public class ExamHisAdapter extends BaseQuickAdapter<ExamHisData.DataBean, BaseViewHolder> {

    private Context mContext;

    public ExamHisAdapter(Context context, int layoutResId, List<ExamHisData.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamHisData.DataBean item) {
        // Positions 0 to 8 show "01" to "09"; position 9 shows "10", and position 99 would show
        // "100", so padding only applies to single digits.
        if(helper.getAdapterPosition()<9){
            helper.setText(R.id.tv_sort,"0"+(helper.getAdapterPosition()+1));
        }else {
            helper.setText(R.id.tv_sort,""+(helper.getAdapterPosition()+1));
        }
        helper.setText(R.id.tv_date,item.getTimes());
        // The score is joined with 分 as text, so a score of 90 shows as "90分".
        helper.setText(R.id.tv_score,item.getAchievement()+"分");
        helper.setText(R.id.tv_time,item.getTime());
    }
}
