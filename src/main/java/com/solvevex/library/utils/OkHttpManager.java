/*
 * Sends asynchronous GET and form POST requests through one shared OkHttpClient and hands each
 * result to a ResultCallback on the main thread. The static entry points build a Request and pass
 * it to deliverResult on the lazily created singleton. OkHttp runs the call on its own thread, and
 * the body is then returned raw or parsed by Gson, according to the type the callback's
 * constructor recorded. HTTP errors, empty bodies and parse failures are all reposted as onError.
 */
package com.solvevex.library.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 封装：异步 GET 和表单 POST，结果在主线程回调。
 * 回调的泛型参数决定结果的类型：String 得到原始响应体，其他类型（包括 List&lt;X&gt;）由 Gson 解析。
 * 代理按 JVM 的 http.proxyHost/http.proxyPort 设置走（OkHttpClient 使用默认 ProxySelector）。
 */
public class OkHttpManager {

    /**
     * Created on first use by getInstance. All requests share its one client, and with it the same
     * connection pool and timeouts.
     */
    private static OkHttpManager mInstance;

    private final OkHttpClient mClient;
    private final Handler mDelivery;
    private final Gson mGson;

    private OkHttpManager() {
        mClient = new OkHttpClient();
        mClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mClient.setReadTimeout(20, TimeUnit.SECONDS);
        mClient.setWriteTimeout(20, TimeUnit.SECONDS);
        // Bound to the main looper, so callbacks reach the UI thread no matter which thread issued
        // the request.
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    private static synchronized OkHttpManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpManager();
        }
        return mInstance;
    }

    /**
     * 异步 GET 请求
     */
    public static <T> void getAsyn(String url, ResultCallback<T> callback) {
        Request request = new Request.Builder().url(url).build();
        getInstance().deliverResult(request, callback);
    }

    /**
     * 异步表单 POST，参数放在 Map 中
     */
    public static <T> void postAsyn(String url, ResultCallback<T> callback, Map<String, String> params) {
        // Copies the map into Param objects in the map's iteration order. A null map gives an
        // empty form rather than an error.
        Param[] paramArr;
        if (params == null) {
            paramArr = new Param[0];
        } else {
            paramArr = new Param[params.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramArr[i++] = new Param(entry.getKey(), entry.getValue());
            }
        }
        postAsyn(url, callback, paramArr);
    }

    /**
     * 异步表单 POST
     */
    public static <T> void postAsyn(String url, ResultCallback<T> callback, Param... params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Param param : params) {
                // Null params and params with no key are skipped rather than passed to the
                // builder.
                if (param == null || param.key == null) {
                    continue;
                }
                // a null value is sent as an empty field, like an empty form input
                builder.add(param.key, param.value == null ? "" : param.value);
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getInstance().deliverResult(request, callback);
    }

    private <T> void deliverResult(final Request request, final ResultCallback<T> callback) {
        // enqueue runs the call on OkHttp's worker threads, so the code below runs off the main
        // thread and must repost before touching the callback.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailedCallback(req, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Any non-2xx code counts as failure. The unread body is closed to free the
                    // connection, and onError gets an IOException such as "HTTP 404".
                    if (!response.isSuccessful()) {
                        response.body().close();
                        sendFailedCallback(request, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    // The body is read before the callback check, so it is always consumed and
                    // closed even when nobody listens.
                    String body = response.body().string();
                    if (callback == null) {
                        return;
                    }
                    // A String callback gets the body unchanged, so it may receive text that is
                    // not JSON.
                    if (callback.mType == String.class) {
                        sendSuccessCallback(body, callback);
                        return;
                    }
                    // Gson returns null for an empty body, which is reported as an error instead
                    // of passing null to onResponse.
                    Object result = mGson.fromJson(body, callback.mType);
                    if (result == null) {
                        sendFailedCallback(request, new IOException("empty response body"), callback);
                        return;
                    }
                    sendSuccessCallback(result, callback);
                } catch (IOException e) {
                    sendFailedCallback(request, e, callback);
                } catch (JsonParseException e) {
                    sendFailedCallback(request, e, callback);
                }
            }
        });
    }

    private void sendFailedCallback(final Request request, final Exception e, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccessCallback(final Object result, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /**
     * 请求回调，结果类型取自匿名子类的泛型参数
     */
    public static abstract class ResultCallback<T> {

        /**
         * Set once in the constructor and read by deliverResult to choose between raw and Gson
         * handling.
         */
        final Type mType;

        public ResultCallback() {
            // getClass() returns the runtime subclass, usually an anonymous class, whose
            // superclass signature keeps the type argument despite erasure.
            mType = getSuperclassTypeParameter(getClass());
        }

        /**
         * Walks up from the concrete class to the ResultCallback&lt;X&gt; it extends and returns X.
         * A type that cannot be resolved (no type argument, or a type variable) falls back to String.
         */
        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Class<?> clazz = subclass;
            // Example: for new ResultCallback<List<Foo>>(){} the first step finds
            // ResultCallback<List<Foo>> and returns List<Foo>. For a class B<T> extending
            // ResultCallback<T>, used as new B<Foo>(){}, the walk passes B<Foo>, reaches
            // ResultCallback<T>, and falls back to String because T is a type variable.
            while (clazz != null && clazz != Object.class) {
                Type superclass = clazz.getGenericSuperclass();
                if (superclass instanceof ParameterizedType
                        && ((ParameterizedType) superclass).getRawType() == ResultCallback.class) {
                    Type arg = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                    if (arg instanceof Class || arg instanceof ParameterizedType) {
                        return arg;
                    }
                    return String.class;
                }
                clazz = clazz.getSuperclass();
            }
            return String.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * 一个表单参数
     */
    public static class Param {
        /**
         * Package-private so that postAsyn can read them directly.
         */
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
