/*
 * Holds the reply for the home-page floors: a status code, a message and a list of floors. Each
 * floor has a title, a cover picture, the cover's link target and its products. Both classes are
 * Serializable, so serializing a reply also serializes its NewMainProBean items.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页楼层（action 1000, Portal 4）：每层有标题、封面、封面链接和商品。
 */
public class NewMainLevealBean implements Serializable {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One floor. AdThumb and AdTarget have no setters here, so only code that writes the fields
     * directly can fill them.
     */
    public static class DataBean implements Serializable {

        private String Title;
        private String AdThumb;
        private String AdTarget;
        private List<NewMainProBean> Items;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAdThumb() {
            return AdThumb;
        }

        public String getAdTarget() {
            return AdTarget;
        }

        public List<NewMainProBean> getItems() {
            return Items;
        }

        public void setItems(List<NewMainProBean> Items) {
            this.Items = Items;
        }
    }
}
