/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Routes of the shop area.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(StandInServer server) {
    }
}
