/*
 * Wraps a list of MyCartQuantyBean entries in one items field, stored and returned as the same
 * reference.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 删除购物车
 */
public class MyCartDelBean implements Serializable {

    private List<MyCartQuantyBean> items;

    public List<MyCartQuantyBean> getItems() {
        return items;
    }

    public void setItems(List<MyCartQuantyBean> items) {
        this.items = items;
    }
}
