/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Routes of the oldaccount area.
 */
final class OldAccountApi {

    private OldAccountApi() {
    }

    static void register(StandInServer server) {
    }
}
