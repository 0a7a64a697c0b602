/*
 * Binds a plain list of strings, one per row, each into the item layout's tv_title view.
 */
package com.lanrarex.learndriver.learndriver.views.exam.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public StringAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is set as it stands; the layout must contain tv_title.
        helper.setText(R.id.tv_title,item);
    }
}
