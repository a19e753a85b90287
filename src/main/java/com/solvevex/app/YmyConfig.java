package com.solvevex.app;

import java.security.MessageDigest;

/**
 * Server address of the app's API and the signing of request URIs.
 */
public class YmyConfig {

    /**
     * Backend host, the same one the update check in UpdataLaucherFragment calls.
     */
    public static final String BASE_URL = "http://napi.vendor.example/";

    /**
     * Full URL of an API path with a signed query string: timestamp and the MD5 of path + timestamp.
     * The result already holds a '?', so callers append further parameters with '&'.
     *
     * @param path API path such as "api/Product/Product"
     */
    public static String getSignUri(String path) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return BASE_URL + path + "?timestamp=" + timestamp + "&sign=" + md5(path + timestamp);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
