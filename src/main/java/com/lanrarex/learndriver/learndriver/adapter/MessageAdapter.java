/*
 * Fills one message row with its time and title from each MessageModel.DataBean.MessageBean.
 */
package com.lanrarex.learndriver.learndriver.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.MessageModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel.DataBean.MessageBean, BaseViewHolder> {
    public MessageAdapter(Context mContext, int layoutResId, @Nullable List<MessageModel.DataBean.MessageBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.DataBean.MessageBean item) {
        // addtime is shown exactly as delivered, with no date formatting applied here.
        helper.setText(R.id.tv_time, item.getAddtime());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
