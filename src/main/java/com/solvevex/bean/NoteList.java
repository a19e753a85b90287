/*
 * Wraps note search results: a String status and message, then NoteData whose listnew holds
 * NoteItem entries.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 笔记搜索结果（api/Search/PublicAll action 3000, Type 2）：String status（"1" 为成功），
 * data.listnew 为笔记（NoteItem）。
 */
public class NoteList implements Serializable {

    /**
     * Text status; "1".equals(status) is false, not an exception, when it is null.
     */
    private String status;
    private String msg;
    private NoteData data;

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

    public NoteData getData() {
        return data;
    }

    public void setData(NoteData data) {
        this.data = data;
    }

    public static class NoteData implements Serializable {

        /**
         * The getter hands back this list itself, not a copy; setListnew replaces it as a whole.
         */
        private List<NoteItem> listnew;

        public List<NoteItem> getListnew() {
            return listnew;
        }

        public void setListnew(List<NoteItem> listnew) {
            this.listnew = listnew;
        }
    }
}
