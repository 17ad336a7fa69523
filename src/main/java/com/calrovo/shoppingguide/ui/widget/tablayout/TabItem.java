/*
 * Plain Serializable holder for one tab's label; CustomTabLayout reads the label through getName.
 */
package com.calrovo.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * 一个标签: setTitle 写入, getName 读出
 */
public class TabItem implements Serializable {
    private String name;

    public void setTitle(String title) {
        this.name = title;
    }

    public String getName() {
        return name;
    }
}
