/*
 * Base screen for the app's activities: it fixes a portrait window with no title, registers each
 * instance with StackManager on create and removes it on destroy, and makes layout inflation call
 * the subclass's initView and setListener hooks. It also bundles helpers for toasts, logging,
 * navigation, showing or hiding views by id, a popup list, a login check and a network check. The
 * HTTP helpers send through the client from HttpHelper and answer asynchronously by posting a
 * Message to the caller's Handler. On success, what is the caller's first int and obj holds the
 * parsed body; on failure, what is 9.
 */
package com.solvevex.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.app.R;
import com.solvevex.interfaces.BaseMethod;
import com.solvevex.utils.HttpHelper;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StackManager;

import java.io.IOException;

@SuppressWarnings("all")
public abstract class BaseActivity extends AppCompatActivity implements
        BaseMethod {
    private FrameLayout converView;
    private boolean isLogShow = true;
    private boolean isToast = true;
    private LayoutInflater layoutInflater;
    protected View rootView;

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void loadData() throws IOException;

    protected abstract void reLoadData();

    protected abstract void loadMoreData();

    protected abstract Object parseData(String data);

    private final int NET_ERR_MSG = 0;
    /**
     * Only message code 0 is acted on, showing the weak-network toast; pending messages are
     * dropped in onDestroy.
     */
    private Handler basehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NET_ERR_MSG: //弹出消息提示
                    showToast("您的网络不给力哦，请稍后再试试");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so subclasses have to call
        // super.onCreate before setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers this activity with the shared stack; the matching popActivity runs in
        // onDestroy.
        StackManager.getStackManager().pushActivity(this);
    }

    /**
     * Inflates the layout here, keeps its root in rootView, then calls initView and setListener in
     * that order, so both hooks can already find views by id; loading data is left to the
     * subclass.
     */
    public void setContentView(int layoutResID) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(this);
        // With a null parent, the root element's layout_ attributes are not applied, and
        // setContentView(View) then gives the root match-parent sizing.
        rootView = layoutInflater.inflate(layoutResID, null);
        super.setContentView(rootView);
        initView();
        setListener();
    }
    /**
     * Hides the overlay only if showLoadingView has already found it; before that the field is
     * null and the call does nothing.
     */
    public void dissMissLoadingView() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 发送广播
     * @param context
     * @param actionFilter
     * @param bundle
     */
    public void sendBroadCast(Context context, String actionFilter, Bundle bundle){
        // Builds an implicit broadcast that carries only the action and the given extras, and
        // sends it through the passed context rather than through this activity.
        Intent intent = new Intent();
        intent.setAction(actionFilter);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * Cached lookup of fullscreen_loading_view; it stays null if the current layout has no such
     * id, and the lookup is then retried on each show.
     */
    private LinearLayout mLoadingLayout;

    public void showLoadingView() {
        if (mLoadingLayout == null) {
            mLoadingLayout = (LinearLayout) findViewById(R.id.fullscreen_loading_view);
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public void dissMissConverView() {
        if (converView != null) {
            converView.setVisibility(View.GONE);
        }
    }
    /**
     * Same lazy lookup as the loading view, using gray_conver_layout; dissMissConverView can hide
     * it only after this method has found it once.
     */
    public void showConverView() {
        if (converView == null) {
            converView = (FrameLayout) findViewById(R.id.gray_conver_layout);
        }
        if (converView != null) {
            converView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when there is no active network; otherwise reports whether that network is
     * available.
     */
    public boolean isNetConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /***
     * 添加Fragment
     *
     * @param fragment
     */
    public void loadFragment(int layId, Fragment fragment) {
        // replace removes whatever fragments sit in layId before adding this one; commit runs
        // asynchronously and throws if it is called after the activity has saved its state.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(layId, fragment);
        transaction.commit();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Works like showToast but is gated by isToast, which starts true and is not changed anywhere
     * in this class.
     */
    public void testToast(String text) {
        if (isToast) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs at info level under a fixed tag, gated by isLogShow, which starts true.
     */
    public void showLog(String text) {
        if (isLogShow) {
            Log.i("===solvevex", text);
        }
    }

    public void doIntent(Class<?> classOfT) {
        Intent intent = new Intent(this, classOfT);
        startActivity(intent);
    }
    /**
     * finish only marks the activity to close, so this context can still start the next activity
     * right after.
     */
    public void doIntentFinish(Class<?> classOfT) {
        this.finish();
        Intent intent = new Intent(this, classOfT);
        startActivity(intent);
    }
    public void doIntent(Bundle bundle, Class<?> classOfT) {
        Intent intent = new Intent(this, classOfT);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    public void doIntentFinish(Bundle bundle, Class<?> classOfT) {
        this.finish();
        Intent intent = new Intent(this, classOfT);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    public void doIntentForResult(Class<?> classOfT, int requestCode) {
        Intent intent = new Intent(this, classOfT);
        startActivityForResult(intent, requestCode);
    }

    public void doIntentForResult(Class<?> classOfT, Bundle bundle,
                                  int requestCode) {
        Intent intent = new Intent(this, classOfT);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The transition override has to follow startActivity directly to apply to this switch.
     */
    public void doIntentAni(Class<?> classOfT) {
        Intent intent = new Intent(this, classOfT);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_out, R.anim.slide_left_in);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target in the task to the front
     * and closes the activities above it; no transition animation is set here.
     */
    public void doIntentFinishAni(Class<?> classOfT) {
        this.finish();
        Intent intent = new Intent(this, classOfT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Hides each given view id; ids not found in the current layout are skipped, and any exception
     * is swallowed so the remaining ids are still processed.
     */
    protected void hideView(int... r) {
        for (int i = 0; i < r.length; i++) {
            try {
                View view = findViewById(r[i]);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    protected void showView(int... r) {
        for (int i = 0; i < r.length; i++) {
            try {
                View view = findViewById(r[i]);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hides the listed views exactly as hideView does.
     */
    protected void tabMenuSelect(int... r) {
        for (int i = 0; i < r.length; i++) {
            try {
                View view = findViewById(r[i]);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the selected state on every view, then selects only r[p]; e.g. p = 1 with three tabs
     * leaves just the second one selected. p must lie between 0 and r.length - 1.
     */
    protected void menuSelected(int p, View... r) {
        for (int i = 0; i < r.length; i++) {
            r[i].setSelected(false);
        }
        r[p].setSelected(true);
    }

    /**
     * 传自定义的Bean
     *
     * @param urlstr       地址
     * @param params       参数
     * @param childHandler 从那个Handle发出的，顺便拿回来
     * @param args
     */
    public void postMethod(String urlstr, RequestParams params,
                           final Handler childHandler, final Class<?> beanClass, final int... args) {
        // The response text is converted with Gson into beanClass instead of going through
        // parseData. A body that is not valid JSON for that class is reported with code 9, the
        // same as a network failure. args must hold at least one value because args[0] becomes
        // what; a second value, if present, goes to arg1.
        HttpHelper.getHttpUtilsIntance().send(HttpRequest.HttpMethod.POST,
                urlstr, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Failures arrive as an empty message with code 9, so each caller's
                        // Handler must treat 9 as the error case.
                        childHandler.sendEmptyMessage(9);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Message msg = new Message();
                        msg.what = args[0];
                        if (args.length > 1) {
                            msg.arg1 = args[1];
                        }
                        Gson gson = new Gson();
                        Object object;
                        try {
                            object = gson.fromJson(responseInfo.result, beanClass);
                        } catch (JsonSyntaxException e) {
                            childHandler.sendEmptyMessage(9);
                            e.printStackTrace();
                            return;
                        }
                        msg.obj = object;
                        childHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * GET 通用方法
     *
     * @param urlstr 请求地址
     * @param childHandler 从那个Handle发出的，顺便拿回来
     * @param args
     */
    public void getMethod(String urlstr, final Handler childHandler,
                          final int... args) {
        HttpHelper.getHttpUtilsIntance().send(HttpRequest.HttpMethod.GET,
                urlstr, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        childHandler.sendEmptyMessage(9);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Message msg = new Message();
                        msg.what = args[0];
                        // Unlike the other helpers, arg1 is filled whenever there are two or more
                        // ints, and arg2 is never set.
                        if (args.length > 1) {
                            msg.arg1 = args[1];
                        }
                        // parseData is the subclass's hook, so the object handed to the Handler
                        // has whatever type that subclass returns.
                        msg.obj = parseData(responseInfo.result);
                        childHandler.sendMessage(msg);
                    }
                });
    }

    public void getMethod(String urlstr, RequestParams params,
                          final Handler childHandler, final int... args) {
        HttpHelper.getHttpUtilsIntance().send(HttpRequest.HttpMethod.GET,
                urlstr, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        childHandler.sendEmptyMessage(9);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Message msg = new Message();
                        msg.what = args[0];
                        // Only exactly two or exactly three ints are mapped: (5, 2) gives arg1 =
                        // 2, and (5, 2, 7) gives arg1 = 2 and arg2 = 7. With four or more ints,
                        // both fields stay at 0.
                        if (args.length == 2) {
                            msg.arg1 = args[1];
                        }
                        if (args.length == 3) {
                            msg.arg1 = args[1];
                            msg.arg2 = args[2];
                        }
                        msg.obj = parseData(responseInfo.result);
                        childHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * POST通用方法
     *
     * @param urlstr       请求地址
     * @param params       参数对象
     * @param childHandler 从那个Handle发出的，顺便拿回来
     * @param args
     */
    public void postMethod(String urlstr, RequestParams params,
                           final Handler childHandler, final int... args) {
        // Maps the reply the same way as the GET helper that takes params, but sends the request
        // as POST.
        HttpHelper.getHttpUtilsIntance().send(HttpRequest.HttpMethod.POST,
                urlstr, params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        childHandler.sendEmptyMessage(9);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Message msg = new Message();
                        msg.what = args[0];
                        if (args.length == 2) {
                            msg.arg1 = args[1];
                        }
                        if (args.length == 3) {
                            msg.arg1 = args[1];
                            msg.arg2 = args[2];
                        }
                        msg.obj = parseData(responseInfo.result);
                        childHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops pending base-handler messages so no toast runs after the activity is gone, then
        // releases the inflated views and unregisters from StackManager before the framework
        // teardown.
        basehandler.removeCallbacksAndMessages(null);
        layoutInflater = null;
        rootView = null;
        StackManager.getStackManager().popActivity(this);
        super.onDestroy();
    }

    public PopupWindow getPopuWindow(BaseAdapter adapter, int width, int height) {
        // Inflates the popup's list layout and fills its ListView from the caller's adapter; width
        // and height go straight to PopupWindow, as pixels or as layout constants.
        View views = getLayoutInflater().inflate(R.layout.popuview_set, null);
        ListView listview = (ListView) views.findViewById(R.id.popuListVeiw);
        listview.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(views, width, height, true);
        popupWindow.setFocusable(true);
        // A fully transparent background keeps the layout's own look while giving PopupWindow the
        // background it relies on to dismiss on outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
    /**
     * Treats the user as logged in when SectionUtils holds a non-empty guid; TextUtils.isEmpty
     * counts both null and "" as empty.
     */
    public boolean isLogin() {
        SectionUtils sectionUtils = new SectionUtils(this);
        return !TextUtils.isEmpty(sectionUtils.getGuid());
    }
}
