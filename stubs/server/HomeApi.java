/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Routes of the home area.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer server) {
    }
}
