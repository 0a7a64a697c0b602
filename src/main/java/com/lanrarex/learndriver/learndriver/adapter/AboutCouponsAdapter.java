package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;

import com.lanrarex.learndriver.learndriver.bean.AboutCouponsBean;
import com.lanrarex.learndriver.learndriver.views.adapter.DisCountMineAdapter;

import java.util.List;

/**
 * The practice coupons, drawn as the package coupons are (their rows are DisCountBean rows).
 */
public class AboutCouponsAdapter extends DisCountMineAdapter {

    @SuppressWarnings("unchecked")
    public AboutCouponsAdapter(Context context, int layoutResId, List<AboutCouponsBean.DataBean.ListBean> datas, int type) {
        super(context, layoutResId, (List) datas, type);
    }
}
