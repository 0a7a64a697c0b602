/*
 * Draws the answer card grid, one cell per CardBean, showing its number and styling the cell by
 * its state. State 0 uses the normal border and colour, 1 uses the right-answer style and 2 uses
 * the wrong-answer style.
 */
package com.lanrarex.learndriver.learndriver.views.exam.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.views.exam.model.CardBean;

import java.util.List;

public class MuluAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    private Context mContext;

    public MuluAdapter(Context context, int layoutResId, List<CardBean> data) {
        super(layoutResId, data);
        // The context is needed in convert to load the drawables and colours for each state.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        TextView textView = helper.getView(R.id.tv_num);
        // Adding "" turns the number into a string; passing a bare int to setText would be read as
        // a string resource id.
        textView.setText(item.getNum()+"");
        int state = item.getState();
        // Any state other than 0, 1 or 2 changes neither background nor colour, so the cell keeps
        // its styling from its last binding.
        if(state==0){
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.border_white_circle));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_card_normal));
        }else if(state==1){
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.border_right_circle));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_card_right));
        }else if(state==2){
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.border_wrong_circle));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_card_wrong));
        }
    }
}
