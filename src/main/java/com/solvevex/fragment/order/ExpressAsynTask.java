/*
 * Runs one HTTP GET per call on a new background thread and hands the body text, or null, to a
 * listener on the main thread. downloadData starts the thread. doGet joins host, path and the
 * query from buildQuery, sends the headers and reads the whole body. The result is then posted
 * through mHandler. No per-request state is kept, so one instance can serve overlapping calls, and
 * their results may arrive in any order.
 */
package com.solvevex.fragment.order;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 物流查询：在子线程 GET host + path + "?" + query（带上请求头），在主线程回调响应内容；
 * 失败（网络错误或非 200）时回调 null
 */
public class ExpressAsynTask {

    /**
     * Applies to connecting and to each separate read, so a slow but steady response can take
     * longer than 15 s in total.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * Bound to the main looper whichever thread creates the task, so the listener always runs on
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void downloadData(final String host, final String path, final Map<String, String> headers,
                             final Map<String, String> querys, final OnDataDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = doGet(host, path, headers, querys);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null listener the request still runs and its result is simply
                        // dropped.
                        if (listener != null) {
                            listener.onDataDownload(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String doGet(String host, String path, Map<String, String> headers, Map<String, String> querys) {
        HttpURLConnection conn = null;
        try {
            // Precondition: host is not null. A NullPointerException is not among the caught
            // exceptions, so it would end the thread without posting any callback.
            StringBuilder url = new StringBuilder(host);
            if (path != null) {
                url.append(path);
            }
            String query = buildQuery(querys);
            // A null or empty query map adds no "?". For example, path "/query" with {type=auto}
            // gives host + "/query?type=auto".
            if (query.length() > 0) {
                url.append("?").append(query);
            }
            conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Only exactly 200 counts as success. Any other code, even 204, returns null without
            // reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // This also catches the UnsupportedEncodingException that buildQuery can throw, since
            // it is an IOException, so that case also yields null.
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Pairs follow the map's iteration order, joined by "&", with keys and values form-encoded in
     * UTF-8, so a space becomes "+". For example, {q="a b", n=null} iterated in that order gives
     * "q=a+b&n=".
     */
    private static String buildQuery(Map<String, String> querys) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (querys != null) {
            for (Map.Entry<String, String> entry : querys.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * 查询结果回调（主线程）
     */
    public interface OnDataDownloadListener {
        void onDataDownload(String result);
    }
}
