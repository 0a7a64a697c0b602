/*
 * Carries one coupon's data as plain fields, each with a getter and setter: an id, title, face
 * value, remark, price text, score and a got flag. It implements Serializable, so a whole instance
 * can be written and read back by Java serialization.
 */
package com.lanrarex.learndriver.learndriver.bean;

import java.io.Serializable;

public class CouponsBean implements Serializable {

    /**
     * The accessors are named isGet and setGet rather than after the field, so bean tools that
     * derive property names from accessors see a property called get.
     */
    private boolean isGet;

    private int id;
    private String title;
    private String facevalue;
    private String remark;
    private String mprice;
    private int score;

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFacevalue() {
        return facevalue;
    }

    public void setFacevalue(String facevalue) {
        this.facevalue = facevalue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMprice() {
        return mprice;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
