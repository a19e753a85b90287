/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * api/Member/Member: account actions, dispatched on the form parameter "action".
 */
final class MemberApi {

    private MemberApi() {
    }

    static void register(StandInServer server) {
        server.actions("/api/Member/Member")
                .on("1003", new Endpoint() {
                    @Override
                    public Response handle(Request request, State state) {
                        Users.User u = state.part(Users.class).byAccount(request.param("UserName"));
                        if (u == null || !u.password.equals(request.param("PassWord"))) {
                            return Response.status(0, "账号或密码错误");
                        }
                        return Response.json(Response.ok(Users.loginData(u)));
                    }
                });
    }
}
