/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: xUtils 2 is not served by
 * Maven. HttpUtils_2 is the older version's name for HttpUtils and behaves the same.
 */
package com.lidroid.xutils;

public class HttpUtils_2 extends HttpUtils {

    public HttpUtils_2() {
    }
}
