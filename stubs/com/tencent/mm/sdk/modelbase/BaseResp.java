/*
 * Stand-in for the WeChat SDK's response base class (NOT the vendor's code; written from
 * WXPayEntryActivity.onResp, which reads errCode, errStr and getType(); 5 is a payment answer).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /**
     * 0 success, -1 failure, -2 cancelled by the user.
     */
    public int errCode;
    public String errStr;

    public abstract int getType();
}
