/*
 * Holds the reply to an image upload: a numeric status, a message, and DataBean.FileName, the name
 * under which the file was stored.
 */
package com.solvevex.bean;

import java.io.Serializable;

/**
 * 售后凭证图片上传（api/CommonUploadFile/FileModel action 10000）的回复：
 * 数字 status（1 为成功），data.FileName 为服务器上的文件名。
 */
public class AfterservjceIconAddressBean implements Serializable {

    /**
     * An int that defaults to 0, so a reply lacking status is not read as the success value 1.
     */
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

        private String FileName;

        public String getFileName() {
            return FileName;
        }
    }
}
