/*
 * Holds a page of the user's notes: a String status and message, then DataBean with the page count
 * and the listnew notes. Each note is a ListnewBean, which adds nothing to NoteItem, so it has
 * exactly NoteItem's fields and methods.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的笔记（api/Member/KolWorld action 1001）：String status（"1" 为成功），
 * data.TotalPages 为总页数，data.listnew 为笔记。
 */
public class MainMyNotesBean implements Serializable {

    private String status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Has no setter and defaults to 0 when the key is absent, so a check such as currentPage <
         * TotalPages is false when there is no data.
         */
        private int TotalPages;
        private List<ListnewBean> listnew;

        public int getTotalPages() {
            return TotalPages;
        }

        public List<ListnewBean> getListnew() {
            return listnew;
        }

        public void setListnew(List<ListnewBean> listnew) {
            this.listnew = listnew;
        }
    }

    /**
     * 一篇笔记（ContentID、Title、Summary、ClassName、PhoneUrl、ImageUrl、AttentionCount、ZanCount、
     * CommentCount），字段与 NoteItem 相同。
     */
    public static class ListnewBean extends NoteItem {
    }
}
