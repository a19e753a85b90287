/*
 * Stand-in for the Xiaoneng chat SDK's listener interface (NOT the vendor's code; written from the
 * callbacks the app implements in MainActivity). The stand-in Ntalker never calls it.
 */
package cn.xiaoneng.uiapi;

public interface XNSDKListener {

    void onChatMsg(boolean selforother, String settingid, String settingname, String username,
                   String msgcontent, long msgtime);

    void onClickMatchedStr(String tag, String parameter);

    void onClickShowGoods(int link, int price, String name, String imgurl, String url,
                          String skuid, String shopname, String extend1);

    void onClickUrlorEmailorNumber(int tag, String parameter);

    void onError(int errorcode);

    void onUnReadMsg(String settingid, String settingname, String username, String unreadmsg,
                     int unreadCount);
}
