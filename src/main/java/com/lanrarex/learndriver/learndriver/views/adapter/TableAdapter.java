/*
 * Binds each TableBean to a row showing its time slot and status text, then styles the row by that
 * status. An exact match on the full-booking status greys the row and disables its container.
 * Every other status gets the yellow border, primary-colour text and an enabled container.
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.TableBean;

import java.util.List;

public class TableAdapter extends BaseQuickAdapter<TableBean, BaseViewHolder> {

    private String [] mTimes = new String[]{"08:00-09:00","09:00-10:00","10:00-11:00","11:00-12:00","13:00-14:00","14:00-15:00","15:00-16:00","16:00-17:00"};


    /**
     * Stores the context in the base adapter's mContext field, which convert reads to resolve the
     * primary colour resource; the layout id and list go straight to BaseQuickAdapter.
     */
    public TableAdapter(Context context , @LayoutRes int layoutResId, @Nullable List<TableBean> data) {
        super(layoutResId, data);

        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TableBean item) {



        helper.setText(R.id.tv_time , item.getTable_time())
                .setText(R.id.tv_status , item.getTable_status()) ;


        // Exact string match on the status. Any other value gets the layout's bookable look back,
        // as a recycled view may come from a full row.
        if (item.getTable_status().equals("已约满")){
            helper.setBackgroundRes(R.id.ll_table, R.drawable.text_border_grey) ;
            helper.setTextColor(R.id.tv_time , Color.parseColor("#B1B1B1")) ;
            helper.setTextColor(R.id.tv_status , Color.parseColor("#B1B1B1")) ;
            // Disabling the container is the only non-visual change for a full slot, and the other
            // branch sets it back to enabled.
            helper.getView(R.id.ll_table).setEnabled(false);
        } else {
            helper.setBackgroundRes(R.id.ll_table, R.drawable.text_border_yellow) ;
            helper.setTextColor(R.id.tv_time , mContext.getResources().getColor(R.color.colorPrimary)) ;
            helper.setTextColor(R.id.tv_status , mContext.getResources().getColor(R.color.colorPrimary)) ;
            helper.getView(R.id.ll_table).setEnabled(true);
        }

    }



}
