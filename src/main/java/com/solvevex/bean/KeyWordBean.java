/*
 * Holds a hot-search-word reply: a String status and a message around a data object whose list has
 * one KeyItem per word. Callers check status first, then walk getData().getList(). Each level is
 * null when the reply leaves it out.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热门搜索词（api/Search/PublicAll action 3004）：String status（"1" 为成功），data.list 为热词。
 */
public class KeyWordBean implements Serializable {

    /**
     * Compared as text, so "1".equals(status) gives false, not an exception, when status is null.
     */
    private String status;
    private String msg;
    private KeyData data;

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

    public KeyData getData() {
        return data;
    }

    public void setData(KeyData data) {
        this.data = data;
    }

    public static class KeyData implements Serializable {

        private List<KeyItem> list;

        public List<KeyItem> getList() {
            return list;
        }

        public void setList(List<KeyItem> list) {
            this.list = list;
        }
    }

    /**
     * 一个热词。
     */
    public static class KeyItem implements Serializable {

        private String Keywords;

        public String getKeywords() {
            return Keywords;
        }
    }
}
