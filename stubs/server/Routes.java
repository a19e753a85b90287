/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Registers every area's routes on a new server. Each area keeps its routes in its own class
 * with a {@code static void register(StandInServer)} and adds one line here.
 */
final class Routes {

    private Routes() {
    }

    static void registerAll(StandInServer server) {
        UpdateApi.register(server);
        MemberApi.register(server);
        ShopApi.register(server);
        OrderApi.register(server);
        CommunityApi.register(server);
        HomeApi.register(server);
        ServiceApi.register(server);
        OldApi.register(server);
        OldAccountApi.register(server);
    }
}
