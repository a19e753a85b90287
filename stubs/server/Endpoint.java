/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Answers the requests of one route. Handlers run one at a time while holding the server's
 * State lock, so they may read and change the state freely.
 */
public interface Endpoint {

    Response handle(Request request, State state) throws Exception;
}
