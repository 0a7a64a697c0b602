/*
 * Shows the chapter list, one row per chapter, with its sort number followed by 、, the chapter
 * name and a question count.
 */
package com.lanrarex.learndriver.learndriver.views.exam.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.exam.model.ZhangJieData;

import java.util.List;

public class ZhangJieAdapter extends BaseQuickAdapter<ZhangJieData.DataBean, BaseViewHolder> {

    private Context mContext;

    public ZhangJieAdapter(Context context, int layoutResId, List<ZhangJieData.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhangJieData.DataBean item) {
        // Concatenation makes the sort number text, so a numeric value is not taken as a resource
        // id.
        helper.setText(R.id.tv_sort,item.getSort()+"、");
        helper.setText(R.id.tv_content,item.getChapter());
        // The count is wrapped in full-width brackets with 道题, so a count of 25 shows as "（25道题）".
        helper.setText(R.id.tv_count,"（"+item.getCount()+"道题）");
    }
}
