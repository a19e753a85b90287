/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Routes of the service area.
 */
final class ServiceApi {

    private ServiceApi() {
    }

    static void register(StandInServer server) {
    }
}
