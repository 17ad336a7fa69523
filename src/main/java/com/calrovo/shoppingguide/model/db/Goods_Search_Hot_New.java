/*
 * Keyword holder passed between the search presenters. They read only name back; act and describe
 * are set alongside it.
 */
package com.calrovo.shoppingguide.model.db;

/**
 * 搜索关键词
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
