/*
 * Stand-in for the Xiaoneng chat SDK's visitor-trail parameters (NOT the vendor's code; the fields
 * are the ones DetialActivity sets). A plain holder; nothing is sent.
 */
package cn.xiaoneng.coreapi;

public class TrailActionBody {

    public String ttl;
    public String url;
    public String sellerid;
    public String ref;
    public String orderid;
    public String orderprice;
    public int isvip;
    public int userlevel;
    public String ntalkerparam;
}
