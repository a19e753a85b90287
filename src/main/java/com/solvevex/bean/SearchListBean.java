/*
 * Holds product search results: a String status and message, plus SearchData with count, page and
 * a ProductItemBean list. It does not implement Serializable, so instances cannot go through Java
 * serialization.
 */
package com.solvevex.bean;

import java.util.List;

/**
 * 商品搜索结果（api/Search/PublicAll action 3000/3003），由 SearchDao 从 JSONObject 逐项取出：
 * String status（"1" 为成功）、msg，data 为 count、page 和商品列表 listnew。
 */
public class SearchListBean {

    private String status;
    private String msg;
    /**
     * SearchData is an inner class, so each one keeps a hidden reference to an enclosing
     * SearchListBean and can only be created through an existing instance.
     */
    private SearchData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SearchData getData() {
        return data;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    /**
     * 非静态内部类：SearchDao 用 new SearchListBean().new SearchData() 创建。
     */
    public class SearchData {

        /**
         * Both count and page are Strings: Integer.parseInt("20") yields 20, while a non-numeric
         * value throws NumberFormatException.
         */
        private String count;
        private String page;
        private List<ProductItemBean> listnew;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public List<ProductItemBean> getListnew() {
            return listnew;
        }

        public void setListnew(List<ProductItemBean> listnew) {
            this.listnew = listnew;
        }
    }
}
