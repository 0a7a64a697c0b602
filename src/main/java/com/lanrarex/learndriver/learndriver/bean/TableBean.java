/*
 * Holds one table row as three strings (an id, an exam time and a sign-up status), each with a
 * plain getter and setter; nothing is parsed or checked, so time and status keep whatever text was
 * set.
 */
package com.lanrarex.learndriver.learndriver.bean;

public class TableBean {

    /**
     * ID 编号
     */
    private String table_id;
    /**
     * 考试时间
     */
    private String table_time;

    /**
     * 报名状态
     */
    private String table_status;

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getTable_time() {
        return table_time;
    }

    public void setTable_time(String table_time) {
        this.table_time = table_time;
    }

    public String getTable_status() {
        return table_status;
    }

    public void setTable_status(String table_status) {
        this.table_status = table_status;
    }
}
