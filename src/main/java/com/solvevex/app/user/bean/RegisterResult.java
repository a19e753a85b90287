package com.solvevex.app.user.bean;

import com.solvevex.app.main.bean.EventResultBean;

/**
 * 注册/找回密码各步（Member action 1026/1001/1009）的回复：数字 status（1 为成功）和 msg。
 */
public class RegisterResult extends EventResultBean {
}
