package com.solvevex.bean;

/**
 * 达人关注的人的下一页（action 9039 带 PageIndex），与 SuperDetailedGuanZhuRenBean 同形。
 */
public class Super_GuanZhuRenMore extends SuperDetailedGuanZhuRenBean {
}
