/*
 * Plain category record holding a numeric cid and a name.
 */
package com.calrovo.shoppingguide.model.db;

/**
 * 今日分类
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
