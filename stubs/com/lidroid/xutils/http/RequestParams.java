/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), written for this project: xUtils 2 is not served by
 * Maven. Only the members that the app's code calls are here.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Form parameters of a request, kept in the order they were added. HttpUtils sends them
 * url-encoded in UTF-8: as the body of a POST, as the query string of a GET.
 */
public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** The parameters as {@code name=value&...}, url-encoded in UTF-8; null values are sent empty. */
    public String toFormString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : bodyParams) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=');
                if (p[1] != null) {
                    sb.append(URLEncoder.encode(p[1], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
