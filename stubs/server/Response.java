/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a handler answers: status, content type, body bytes and any extra headers.
 */
public final class Response {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** The Gson used for every JSON answer (no HTML escaping, nulls left out). */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int status;
    private final String contentType;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    /** 200 with {@code value} as JSON: a JsonElement as it is, anything else through Gson. */
    public static Response json(Object value) {
        return json(200, value);
    }

    public static Response json(int status, Object value) {
        String text = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
        return new Response(status, "application/json; charset=utf-8", text.getBytes(UTF_8));
    }

    /** 200 with a JSON object {"status":status,"msg":msg}. */
    public static Response status(Object status, String msg) {
        JsonObject o = new JsonObject();
        addProperty(o, "status", status);
        o.addProperty("msg", msg);
        return json(o);
    }

    /** The usual envelope {"status":1,"msg":"","data":data}. */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "");
        o.add("data", data);
        return o;
    }

    /** {@code status} with the body {"status":0,"msg":msg}, e.g. 404 for an unknown route. */
    public static Response error(int httpStatus, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        return json(httpStatus, o);
    }

    public static Response text(String text) {
        return new Response(200, "text/plain; charset=utf-8", text.getBytes(UTF_8));
    }

    public static Response bytes(String contentType, byte[] body) {
        return new Response(200, contentType, body);
    }

    /** Adds a response header; returns this. */
    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public int getStatus() {
        return status;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyText() {
        return new String(body, UTF_8);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    static void addProperty(JsonObject o, String name, Object value) {
        if (value instanceof Number) {
            o.addProperty(name, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(name, (Boolean) value);
        } else {
            o.addProperty(name, value == null ? null : String.valueOf(value));
        }
    }
}
