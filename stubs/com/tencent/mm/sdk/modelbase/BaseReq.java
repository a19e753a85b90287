/*
 * Stand-in for the WeChat SDK's request base class (NOT the vendor's code; Maven Central serves no
 * package with com.tencent.mm.sdk). The app only builds PayReq and receives BaseReq in onReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
