package com.lei.skin.lib_common.uitls;

import android.util.Log;

/**
 * 日志工具；msg 为 null 时记为 "null"（Log 不接受 null）
 */
public class LogUtils {

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
