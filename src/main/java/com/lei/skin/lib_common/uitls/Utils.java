/*
 * Small helpers for time formatting, phone-number checks and joining lists, plus a click
 * debouncer. The debouncer's last accepted time is one static value shared by every caller in the
 * process.
 */
package com.lei.skin.lib_common.uitls;

import java.util.List;
import java.util.Locale;

/**
 * 通用工具
 */
public class Utils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller of isFastClick, so a click on one button within a second of an
     * accepted click on another button is also rejected.
     */
    private static long lastClickTime;

    /**
     * 毫秒转 "mm:ss"，分钟可超过 59，例如 2700000 为 "45:00"
     */
    public static String formatTimes(long millis) {
        long seconds = millis / 1000;
        // Minutes are not wrapped at 60, so 3723000 ms gives 3723 s, which is "62:03".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 距上次被接受的点击不足 1 秒时返回 true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move lastClickTime, so a steady stream of rapid taps is let through
        // again one second after the last accepted tap.
        lastClickTime = time;
        return false;
    }

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 一天内的各项用 "," 连接，例如 ["8-9","9-10"] 为 "8-9,9-10"
     */
    public static String listToStringByPoint(List<String> list) {
        return join(list, ",");
    }

    /**
     * 各天的组用 "/" 连接，例如 ["8-9,9-10","14-15"] 为 "8-9,9-10/14-15"
     */
    public static String listToString(List<String> list) {
        return join(list, "/");
    }

    private static String join(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        // An empty list gives the empty string, and a null list throws at list.size().
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
