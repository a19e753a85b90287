package com.solvevex.app.main.bean;

/**
 * 品牌街展示块（listshow）里的一个商品。字段名即接口返回的键名。
 */
public class BaseBrandProBean extends BaseProBean {
}
