package com.solvevex.bean;

import java.io.Serializable;

/**
 * 旧首页接口 article 数组的一项（只被未使用的 MainPageDao 用 Gson 整体解析，没有代码读取其字段）。
 */
public class MainArtItem implements Serializable {
}
