/*
 * Carries the city list for one parent region: a String status, a message, and DataBean.City, a
 * list of the shared AddressContentItem entries.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表（api/Public/Public action 2001, ParentId）：data.City，每项为 AddressContentItem（RegionId、RegionName）。
 */
public class AddressCity implements Serializable {

    /**
     * A String here, unlike the int status of several sibling beans, so success must be checked by
     * text comparison.
     */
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

        private List<AddressContentItem> City;

        public List<AddressContentItem> getCity() {
            return City;
        }
    }
}
