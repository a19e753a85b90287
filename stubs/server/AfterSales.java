/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

/**
 * Refunds and returns of order lines. Owned by the service area; the order area's list
 * (OrdersGateWay 19101) hands OperateId "10" (after-sales orders) to {@link #list}.
 */
public final class AfterSales {

    public AfterSales(State state) {
    }

    /** The after-sales orders of the request's user, in the reply shape of OrdersGateWay 19101. */
    public static Response list(Request request, State state) {
        return Response.status(0, "暂无数据");
    }
}
