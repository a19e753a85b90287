/*
 * Holds one topic-list reply: a String status and msg, and a data object wrapping a list of
 * SuperNotes_list entries. A missing field stays null, so check data and its list before
 * iterating.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 达人的话题（api/ExportWorld/TitleModel action 9013）：String status（"1" 为成功），data.list 为话题（SuperNotes_list 的 ClassID、ClassName、PhoneUrl 等）。
 */
public class Super_TopicData implements Serializable {

    private String status;
    private String msg;
    private TopicData data;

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

    public TopicData getData() {
        return data;
    }

    public void setData(TopicData data) {
        this.data = data;
    }

    /**
     * Implements Serializable because the outer bean serializes it along with itself. The listed
     * elements must be Serializable too.
     */
    public static class TopicData implements Serializable {

        private List<SuperNotes_list> list;

        public List<SuperNotes_list> getList() {
            return list;
        }

        public void setList(List<SuperNotes_list> list) {
            this.list = list;
        }
    }
}
