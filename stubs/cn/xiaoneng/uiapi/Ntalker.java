/*
 * Stand-in for the Xiaoneng (Ntalker) customer-service chat SDK's entry class. It is NOT the
 * vendor's code: Maven Central serves no Xiaoneng package, so this small class was written from
 * the app's calls only. No chat service is run: login/logout only remember the user, startChat
 * opens nothing and answers 0 (the success code the callers log), startAction sends nothing.
 */
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;

public class Ntalker {

    private static Ntalker instance;

    private String userId;
    private String userName;
    private boolean showCard;
    private boolean linkInternalOpen;
    private XNSDKListener listener;

    private Ntalker() {
    }

    public static synchronized Ntalker getInstance() {
        if (instance == null) {
            instance = new Ntalker();
        }
        return instance;
    }

    /**
     * Remembers the chat user; nothing is sent anywhere. Returns 0.
     */
    public int login(String userId, String userName, int userLevel) {
        this.userId = userId;
        this.userName = userName;
        return 0;
    }

    /**
     * Forgets the chat user. Returns 0.
     */
    public int logout() {
        userId = null;
        userName = null;
        return 0;
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }

    public void setLinkInteralOpenEnable(boolean enable) {
        this.linkInternalOpen = enable;
    }

    /**
     * Keeps the listener. No message ever arrives, so it is never called.
     */
    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    /**
     * Opens no chat window. Returns 0, the code callers treat as success.
     */
    public int startChat(Context context, String settingId, String groupName, String kefuId,
                         String kefuName, ChatParamsBody chatParams) {
        return 0;
    }

    /**
     * Sends no visitor trail. Returns 0.
     */
    public int startAction(TrailActionBody trailParams) {
        return 0;
    }
}
