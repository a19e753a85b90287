package com.solvevex.fragment.order;

/**
 * 各obj传递标识
 */
public class Constant {
	

    //查询订单标识（订单状态）
    /** 全部订单*/
    public static final int ORDER_ALL = 0;
    /** 待付款*/
    public static final int ORDER_DFK = 1;
    /** 待发货*/
    public static final int ORDER_DFH = 2;
    /** 待收货*/
    public static final int ORDER_DSH = 3;
    /** 待评价*/
    public static final int ORDER_DPJ = 4;
}
