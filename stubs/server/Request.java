/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: method, host and path of the (absolute) request URI, the
 * query and form parameters merged (form values win), the headers and the raw body.
 */
public final class Request {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String method;
    private final String host;
    private final String path;
    private final Map<String, String> params;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    Request(String method, String host, String path, Map<String, String> params,
            Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.headers = headers;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    /** The host the client named, lower case, without port. */
    public String getHost() {
        return host;
    }

    /** The decoded path, e.g. {@code /api/Public/UpdateTip}. */
    public String getPath() {
        return path;
    }

    /** Query and form parameters; a form parameter replaces a query parameter of the same name. */
    public Map<String, String> getParams() {
        return params;
    }

    /** The parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or {@code def} when it is missing or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.length() == 0 ? def : v;
    }

    /** The parameter as an int, or {@code def} when it is missing or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The first value of a header (names are case-insensitive), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyText() {
        return new String(body, UTF_8);
    }

    @Override
    public String toString() {
        return method + " http://" + host + path + " " + params;
    }
}
