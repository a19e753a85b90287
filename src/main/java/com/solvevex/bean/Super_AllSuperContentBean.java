/*
 * Holds one reply to the full people list: a String status and msg at the top, and a nested data
 * object wrapping a list of Super_AllSuperListData entries. Because status is a String, a success
 * check must use equals rather than ==. Any field the reply leaves out stays null.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部达人列表（api/ExportWorld/ExportWorldModel action 9030/9031）：String status（"1" 为成功），data.list 为达人（Super_AllSuperListData）。
 */
public class Super_AllSuperContentBean implements Serializable {

    private String status;
    private String msg;
    private AllSuperContentData data;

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

    public AllSuperContentData getData() {
        return data;
    }

    public void setData(AllSuperContentData data) {
        this.data = data;
    }

    /**
     * This class is Serializable too, because serializing the outer bean also serializes its data
     * field. Each list element must be Serializable for that to succeed.
     */
    public static class AllSuperContentData implements Serializable {

        private List<Super_AllSuperListData> list;

        public List<Super_AllSuperListData> getList() {
            return list;
        }

        public void setList(List<Super_AllSuperListData> list) {
            this.list = list;
        }
    }
}
