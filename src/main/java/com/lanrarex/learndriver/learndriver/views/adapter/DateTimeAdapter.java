/*
 * Binds each DateTimeBean's order date and order time into the row's two text views as given, with
 * no formatting or checks. The constructor stores the context in the base adapter's mContext
 * field.
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.DateTimeBean;

import java.util.List;

public class DateTimeAdapter extends BaseQuickAdapter<DateTimeBean, BaseViewHolder> {

    public DateTimeAdapter(Context context, int layoutResId, List<DateTimeBean> datas) {
        super(layoutResId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DateTimeBean item) {


        helper.setText(R.id.tv_date,item.getOrder_date());
        helper.setText(R.id.tv_time,item.getOrder_time());
    }
}
