/*
 * Builds a loading dialog from the shared style and layout and returns it unshown, so the caller
 * decides when to show it and when to dismiss it.
 */
package com.lei.skin.lib_common.uitls;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrarex.learndriver.R;

/**
 * 加载中对话框
 */
public class ProgressDialogUtils {

    /**
     * 返回一个未显示的加载对话框；msg 为空时只显示转圈
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.LibCommonLoadingDialog);
        dialog.setContentView(R.layout.lib_common_dialog_loading);
        TextView tvMsg = dialog.findViewById(R.id.lib_common_tv_loading);
        if (TextUtils.isEmpty(msg)) {
            // GONE rather than INVISIBLE, so an empty or null msg takes up no space in the layout.
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
        }
        return dialog;
    }
}
