/*
 * Plain mutable holder for one answer option, with setters so its state code and enabled flag can
 * change after creation. No value is checked when it is stored.
 */
package com.lanrarex.learndriver.learndriver.views.exam.adapter;

/**
 * 一个选项：selecType 0 未选 1 选中/正确 2 选错 3 正确未选，enable 可否作答
 */
public class AnswerBean {

    private int selecType;
    private boolean enable;
    private String content;

    public int getSelecType() {
        return selecType;
    }

    public void setSelecType(int selecType) {
        this.selecType = selecType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
