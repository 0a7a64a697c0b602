/*
 * Shows a message as a toast right away. The two methods differ only in LENGTH_SHORT versus
 * LENGTH_LONG, and each call creates a new Toast.
 */
package com.lei.skin.lib_common.uitls;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具；msg 为 null 时显示空文字（Toast 不接受 null 文字）
 */
public class ToastUtils {

    public static void showShortTosat(Context context, String msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_LONG).show();
    }
}
