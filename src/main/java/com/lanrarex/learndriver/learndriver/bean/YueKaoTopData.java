/*
 * Keeps only whether a latest booking exists. YuekaoBean has no fields, so getYuekao() tells only
 * null from non-null and no booking value is read.
 */
package com.lanrarex.learndriver.learndriver.bean;

/**
 * yuekaoindex: the user's latest exam booking, {"code":200,"data":{"yuekao":{...}}}
 */
public class YueKaoTopData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private YuekaoBean yuekao;

        public YuekaoBean getYuekao() {
            return yuekao;
        }

        public static class YuekaoBean {
        }
    }
}
