/*
 * One saved search term as plain text, with a getter and setter for its single field.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 搜索历史下拉列表中的一条记录（本地保存的搜索词）。
 */
public class SearchAutoData implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
