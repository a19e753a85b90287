package com.solvevex.app.main.bean;

/**
 * 修改购物车数量（action 18004）或删除商品（action 18005）的回复。
 */
public class MyCartQuantyResult extends EventResultBean {
}
