/*
 * Binds one small order row: the order date followed by two spaces, the order time, and a practice
 * state taken from zt. Each bind first reads the saved "order_position" value through SPUtils into
 * mOrderPosition and logs it.
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lei.skin.lib_common.uitls.LogUtils;
import com.lei.skin.lib_common.uitls.SPUtils;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.SmallOrderBean;

import java.util.List;

public class NoTrainOrderAdapter extends BaseQuickAdapter<SmallOrderBean, BaseViewHolder> {


    private String mOrderPosition;

    public NoTrainOrderAdapter(Context context, int layoutResId, List<SmallOrderBean> datas) {
        super(layoutResId, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallOrderBean item) {


        mOrderPosition = (String) SPUtils.get(mContext, "order_position", "");

        LogUtils.e("xwz", "position" + mOrderPosition);




        helper.setText(R.id.tv_item_order_details_day,item.getOrder_date()+"  ");
        helper.setText(R.id.tv_item_order_details_yitme,item.getOrder_time()+"");


        // zt is compared as text and must be non-null. Only "0" reads "未练习"; any other value, such
        // as "1", reads "已练习".
        if (item.getZt().equals("0")){
            helper.setText(R.id.tv_item_order_details_type,"未练习");
        }else {
            helper.setText(R.id.tv_item_order_details_type,"已练习");
        }

    }
}
