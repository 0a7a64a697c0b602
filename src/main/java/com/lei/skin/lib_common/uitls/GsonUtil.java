package com.lei.skin.lib_common.uitls;

import com.google.gson.Gson;

/**
 * Json 解析
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * 把 json 字符串解析成 cls 的对象
     */
    public static <T> T parseJsonWithGson(String jsonData, Class<T> cls) {
        return GSON.fromJson(jsonData, cls);
    }
}
