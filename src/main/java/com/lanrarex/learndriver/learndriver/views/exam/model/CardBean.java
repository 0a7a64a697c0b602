/*
 * Mutable holder for one answer-card cell, with plain getters and setters and no range check on
 * state or isSelec.
 */
package com.lanrarex.learndriver.learndriver.views.exam.model;

/**
 * 答题卡的一格：num 题号，state 0 未答 1 正确 2 错误，isSelec 1 已收藏
 */
public class CardBean {

    private int num;
    private int state;
    private int isSelec;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsSelec() {
        return isSelec;
    }

    public void setIsSelec(int isSelec) {
        this.isSelec = isSelec;
    }
}
