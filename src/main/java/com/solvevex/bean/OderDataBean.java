/*
 * Carries PageIndex and OperateId as public String fields, also reachable through getters and
 * setters; OrderDataAllBean keeps a list of these in OrderOperates.
 */
package com.solvevex.bean;

import java.io.Serializable;

public class OderDataBean implements Serializable{

    public String PageIndex;
    public String OperateId;

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getOperateId() {
        return OperateId;
    }

    public void setOperateId(String operateId) {
        OperateId = operateId;
    }
}
