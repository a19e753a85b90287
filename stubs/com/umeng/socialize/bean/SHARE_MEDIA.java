/*
 * Stand-in for the Umeng share SDK's platform enum (NOT the vendor's code; only the constants the
 * app names).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    TENCENT
}
