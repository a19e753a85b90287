/*
 * Stand-in for the Umeng share SDK's ShareAction (NOT the vendor's code; Maven Central serves no
 * Umeng package, and sharing needs the QQ/WeChat apps). The fluent setters keep what they are
 * given; open() shares nothing, shows no share board and calls no callback (as when the user
 * closes the board without choosing), so the calling screen simply stays as it was.
 *
 * TEST-ONLY hook (nothing in the app calls it):
 *   - ShareAction.getLastOpenedForTest(): the last ShareAction whose open() ran, or null; its
 *     getters (getTitle, getText, getTargetUrl, getMedia, getDisplayList, getCallback) show what
 *     would have been shared, and a test may call getCallback().onResult(platform) itself.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static ShareAction lastOpened;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String title;
    private String text;
    private UMImage media;
    private String targetUrl;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? new SHARE_MEDIA[0] : platforms.clone();
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Shares nothing and calls no callback; only remembered for tests.
     */
    public void open() {
        synchronized (ShareAction.class) {
            lastOpened = this;
        }
    }

    /** TEST-ONLY: the last ShareAction opened, or null. */
    public static synchronized ShareAction getLastOpenedForTest() {
        return lastOpened;
    }

    /** TEST-ONLY: forget the last opened ShareAction. */
    public static synchronized void resetForTest() {
        lastOpened = null;
    }

    public SHARE_MEDIA[] getDisplayList() {
        return displayList.clone();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public UMImage getMedia() {
        return media;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMShareListener getCallback() {
        return callback;
    }
}
