package com.solvevex.bean;

/**
 * 我的粉丝的下一页（action 1006 带 PageIndex），与 MainMyfansBean 同形。
 */
public class MyFansMore extends MainMyfansBean {
}
