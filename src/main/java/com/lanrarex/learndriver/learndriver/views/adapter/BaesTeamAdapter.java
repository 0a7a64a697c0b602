/*
 * Binds one member row: it loads the avatar through GlideLoader and sets the name, then picks one
 * of two layouts from the type passed at construction. With type 1 the row shows how many people
 * the member recommended and when they joined, with the right block visible and the separate right
 * time hidden. Any other type puts the referrer in the join-time view, moves the join time into
 * the right-side view and hides the right block.
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lei.skin.lib_common.uitls.GlideLoader;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.VipData;

import java.util.List;

public class BaesTeamAdapter extends BaseQuickAdapter<VipData.DataBeanX.DataBean, BaseViewHolder> {


    private Context mContext;
    private int type;
    private int colors[] = {R.color.discount_one, R.color.discount_two, R.color.discount_three, R.color.discount_four};

    public BaesTeamAdapter(Context mContext, int layoutResId, List<VipData.DataBeanX.DataBean> datas, int type) {
        super(layoutResId, datas);
        this.mContext = mContext;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, VipData.DataBeanX.DataBean item) {

        ImageView ivImage = helper.getView(R.id.iv_image);
        GlideLoader.displayHeadImage(mContext, item.getUsertx(), ivImage);
        helper.setText(R.id.tv_name, item.getName());
        LinearLayout llRight = helper.getView(R.id.ll_right);
        TextView tvTimeRight = helper.getView(R.id.tv_time_join_right);


        // type is fixed for the adapter, so every row takes the same branch. Each branch sets both
        // visibilities, so a recycled row never keeps the other layout. For example, getTuinum()
        // of 3 shows "推荐3人".
        if (type == 1) {
            helper.setText(R.id.tv_nums_tuijian,"推荐" + item.getTuinum()+"人");
            helper.setText(R.id.tv_time_join, "加入时间：" + item.getAddtime());
            llRight.setVisibility(View.VISIBLE);
            tvTimeRight.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_time_join,"推荐人：" + item.getTuijianuser());
            llRight.setVisibility(View.GONE);
            tvTimeRight.setVisibility(View.VISIBLE);
            tvTimeRight.setText(item.getAddtime());


        }
    }
}
