package com.solvevex.app.product;

import com.solvevex.app.main.bean.EventResultBean;

/**
 * 收藏/取消收藏商品（action 4008/4009）的回复：数字 status（1 为成功）和 msg。
 */
public class ProClectResult extends EventResultBean {
}
