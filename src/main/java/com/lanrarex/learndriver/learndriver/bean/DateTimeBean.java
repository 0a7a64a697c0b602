package com.lanrarex.learndriver.learndriver.bean;

/**
 * One booked day and its slots, as a cell of a booking's grid.
 */
public class DateTimeBean {

    private String order_date;
    private String order_time;

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
}
