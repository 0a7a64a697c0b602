/*
 * Gson target whose data array becomes the card cells, in reply order.
 */
package com.lanrarex.learndriver.learndriver.views.exam.model;

import java.util.List;

/**
 * Simulation/question_num 的返回：每题一格
 */
public class CardData {

    private List<CardBean> data;

    public List<CardBean> getData() {
        return data;
    }
}
