/*
 * Stand-in for the WeChat SDK's factory (NOT the vendor's code; Maven Central serves no package
 * with com.tencent.mm.sdk, and WeChat itself can't run here). WeChat Pay is billing, so nothing is
 * ever paid by itself:
 *   - sendReq accepts the request (returns true) and nothing answers it;
 *   - handleIntent delivers no response, unless a test queued one.
 *
 * TEST-ONLY hooks (nothing in the app calls them):
 *   - WXAPIFactory.setNextPayRespForTest(errCode, errStr): the next handleIntent call (e.g.
 *     WXPayEntryActivity.onCreate) delivers one payment response (getType() == 5) with that code
 *     (0 paid, -1 failed, -2 cancelled) to its handler; then the queue is empty again. The
 *     response is posted to the main looper (idle it), so it arrives after the caller's onCreate
 *     has found its views.
 *   - WXAPIFactory.getLastReqForTest(): the last request passed to any sendReq, or null.
 *   - WXAPIFactory.resetForTest(): clears both.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static BaseResp pendingResp;
    private static BaseReq lastReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    /** TEST-ONLY: queue one payment response for the next handleIntent. */
    public static synchronized void setNextPayRespForTest(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        pendingResp = resp;
    }

    /** TEST-ONLY: the last request given to sendReq, or null. */
    public static synchronized BaseReq getLastReqForTest() {
        return lastReq;
    }

    /** TEST-ONLY: forget the queued response and the last request. */
    public static synchronized void resetForTest() {
        pendingResp = null;
        lastReq = null;
    }

    private static synchronized BaseResp takePendingResp() {
        BaseResp resp = pendingResp;
        pendingResp = null;
        return resp;
    }

    private static synchronized void rememberReq(BaseReq req) {
        lastReq = req;
    }

    private static class PayResp extends BaseResp {
        @Override
        public int getType() {
            return 5;
        }
    }

    private static class StandInApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            rememberReq(req);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
            if (handler == null) {
                return false;
            }
            final BaseResp resp = takePendingResp();
            if (resp == null) {
                return false;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onResp(resp);
                }
            });
            return true;
        }
    }
}
