package com.solvevex.app.product;

import com.solvevex.app.main.bean.EventResultBean;

/**
 * 加入购物车（action 18003）的回复：数字 status（1 为成功）和 msg。
 */
public class ProAddCartResult extends EventResultBean {
}
