package com.solvevex.bean;

/**
 * 达人粉丝的下一页（action 9038 带 PageIndex），与 SuperDetailedFansBean 同形。
 */
public class Super_fansMore extends SuperDetailedFansBean {
}
