/*
 * Read-only Gson target for one list item: an id and the title shown for it.
 */
package com.lanrarex.learndriver.learndriver.views.exam.model;

/**
 * 一条学习常识或答题技巧（changshi/index、jiqiao/index 的列表项）
 */
public class ChangShiBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
