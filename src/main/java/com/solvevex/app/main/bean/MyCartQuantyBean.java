/*
 * Pairs an item id with a count, both settable after construction.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;

/**
 * 购物车商品及数量
 */
public class MyCartQuantyBean implements Serializable {

    private String ItemId;

    public MyCartQuantyBean(String itemId, int num) {
        ItemId = itemId;
        Num = num;
    }

    /**
     * Leaves Num at its default of 0.
     */
    public MyCartQuantyBean(String itemId) {
        ItemId = itemId;
    }

    /**
     * Num is not range-checked; negatives and 0 are stored as given.
     */
    private int Num;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }
}
