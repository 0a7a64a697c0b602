/*
 * Binds each training-booking record to a card showing the venue and coach names, a state label,
 * and either the evaluate button or the evaluated badge. It registers child clicks for the
 * details, navigation and evaluate views with the adapter's child-click listener. It then flattens
 * the record's parallel date and time lists into DateTimeBean cells, shown in a nested
 * three-column grid whose item click opens YuOrderDetailsActivity for the record.
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.DateTimeBean;
import com.lanrarex.learndriver.learndriver.bean.YueDriverRecordBean;
import com.lanrarex.learndriver.learndriver.views.YuOrderDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YueCheHisAdapter extends BaseQuickAdapter<YueDriverRecordBean.DataBean, BaseViewHolder> {

    /**
     * Assigns the base adapter's mContext, which convert uses to build the nested adapter, its
     * layout manager and the details Intent.
     */
    public YueCheHisAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<YueDriverRecordBean.DataBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final YueDriverRecordBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_item_yue_driver_ddxq);
        helper.addOnClickListener(R.id.lin_dingdan_daohang);

        helper.setText(R.id.tv_item_yue_driver_cangdi, item.getBase())
                .setText(R.id.tv_item_yue_driver_jiaolian, item.getJname());
        if (item.getZt() == 0) {
            helper.setText(R.id.tv_item_yue_driver_record_type, "状态：未训练");
            helper.setVisible(R.id.tv_item_yue_driver_ljpj, false);
            helper.setVisible(R.id.img_yipingjia, false);
        } else if (item.getZt() == 1) {
            helper.setText(R.id.tv_item_yue_driver_record_type, "状态：已完成");
            // Evaluate 0 means not yet evaluated: only then is the evaluate button shown and
            // registered for child clicks, and any other value shows the evaluated badge instead.
            if (item.getEvaluate() == 0) {
                helper.setVisible(R.id.tv_item_yue_driver_ljpj, true);
                helper.setVisible(R.id.img_yipingjia, false);
                helper.addOnClickListener(R.id.tv_item_yue_driver_ljpj);
            } else {
                helper.setVisible(R.id.tv_item_yue_driver_ljpj, false);
                helper.setVisible(R.id.img_yipingjia, true);
            }

        }

        RecyclerView recyclerView = helper.getView(R.id.rv_item_yue_driver_time);

        List<String> year = item.getYear();
        List<String> times = item.getYtime();

        // Entry i of ytime holds the slots for date i of year, separated by '/' or ','. Each slot
        // becomes one cell. Example: year [A, B] with ytime ["08:00-09:00/09:00-10:00",
        // "10:00-11:00"] gives three cells: A 08:00-09:00, A 09:00-10:00 and B 10:00-11:00. ytime
        // needs at least as many entries as year.
        List<DateTimeBean> dateTimeBeans = new ArrayList<>();
        if (year.size() > 0) {
            for (int i = 0; i < year.size(); i++) {
                // Turning '/' into ',' lets one split handle both separators.
                String timeStr = times.get(i).replace("/", ",");
                List<String> time = Arrays.asList(timeStr.split(","));
                for (int j = 0; j < time.size(); j++) {
                    DateTimeBean dateTimeBean = new DateTimeBean();
                    dateTimeBean.setOrder_date(year.get(i));
                    dateTimeBean.setOrder_time(time.get(j));
                    dateTimeBeans.add(dateTimeBean);
                }
            }
        }
        DateTimeAdapter dateTimeAdapter = new DateTimeAdapter(mContext, R.layout.item_date_time, dateTimeBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(dateTimeAdapter);


        // The tapped position is ignored: every cell of a card opens the same record, with zt and
        // evaluate passed as strings.
        dateTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, YuOrderDetailsActivity.class);
                intent.putExtra("id" , item.getId());
                intent.putExtra("orderNum" , item.getTeain_number());
                intent.putExtra("zt" , "" + item.getZt());
                intent.putExtra("evaluate" , "" + item.getEvaluate());
                mContext.startActivity(intent);

            }
        });

    }
}
