/*
 * Base for screens built on the take-photo activity, offering a subset of the main base activity's
 * helpers. It registers with StackManager on create, runs the same setContentView flow into
 * initView and setListener, and provides toasts, navigation, a network check, a login check and a
 * POST helper. Its hooks are empty defaults rather than abstract methods. Because parseData
 * returns the raw response text, postMethod delivers the body as a String in msg.obj unless a
 * subclass overrides parseData. Replies reach the caller's Handler with what set to args[0] on
 * success and to 9 on failure.
 */
package com.solvevex.activity.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhotoActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solvevex.utils.HttpHelper;
import com.solvevex.utils.SectionUtils;
import com.solvevex.utils.StackManager;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class TakePhotoBase extends TakePhotoActivity {

    private LayoutInflater layoutInflater;
    protected View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StackManager.getStackManager().pushActivity(this);
    }

    /**
     * Inflates the layout, stores its root in rootView and only then runs initView and
     * setListener, so overrides of those hooks can look up views.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(this);
        rootView = layoutInflater.inflate(layoutResID, null);
        super.setContentView(rootView);
        initView();
        setListener();
    }

    /**
     * Empty by default; subclasses override only the hooks they need.
     */
    protected void initView() {

    }

    protected void setListener() {

    }

    protected void loadData() throws IOException {
    }

    protected void reLoadData() {
    }

    protected void loadMoreData() {
    }

    /**
     * 用户主动回到主页面
     */
    public void jumpToHome() {
        // Posted as a sticky event, so the string "back" stays available to subscribers that
        // register after the post.
        EventBus.getDefault().postSticky("back");
    }
    /**
     * Returns false when no network is active; otherwise reports whether the active one is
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
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * finish only schedules this activity to close, so starting the next one from this context
     * afterwards still works.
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

    public void doIntentForResult(Class<?> classOfT, Bundle bundle,
                                  int requestCode) {
        Intent intent = new Intent(this, classOfT);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void postMethod(String urlstr, RequestParams params,
                           final Handler childHandler, final int... args) {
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
                        // args must hold at least one value; exactly two fill arg1, exactly three
                        // fill arg1 and arg2, and any other count leaves both at 0.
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

    /**
     * Default converter that returns the response text unchanged; override it to turn the text
     * into a model object.
     */
    protected Object parseData(String data) {
        return data;
    }

    /**
     * Logged in means SectionUtils has a non-empty guid, with null and "" both counting as empty.
     */
    public boolean isLogin() {
        SectionUtils sectionUtils = new SectionUtils(this);
        return !TextUtils.isEmpty(sectionUtils.getGuid());
    }

    public void doIntent(Class<?> classOfT) {
        Intent intent = new Intent(this, classOfT);
        startActivity(intent);
    }
}
