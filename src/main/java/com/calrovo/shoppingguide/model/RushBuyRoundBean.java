/*
 * Serializable round record with an id and a display label. The static parse method turns a server
 * answer into a list of these records.
 */
package com.calrovo.shoppingguide.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

    // 解析 GET rounds 的回答
    public static List<RushBuyRoundBean> parse(JSONObject json) {
        List<RushBuyRoundBean> rounds = new ArrayList<RushBuyRoundBean>();
        JSONArray data = json.optJSONArray("data");
        // A missing or non-array "data" gives an empty list. Each element must be a JSON object,
        // because optJSONObject returns null otherwise and the next call would throw.
        for (int i = 0; data != null && i < data.length(); i++) {
            RushBuyRoundBean round = new RushBuyRoundBean();
            // Example: {"data":[{"id":3,"round_show":"A"}]} gives one round with id 3 and label
            // "A". A missing id reads as 0.
            round.setId(data.optJSONObject(i).optInt("id"));
            round.setRound_show(data.optJSONObject(i).optString("round_show"));
            rounds.add(round);
        }
        return rounds;
    }
}
