/*
 * Holds an ordered list of menu buttons; items go in through addMenuItem and are read back by
 * getMenuItems within the package.
 */
package com.solvevex.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，由 SwipeMenuCreator 往里添加按钮
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        // Returns the internal list itself, in insertion order.
        return mItems;
    }
}
