/*
 * Describes one chat session summary: who it is with, the shop name, the latest message, its time
 * and how many messages are unread. Every field has a getter and a setter, so a record can be
 * built, updated and stored again in place.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 一条客服会话记录，以 JSON 数组保存在本地 "messageInfo" 中（由 MainActivity 写入）：
 * 客服 settingID、店铺名、最后一条消息、时间（毫秒数的字符串）和未读条数。
 */
public class MessageItemBean implements Serializable {

    private String settingID;
    private String brandName;
    private String content;
    /**
     * A String, so ordering by time needs Long.parseLong(date) first; compared as text, "9" sorts
     * after "10".
     */
    private String date;
    private int count;

    public String getSettingID() {
        return settingID;
    }

    public void setSettingID(String settingID) {
        this.settingID = settingID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
