package com.solvevex.bean;

/**
 * 全部达人列表的下一页（action 9031 带 PageIndex），与 Super_AllSuperContentBean 同形。
 */
public class Super_AllSuperMore extends Super_AllSuperContentBean {
}
