/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The start path: the app-update check (read by com.solvevex.update.UpdataLaucherFragment) and
 * the package download, on host napi.vendor.example, answered from State.getUpdate(); and the
 * launch advert (api/BrandRoad/ReqAD action 5001) from the seed entry "advert".
 */
final class UpdateApi {

    static final String HOST = "napi.vendor.example";

    private UpdateApi() {
    }

    static void register(StandInServer server) {
        server.route(HOST, "/api/Public/UpdateTip", (request, state) -> {
            State.AppUpdate u = state.getUpdate();
            JsonObject data = new JsonObject();
            data.addProperty("versionCode", u.getVersionCode());
            data.addProperty("description", u.getDescription());
            data.addProperty("compelUpdate", u.isCompelUpdate());
            data.addProperty("updatePath", u.getUpdatePath());
            JsonObject o = new JsonObject();
            o.addProperty("status", "1");
            o.addProperty("msg", "");
            o.add("data", data);
            return Response.json(o);
        });
        server.route(HOST, "/download/app.apk", (request, state) -> Response.bytes("application/vnd.android.package-archive", state.getUpdate().getApk()));
        server.actions("/api/BrandRoad/ReqAD").on("5001", (request, state) -> {
            // The advert on offer; a test may change or remove it through state.getSeed().
            JsonArray entity = new JsonArray();
            if (state.seed("advert") != null) {
                entity.add(state.seed("advert"));
            }
            JsonObject data = new JsonObject();
            data.add("entity", entity);
            return Response.json(Response.ok(data));
        });
    }
}
