/*
 * Each row shows a booking date and the class times booked for it. convert splits the
 * comma-separated class-time string and hands the parts to initTags, which adds one styled text
 * tag per part to the row's tag container. The row also shows the number of parts as the number of
 * hours. For "8:00,9:00,10:00" the row gets three tags and "预约课时：3课时".
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lei.skin.lib_common.uitls.DisplayUtil;
import com.lanrarex.learndriver.R;
import com.lanrarex.learndriver.learndriver.bean.ClassTimeBean;

import java.util.Arrays;
import java.util.List;

public class ClassTimeAdapter extends BaseQuickAdapter<ClassTimeBean, BaseViewHolder> {

  public ClassTimeAdapter(Context mContext, int layoutResId, List<ClassTimeBean> datas) {
    super(layoutResId, datas);
    this.mContext = mContext;
  }

  @Override protected void convert(BaseViewHolder helper, ClassTimeBean item) {

    LinearLayout llTag = helper.getView(R.id.ll_tag);
    // A recycled row still holds the tags of the item it showed before.
    llTag.removeAllViews();

    helper.setText(R.id.tv_date, "预约时间：" + item.getDate());
    // A null class time shows no tags and leaves the count untouched for this row.
    if (item.getClassTime() != null) {
      String[] classTimes = item.getClassTime().split(",");
      initTags(llTag, Arrays.asList(classTimes));
      // The count is the number of split parts. String.split drops trailing empty parts, so
      // "8:00,9:00," counts 2, while an empty string still gives one empty part and counts 1.
      helper.setText(R.id.tv_num, "预约课时：" + Arrays.asList(classTimes).size() + "课时");
    }
  }

  private void initTags(LinearLayout mLlTag, List<String> datas) {

    // Tags are only added to an empty container; convert empties it first.
    if (mLlTag.getChildCount() == 0) {
      for (int i = 0; i < datas.size(); i++) {
        TextView textView = new TextView(mContext);
        textView.setText(datas.get(i));
        // setTextSize takes sp, so 13dp is turned into pixels and then back into sp through
        // DisplayUtil.
        textView.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(13)));
        textView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        textView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        // Padding is in raw pixels, unlike the right margin below, which is converted from 15dp
        // and is also applied after the last tag.
        textView.setPadding(8, 3, 8, 3);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DisplayUtil.dip2px(15), 0);
        textView.setLayoutParams(layoutParams);
        mLlTag.addView(textView);
      }
    }
  }
}
