/*
 * Holds expert search results: a String status and message, then SearchSuperData with the page
 * count and SearchSuperItem entries. Each entry carries an id, nickname, avatar, tag, fan and note
 * counts as text, and an int follow flag. That flag has a setter, so the in-memory item can
 * reflect a change without a new reply.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 达人搜索结果（api/Search/PublicAll action 3000, Type 3）：String status（"1" 为成功），
 * data.TotalPages 为总页数，data.listnew 为达人。
 */
public class SearchSuperBean implements Serializable {

    /**
     * Text status, unlike MyTopicBean's int one; "1".equals(status) is null-safe.
     */
    private String status;
    private String msg;
    private SearchSuperData data;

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

    public SearchSuperData getData() {
        return data;
    }

    public void setData(SearchSuperData data) {
        this.data = data;
    }

    public static class SearchSuperData implements Serializable {

        /**
         * No setter; a missing key leaves 0.
         */
        private int TotalPages;
        private List<SearchSuperItem> listnew;

        public int getTotalPages() {
            return TotalPages;
        }

        public List<SearchSuperItem> getListnew() {
            return listnew;
        }

        public void setListnew(List<SearchSuperItem> listnew) {
            this.listnew = listnew;
        }
    }

    /**
     * 一个达人：Bookcount 笔记数、Fanscount 粉丝数、Tag 标签；
     * CheckAttention 1 表示当前用户已关注，0 未关注。
     */
    public static class SearchSuperItem implements Serializable {

        private String Guid;
        private String Nickname;
        private String Gravatar;
        private String Tag;
        /**
         * Counts are Strings: "12" + 1 gives "121" by concatenation, so use Integer.parseInt first
         * to get 13.
         */
        private String Fanscount;
        private String Bookcount;
        /**
         * 0 by default, so an item from a reply without this key reads as not followed.
         */
        private int CheckAttention;

        public String getGuid() {
            return Guid;
        }

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        public String getNickname() {
            return Nickname;
        }

        public String getGravatar() {
            return Gravatar;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public String getFanscount() {
            return Fanscount;
        }

        public String getBookcount() {
            return Bookcount;
        }

        public int getCheckAttention() {
            return CheckAttention;
        }

        public void setCheckAttention(int CheckAttention) {
            this.CheckAttention = CheckAttention;
        }
    }
}
