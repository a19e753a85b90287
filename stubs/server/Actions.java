/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import java.util.HashMap;
import java.util.Map;

/**
 * An endpoint that dispatches on one parameter (by default {@code action}), for the many paths
 * that serve several operations: {@code new Actions().on("5001", h1).on("5002", h2)}.
 * An unknown or missing value answers 404 {"status":0,"msg":"no action"}.
 */
public final class Actions implements Endpoint {

    private final String paramName;
    private final Map<String, Endpoint> handlers = new HashMap<String, Endpoint>();

    public Actions() {
        this("action");
    }

    public Actions(String paramName) {
        this.paramName = paramName;
    }

    public Actions on(String value, Endpoint handler) {
        handlers.put(value, handler);
        return this;
    }

    @Override
    public Response handle(Request request, State state) throws Exception {
        String value = request.param(paramName);
        Endpoint h = value == null ? null : handlers.get(value.trim());
        if (h == null) {
            return Response.error(404, "no " + paramName);
        }
        return h.handle(request, state);
    }
}
