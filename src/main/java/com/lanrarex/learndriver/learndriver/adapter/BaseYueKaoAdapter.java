/*
 * Binds each booking-slot entry of a RecyclerView list into one row through BaseQuickAdapter's
 * convert callback, which the library calls for every visible position. The row shows the title,
 * time, remark, sid and a filled-of-planned count, plus a button whose text depends on the item's
 * status. Taps on the button and the address area are handed back to the owning screen.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.YueKaoData;

import java.util.List;

public class BaseYueKaoAdapter extends BaseQuickAdapter<YueKaoData.DataBeanX.DataBean, BaseViewHolder> {
    public BaseYueKaoAdapter(Context mContext, int layoutResId, @Nullable List<YueKaoData.DataBeanX.DataBean> data,String type) {
        super(layoutResId, data);
        this.mContext = mContext;
        mType = type;
    }

    private Context mContext;
    private String mType;

    @Override
    protected void convert(BaseViewHolder helper, YueKaoData.DataBeanX.DataBean item) {
        // Registering these ids makes taps on the button and the address block reach the adapter's
        // child-click listener, not the row's item-click listener.
        helper.addOnClickListener(R.id.tv_yuyue);
        helper.addOnClickListener(R.id.ll_adress);
        helper.setText(R.id.tv_type, mType);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getKaotime());
        // Runs after the mType assignment, so tv_type ends up showing the item's sid.
        helper.setText(R.id.tv_type, item.getSid());
        helper.setText(R.id.tv_adress, item.getRemark());
        // jihuanum appears twice: as the planned headcount and as the denominator after the
        // current count, so 12 and 30 display "12" and "/30".
        helper.setText(R.id.tv_jihua, item.getJihuanum() + "人");
        helper.setText(R.id.tv_now_num, item.getShijinum() + "");
        helper.setText(R.id.tv_num_plan, "/" + item.getJihuanum());
        // Only a status of 0 offers booking; any other value shows the already-booked text.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_yuyue, "立即预约");
        } else {
            helper.setText(R.id.tv_yuyue, "已预约，点击查看详情");
        }
    }
}
