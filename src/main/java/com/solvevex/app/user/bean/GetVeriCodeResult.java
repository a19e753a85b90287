package com.solvevex.app.user.bean;

import com.solvevex.app.main.bean.EventResultBean;

/**
 * 获取验证码（Member action 1000/1004/1008/1015/1017/1018/1019）的回复：数字 status（1 为成功）和 msg。
 */
public class GetVeriCodeResult extends EventResultBean {
}
