/*
 * Wraps one page of notes: a status, a message and a data block whose list holds that page's
 * notes. data is null until set, so a reader checks it before calling getList, and the list can
 * itself be null.
 */
package com.solvevex.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 达人世界笔记的下一页（ContentModel action 9005）：data.list 为笔记。
 */
public class KolWorldMoreBean implements Serializable {

    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<KolWorldNoteBean> list;

        public List<KolWorldNoteBean> getList() {
            return list;
        }

        public void setList(List<KolWorldNoteBean> list) {
            this.list = list;
        }
    }
}
