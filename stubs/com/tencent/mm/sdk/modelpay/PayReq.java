/*
 * Stand-in for the WeChat SDK's payment request (NOT the vendor's code; the fields are the ones
 * PayUtils and PreparePayActivity fill from the signed order).
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
