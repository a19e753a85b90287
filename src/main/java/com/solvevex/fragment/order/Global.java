/*
 * Holds one shared, mutable order-type value, starting at Constant.ORDER_ALL.
 */
package com.solvevex.fragment.order;

public class Global {
	/**订单类型标识(全部,待付款等)*/
	public static int TYPE_ORDER = Constant.ORDER_ALL;
}
