package com.lanrarex.learndriver.learndriver.bean;

/**
 * One day of an order being confirmed, with its slots joined by ",".
 */
public class ClassTimeBean {

    private String date;
    private String classTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }
}
