/*
 * Screen showing the progress of an app download run by DownloadService. onResume starts and binds
 * the service. Once connected, the activity registers a callback and calls start on the binder.
 * The callback feeds progress into the bar and, through mHandler, into the percentage text, and it
 * closes the screen on the finish result. onDestroy unbinds, and it stops the service only when
 * the binder reports cancellation.
 */
package com.solvevex.update;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.app.YmyApplication;
import com.solvevex.app.main.MainActivity;

/**
 * 显示APP下载页面
 */
public class LoadAppActivity extends Activity {

    private Button btn_cancel,btn_action_inbg;
    private TextView tv_progress;
    private ProgressBar mProgressBar;
    private boolean isBinded;
    /**
     * Stays true until the first onStop. The service is therefore started and bound only before
     * the activity first goes to the background; returning later doesn't bind again.
     */
    private boolean isDestroy = true;
    private DownloadService.DownloadBinder binder;
    /**
     * Holds the binder used for cancel and for the cancellation check. isBinded decides whether
     * onDestroy calls unbindService.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBinded = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (DownloadService.DownloadBinder) service;
            isBinded = true;
            binder.addCallback(callback);
            binder.start();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_app);
        btn_cancel = (Button) findViewById(R.id.cancel);
        btn_action_inbg = (Button) findViewById(R.id.action_in_bg);
        tv_progress = (TextView) findViewById(R.id.currentPos);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar1);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binder != null) {
                    binder.cancel();
                    binder.cancelNotification();
                }
                finish();
            }
        });

        btn_action_inbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoadAppActivity.this,MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check and the one in onNewIntent both need YmyApplication to report a download. If
        // it doesn't, nothing binds, and both buttons just leave the screen.
        if(isDestroy && YmyApplication.getInstance().isDownLoad()){
            Intent it = new Intent(this, DownloadService.class);
            startService(it);
            bindService(it, conn, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(isDestroy && YmyApplication.getInstance().isDownLoad()){
            Intent it = new Intent(this, DownloadService.class);
            startService(it);
            bindService(it, conn, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
         isDestroy = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBinded){
            unbindService(conn);
        }
        // A download left running in the background keeps the service alive after this screen is
        // gone; only a cancelled one is stopped here.
        if(binder != null && binder.isCanceled()){
            Intent it = new Intent(this, DownloadService.class);
            stopService(it);
        }

    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the percentage, so 45 shows 当前进度 ： 45%.
            tv_progress.setText("当前进度 ： " + msg.what + "%");
        }

    }
            ;

    private ICallbackResult callback = new ICallbackResult() {
        @Override
        public void OnBackResult(Object result) {
            // The result is either the string finish or an Integer percentage; any other type
            // fails the cast below.
            if ("finish".equals(result)) {
                LoadAppActivity.this.finish();
            } else {
                int progress = (Integer) result;
                mProgressBar.setProgress(progress);
                mHandler.sendEmptyMessage(progress);
            }
        }
    };

    public interface ICallbackResult {
        void OnBackResult(Object result);
    }
}
