/*
 * Wrappers around xUtils HTTP requests that report results to an Android Handler.
 * getHttpUtilsIntance lazily creates one shared client with a 15000 ms timeout, while each
 * postMethod call makes its own client with a 6000 ms timeout. On success the caller's Handler
 * gets a Message whose what is args[0] and whose arg1 is args[1] when present. On failure it gets
 * an empty message with what 9, whatever args holds.
 */
package com.solvevex.utils;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * httputils帮助类
 */
public class HttpHelper {
    private static HttpUtils httpUtilsIntance = null;
    private static BitmapUtils bitmapUtilsIntance = null;

    /**
     * Created once and reused; the timeout is configured only at first creation.
     */
    public static HttpUtils getHttpUtilsIntance() {
        if (httpUtilsIntance == null) {
            httpUtilsIntance = new HttpUtils();
            httpUtilsIntance.configTimeout(15000);
        }

        return httpUtilsIntance;
    }

    public static BitmapUtils getBitmapUtilsIntance() {

        if (bitmapUtilsIntance == null) {
        }
        return bitmapUtilsIntance;
    }

    /**
     * Posts params to urlstr and parses the response body with Gson into beanClass; args must hold
     * at least one value, which becomes the success message code.
     */
    public static void postMethod(String urlstr, RequestParams params, final Handler childHandler, final Class<?> beanClass, final int... args) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(6000);
        httpUtils.send(HttpRequest.HttpMethod.POST, urlstr, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Message msg = new Message();
                // Example: args (3, 7) yields what 3 and arg1 7; args (3) leaves arg1 at its
                // default 0.
                msg.what = args[0];
                if (args.length > 1)
                    msg.arg1 = args[1];
                Gson gson = new Gson();
                // The parsed object, not the raw text, is delivered in msg.obj, so the handler
                // casts it to beanClass.
                Object object = gson.fromJson(responseInfo.result, beanClass);
                msg.obj = object;
                childHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Code 9 is the shared failure signal, so handlers should not use 9 as a success
                // code.
                childHandler.sendEmptyMessage(9);
                e.printStackTrace();
            }
        });
    }

    public static void postMethod(String urlstr, RequestParams params, final Handler childHandler, final int... args) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(6000);
        httpUtils.send(HttpRequest.HttpMethod.POST, urlstr, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Message msg = new Message();
                msg.what = args[0];
                if (args.length > 1)
                    msg.arg1 = args[1];
                // This overload hands the raw response body to the handler as a String for the
                // caller to parse.
                msg.obj = responseInfo.result.toString();
                childHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                childHandler.sendEmptyMessage(9);
                e.printStackTrace();
            }
        });
    }
}
