/*
 * Builds a multipart/form-data POST by hand and sends it over one blocking HttpURLConnection. Text
 * fields are written first, then each file is streamed in 8 KB chunks, then the closing delimiter.
 * After that the status is read, and a 200 response body is returned as a UTF-8 string. A non-200
 * status or an IOException anywhere in the exchange gives null, and the connection is disconnected
 * on every path.
 */
package com.solvevex.service;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

/**
 * multipart/form-data 文件上传（阻塞，需在子线程调用）
 */
public class HttpFileUpTool {

    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    private static final String CHARSET = "UTF-8";
    /**
     * Used for both the connect and read timeouts, in milliseconds (30 seconds).
     */
    private static final int TIMEOUT = 30 * 1000;

    private HttpFileUpTool() {
    }

    /**
     * 上传文字参数和文件
     *
     * @param actionUrl 上传地址
     * @param params    文字参数，可为 null
     * @param files     文件，键为上传的文件名，可为 null
     * @return 服务器返回的内容；失败（网络错误或非 200）时返回 null
     */
    public static String post(String actionUrl, Map<String, String> params, Map<String, File> files) {
        // A fresh random UUID per call separates the parts. It appears in the Content-Type header
        // and in every part delimiter, so both must use this same string.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(actionUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoInput(true);
            // Output must be enabled before getOutputStream is called, or the body can't be
            // written.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    StringBuilder sb = new StringBuilder();
                    // Each text part is the delimiter line, its two headers, a blank line, the
                    // value and a CRLF. A null value is sent as an empty field rather than the
                    // text null.
                    sb.append(PREFIX).append(boundary).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(entry.getValue() == null ? "" : entry.getValue());
                    sb.append(LINE_END);
                    out.write(sb.toString().getBytes(CHARSET));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    File file = entry.getValue();
                    StringBuilder sb = new StringBuilder();
                    sb.append(PREFIX).append(boundary).append(LINE_END);
                    // The map key serves as both the form field name and the uploaded filename.
                    // The part's MIME type is guessed from the key's extension, falling back to
                    // application/octet-stream when no type is known.
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                            .append("\"; filename=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    String type = URLConnection.guessContentTypeFromName(entry.getKey());
                    sb.append("Content-Type: ").append(type != null ? type : "application/octet-stream").append(LINE_END);
                    sb.append(LINE_END);
                    out.write(sb.toString().getBytes(CHARSET));
                    // The file is streamed rather than read into memory, and it is closed in
                    // finally even if a write fails. A missing file throws FileNotFoundException,
                    // which the outer catch turns into a null result.
                    InputStream is = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        is.close();
                    }
                    // This CRLF ends the file content, so the next delimiter starts on its own
                    // line.
                    out.write(LINE_END.getBytes(CHARSET));
                }
            }
            // The final delimiter has a trailing -- to mark the end of the body. The stream is
            // flushed and closed before the status is requested.
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET));
            out.flush();
            out.close();

            // getResponseCode completes the request. Any status other than 200, including other
            // 2xx codes, returns null without reading the body.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    result.write(buffer, 0, len);
                }
                // The whole response is buffered in memory and decoded as UTF-8, whatever charset
                // the server declares.
                return result.toString(CHARSET);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
