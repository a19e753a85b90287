/*
 * Collects share content on one lazily created shared object and opens the social share panel with
 * it. Callers chain setters, each storing one field and returning the shared instance. setContext
 * must come before share(), since the Activity is read back from a WeakReference. Fields stay set
 * between shares, so anything not reset carries over from the previous call. The listener reports
 * a finished share to SCUtils.ymyShare and shows a toast when the Activity is still alive and not
 * finishing.
 */
package com.solvevex.library;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.solvevex.library.utils.ToastUtils;

public class ShareSdkUtils {
    private ShareSdkUtils() {
    }

    /**
     * Held weakly so the long-lived singleton does not keep a finished Activity from being
     * collected; get() returns null after collection.
     */
    private WeakReference<Activity> ac;
    private static ShareSdkUtils shareUtils = null;
    private String title;
    private String txt;
    private String imgUrl;
    private String target;
    private String shareKind;
    private String params;

    public static ShareSdkUtils getShareUtils() {
        if (shareUtils == null)
            shareUtils = new ShareSdkUtils();
        return shareUtils;
    }

    public ShareSdkUtils setContext(Activity mc) {
        ac = new WeakReference<Activity>(mc);
        // Returns the static instance, which matches this object only when it was obtained through
        // getShareUtils.
        return shareUtils;
    }

    private Activity heldActivity() {
        return ac != null ? ac.get() : null;
    }

    public ShareSdkUtils setTitle(String title) {
        this.title = title;
        return shareUtils;
    }

    public ShareSdkUtils setTxt(String txt) {
        this.txt = txt;
        return shareUtils;
    }

    public ShareSdkUtils setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return shareUtils;
    }

    public ShareSdkUtils setTarget(String target) {
        this.target = target;
        return shareUtils;
    }

    public ShareSdkUtils setShareKind(String kind){
        this.shareKind = kind;
        return shareUtils;
    }

    public String getParams() {
        return params;
    }

    public ShareSdkUtils setParams(String params) {
        this.params = params;
        return shareUtils;
    }

    public void share() {
        Activity a = heldActivity();
        // Offers six targets and builds the image from imgUrl with the same Activity that hosts
        // the panel.
        new ShareAction(a).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.TENCENT)
                .withTitle(title)
                .withText(txt)
                .withMedia(new UMImage(a, imgUrl)).withTargetUrl(target)
                .setCallback(umShareListener).open();
    }
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Activity a = heldActivity();
            if (a == null) {
                return;
            }
            // Tracking happens before the isFinishing check, so a success is recorded even when no
            // toast can be shown.
            SCUtils.getScUtils().ymyShare(a,shareKind,title,getParams(),"","","",platform.name());
            if (a.isFinishing()) {
                return;
            }
            // Compares the enum's name string, so only the WEIXIN_FAVORITE target gets the
            // collection wording.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showShortRelease(a, platform + " 收藏成功啦");
            } else {
                ToastUtils.showShortRelease(a, platform + " 分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Activity a = heldActivity();
            // The failure toast is skipped when the Activity is gone or finishing, but the
            // throwable's message is still logged.
            if (a != null && !a.isFinishing()) {
                ToastUtils.showShortRelease(a, platform + " 分享失败啦");
            }
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        // A cancelled share shows nothing and is not tracked.
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
