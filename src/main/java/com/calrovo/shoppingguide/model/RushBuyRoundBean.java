package com.calrovo.shoppingguide.model;

import java.io.Serializable;

/**
 * 抢购场次
 */
public class RushBuyRoundBean implements Serializable {
    private int id;
    private String round_show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }
}
