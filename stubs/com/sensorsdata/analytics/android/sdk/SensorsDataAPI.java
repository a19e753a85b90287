/*
 * Stand-in for the Sensors Analytics SDK's SensorsDataAPI (NOT the vendor's code; Maven Central
 * serves no Sensors Analytics Android package). Only the members the app calls. It sends
 * nothing and opens no connection: track() drops the event, login/logout only set the id kept in
 * memory.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {

    private static SensorsDataAPI instance;

    private String loginId;

    private SensorsDataAPI() {
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    /**
     * Drops the event.
     */
    public void track(String eventName, JSONObject properties) {
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void logout() {
        loginId = null;
    }
}
