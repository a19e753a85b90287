/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Routes of the order area.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(StandInServer server) {
    }
}
