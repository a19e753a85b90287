/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Routes of the old area.
 */
final class OldApi {

    private OldApi() {
    }

    static void register(StandInServer server) {
    }
}
