package com.lanrarex.learndriver.learndriver.bean;

/**
 * One day of a booking (a small order) with the booking's state, zt "0" not trained yet.
 */
public class SmallOrderBean extends DateTimeBean {

    private String zt;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
