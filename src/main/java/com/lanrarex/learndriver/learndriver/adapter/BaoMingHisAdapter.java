package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lanrarex.learndriver.learndriver.bean.BaoListData;

import java.util.List;

/**
 * The registration orders' rows: the same order row as the shop orders'.
 */
public class BaoMingHisAdapter extends ShopOrderAdapter {
    public BaoMingHisAdapter(Context mContext, int layoutResId, @Nullable List<BaoListData.DataBean> data) {
        super(mContext, layoutResId, data);
    }
}
