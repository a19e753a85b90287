/*
 * Reply to an image upload: a String status, a message and a flat list of the resulting image
 * addresses.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 笔记正文图片上传（api/UpLoadFile/UpLoadSourceImages）的回复：status "1" 为成功，
 * data 为上传后图片的地址，顺序与上传文件名前的序号（0、1、2…）一致。
 */
public class SubmitPicResult implements Serializable {

    private String status;
    private String msg;
    /**
     * Matched by position: after uploading three images, data.get(2) is the address of the one
     * sent third.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
