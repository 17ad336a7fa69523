/*
 * Immutable goods record read once from a JSON object.
 */
package com.calrovo.shoppingguide.model;

import org.json.JSONObject;

/**
 * 商品
 */
public class GoodsBean {
    private final String title;
    private final double price;
    private final double coupon;
    private final int sales;

    /**
     * json must not be null. Missing keys do not throw: title becomes "", price and coupon become
     * NaN, and sales becomes 0.
     */
    public GoodsBean(JSONObject json) {
        title = json.optString("title");
        price = json.optDouble("price");
        coupon = json.optDouble("coupon");
        sales = json.optInt("sales");
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }
}
