/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Routes of the community area.
 */
final class CommunityApi {

    private CommunityApi() {
    }

    static void register(StandInServer server) {
    }
}
