/*
 * Holds the topics a note may be filed under: a String status, a message, and DemandTopicData with
 * a list of items, each a topic ID and a name. The chosen item's ClassID is the value a submission
 * copies into the ClassID of DemandSubmitData.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布笔记可选的话题（api/ExportWorld/TitleModel action 9009）：String status（"1" 为成功），
 * data.list 为话题。会放进 Bundle 传给发布页，所以是 Serializable。
 */
public class DemandTopicBean implements Serializable {

    /**
     * A String, so success is the text "1"; compare it with equals, since a parsed string is a
     * different object from a literal.
     */
    private String status;
    private String msg;
    private DemandTopicData data;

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

    public DemandTopicData getData() {
        return data;
    }

    public void setData(DemandTopicData data) {
        this.data = data;
    }

    public static class DemandTopicData implements Serializable {

        private List<DemandTopicItem> list;

        public List<DemandTopicItem> getList() {
            return list;
        }

        public void setList(List<DemandTopicItem> list) {
            this.list = list;
        }
    }

    /**
     * 一个话题：ClassID 为话题 ID（发布时作为 ClassID 发送），ClassName 为名称。
     */
    public static class DemandTopicItem implements Serializable {

        private String ClassID;
        private String ClassName;

        public String getClassID() {
            return ClassID;
        }

        /**
         * ClassID has a setter while ClassName does not, so only the ID can be changed after
         * parsing.
         */
        public void setClassID(String ClassID) {
            this.ClassID = ClassID;
        }

        public String getClassName() {
            return ClassName;
        }
    }
}
