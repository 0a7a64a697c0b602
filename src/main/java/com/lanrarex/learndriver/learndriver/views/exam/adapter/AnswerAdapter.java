/*
 * Renders each AnswerBean as one answer row: it marks ll_selec as a child-click target, picks the
 * check icon from the bean's selection type and shows the answer text.
 */
package com.lanrarex.learndriver.learndriver.views.exam.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {

    private Context mContext;

    public AnswerAdapter(Context context, int layoutResId, List<AnswerBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {
        // Registering ll_selec makes taps on it reach the adapter's child-click listener rather
        // than only the row's item click.
        helper.addOnClickListener(R.id.ll_selec);
        // Types 0 to 3 each map to one icon; any other value leaves iv_checked showing whatever
        // image it had from its last binding.
        int selecType = item.getSelecType();
        if (selecType == 1) {
            helper.setImageResource(R.id.iv_checked, R.mipmap.shopping_selec_selec);
        } else if (selecType == 0) {
            helper.setImageResource(R.id.iv_checked, R.mipmap.shopping_noselec);
        } else if (selecType == 2) {
            helper.setImageResource(R.id.iv_checked, R.mipmap.exam_wrong_selec);
        } else if (selecType == 3) {
            helper.setImageResource(R.id.iv_checked, R.mipmap.exam_selec_dot);
        }
        helper.setText(R.id.tv_anwser_content, item.getContent());
    }
}
