package com.solvevex.bean;

/**
 * 我关注的人的下一页（action 1008 带 PageIndex），与 MainMyGuanZhuRenBean 同形。
 */
public class MyGauanZhuRenMore extends MainMyGuanZhuRenBean {
}
