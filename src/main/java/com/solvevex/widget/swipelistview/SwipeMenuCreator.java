/*
 * A callback that fills in a SwipeMenu it is given.
 */
package com.solvevex.widget.swipelistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
