/*
 * Holds one page of notes with the same shape as Super_TopicData: a String status and msg, and
 * data wrapping a SuperNotes_list list. It is a separate type, so a value of one cannot be passed
 * where the other is expected.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 笔记的下一页（api/ExportWorld/ContentModel action 9005，达人主页和话题页上拉加载）：String status（"1" 为成功），data.list 为笔记（SuperNotes_list）。
 */
public class Super_notesMore implements Serializable {

    private String status;
    private String msg;
    private NotesMoreData data;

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

    public NotesMoreData getData() {
        return data;
    }

    public void setData(NotesMoreData data) {
        this.data = data;
    }

    /**
     * Must be Serializable because serializing the outer bean serializes this data too.
     */
    public static class NotesMoreData implements Serializable {

        private List<SuperNotes_list> list;

        public List<SuperNotes_list> getList() {
            return list;
        }

        public void setList(List<SuperNotes_list> list) {
            this.list = list;
        }
    }
}
