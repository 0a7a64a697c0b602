/*
 * Shows each ChangShiBean as one row by putting its title into the tv_title view.
 */
package com.lanrarex.learndriver.learndriver.views.exam.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.exam.model.ChangShiBean;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<ChangShiBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The layout passed as layoutResId must contain a tv_title view, since convert writes into it
     * for every row.
     */
    public InfoAdapter(Context context, int layoutResId, List<ChangShiBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangShiBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
