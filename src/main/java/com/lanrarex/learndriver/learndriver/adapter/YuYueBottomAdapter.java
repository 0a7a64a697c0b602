/*
 * Lists nearby driving locations in a bottom list, one row per BaseYueDriverBean.DataBean, with
 * name, distance and coach count.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.BaseYueDriverBean;

import java.util.List;

public class YuYueBottomAdapter extends BaseQuickAdapter<BaseYueDriverBean.DataBean, BaseViewHolder> {

    private String mDistance;

    public YuYueBottomAdapter(Context mContext, int layoutResId, @Nullable List<BaseYueDriverBean.DataBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseYueDriverBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // Distance and count get unit suffixes, so 3.2 and 8 display "3.2km" and "8名教练".
        helper.setText(R.id.tv_distance, item.getDistance() + "km");
        helper.setText(R.id.tv_num, item.getSum() + "名教练");
    }
}
