/*
 * Gson target whose data object wraps the item list; getData() returns null if the reply lacks
 * data.
 */
package com.lanrarex.learndriver.learndriver.views.exam.model;

import java.util.List;

/**
 * changshi/index 的返回
 */
public class ChangShiData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ChangShiBean> list;

        public List<ChangShiBean> getList() {
            return list;
        }
    }
}
